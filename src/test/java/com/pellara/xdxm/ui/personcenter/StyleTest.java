/*
 * Drives the teacher style screen. Each photo goes through the slot's popup to an album pick in
 * CropImage and back to the screen, which uploads it; the store records the latest uploaded name
 * under images key "5". Saving sends the text and the kept names, joined by commas, into fcName
 * and sets the style state to "1". The helpers answer CropImage from the album and check whether a
 * slot holds a Glide-loaded drawable. The tests cover a too-long text, deleting a photo, reopening
 * with saved content, a cancelled crop, a refused save, a failed save and the offline panel.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.util.cache.CropImage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher style: the text and up to five photos, each cropped and uploaded. */
public class StyleTest extends StandInTest {

    /**
     * Gives each test fresh files for its pictures, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Picks a picture from the album for the photo slot, as CropImage hands it back. */
    private void addPhoto(TeacherCopyActivity a, int slot, int width, int height) throws IOException {
        // Writes a real PNG of the given size, answers CropImage's pick with that file, and passes
        // CropImage's result code and intent back to the screen as the result of the request it
        // started.
        File picture = folder.newFile();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        tap(a.findViewById(slot));
        latestPopup().getContentView().findViewById(R.id.tv_photo_album).performClick();
        Intent crop = shadowOf(a).getNextStartedActivity();
        CropImage c = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        Intent pick = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    /**
     * A slot counts as shown only when it has a drawable whose class name contains Glide, so an
     * empty slot does not count.
     */
    private static boolean shown(Activity a, int slot) {
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(slot)).getDrawable();
        return d != null && d.getClass().getName().contains("Glide");
    }

    @Test
    public void savesTextAndPhotosAndShowsThemAgain() throws Exception {
        Store.Teacher t = signIn();
        TeacherCopyActivity a = Robolectric.buildActivity(TeacherCopyActivity.class).setup().get();
        EditText text = a.findViewById(R.id.et_personal);
        // Exactly 500 copies of one character are refused with the toast, and nothing is saved.
        text.setText(new String(new char[500]).replace('\0', '字'));
        tap(a.findViewById(R.id.tv_right));
        assertEquals("字数不得多于500字!", ShadowToast.getTextOfLatestToast());
        assertFalse(t.styleSaved);

        addPhoto(a, R.id.iv_1, 800, 600);
        waitFor(() -> shown(a, R.id.iv_1));
        // After each upload, the store's images entry under "5" holds the latest uploaded name; it
        // is read here to tell the two photos apart.
        String first = t.images.get("5");
        addPhoto(a, R.id.iv_2, 300, 900);
        waitFor(() -> shown(a, R.id.iv_2));
        String second = t.images.get("5");
        // Tapping a filled slot opens a popup whose tv_yes removes that photo, so only the second
        // name is saved.
        tap(a.findViewById(R.id.iv_1));
        latestPopup().getContentView().findViewById(R.id.tv_yes).performClick();
        text.setText("耐心细致，善于引导。");
        tap(a.findViewById(R.id.tv_right));
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
        assertTrue(t.styleSaved);
        assertEquals(second, t.fcName);
        assertFalse(first.equals(second));
        // A successful save finishes the screen, marks the style saved and sets its state to 1.
        assertEquals("1", t.state.get("style"));

        TeacherCopyActivity again = Robolectric.buildActivity(TeacherCopyActivity.class).setup().get();
        EditText shownText = again.findViewById(R.id.et_personal);
        // Reopening loads the saved text and shows the kept photo in the first slot, so the next
        // photo goes to the second slot.
        waitFor(() -> shownText.getText().length() > 0 && shown(again, R.id.iv_1));
        assertEquals("耐心细致，善于引导。", shownText.getText().toString());
        addPhoto(again, R.id.iv_2, 400, 400);
        waitFor(() -> shown(again, R.id.iv_2));
        // the screen also refuses a save within 500 ms of the last one, as a user never makes it
        java.lang.reflect.Field last = TeacherCopyActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, hence the null target; setting it to zero lets the tap count as
        // a new save.
        last.setLong(null, 0);
        tap(again.findViewById(R.id.tv_right));
        waitFor(again::isFinishing);
        // The saved names are the kept one followed by the new one, joined by a comma in slot
        // order.
        assertEquals(second + "," + t.images.get("5"), t.fcName);
    }

    @Test
    public void backingOutAndFailedSavesLeaveTheScreenUsable() throws Exception {
        Store.Teacher t = signIn();
        TeacherCopyActivity a = Robolectric.buildActivity(TeacherCopyActivity.class).setup().get();
        settle();
        tap(a.findViewById(R.id.iv_1));
        latestPopup().getContentView().findViewById(R.id.tv_photo_album).performClick();
        Intent crop = shadowOf(a).getNextStartedActivity();
        CropImage c = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        // Backing out of CropImage still hands its result code and intent to the screen, and the
        // slot stays empty.
        c.onBackPressed();
        shadowOf(a).receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertFalse(shown(a, R.id.iv_1));

        // a refused save and an unreachable server are told, and save can be tapped again
        java.lang.reflect.Field last = TeacherCopyActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        View save = a.findViewById(R.id.tv_right);
        // An expired token makes the server refuse the save with the login toast, after which the
        // save button is clickable again.
        t.token = "expired";
        last.setLong(null, 0);
        tap(save);
        waitForToast("登录已失效，请重新登录");
        assertTrue(save.isClickable());
        // With the server stopped, the save fails with a different message. The button becomes
        // clickable again, and the screen neither finishes nor records a save.
        server.stop();
        last.setLong(null, 0);
        tap(save);
        waitFor(save::isClickable);
        assertFalse("登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing() || t.styleSaved);
    }

    @Test
    public void offlinePanelOpensSettingsAndGoesBack() {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the offline panel shows; its button opens the Wi-Fi settings and the
        // back view finishes the screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        TeacherCopyActivity a = Robolectric.buildActivity(TeacherCopyActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlayout_network).getVisibility());
        tap(a.findViewById(R.id.btn_refresh_two));
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        tap(a.findViewById(R.id.ll_back));
        assertTrue(a.isFinishing());
    }
}
