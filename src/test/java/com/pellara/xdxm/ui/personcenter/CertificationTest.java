/*
 * Uploads the identity, education and teacher certificate pictures and checks the overview screen
 * that lists their review states. Each upload goes through the picture popup, the album choice and
 * the crop helper, then the register button. After it, the store holds state "1" and an image name
 * under that certificate's key. A second copy of a screen loads the given picture and refuses to
 * send it again. Statuses are copied into shared preferences before the overview screen is built,
 * because it reads them from there.
 */
package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pellara.xdxm.R;
import com.pellara.xdxm.util.other.MySharepreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Identity, education and teacher certificates: AttestationActivity and the three upload screens. */
public class CertificationTest extends ScreenTest {

    /** The statuses as the "my" tab keeps them from thstate.do. */
    private static void statuses(Store.Teacher t) {
        for (String part : new String[] {"identity", "education", "teacher"}) {
            // Stored in the "ShouYeFragment" preferences, with the part name as key and the
            // teacher's current state as value.
            MySharepreferences.putString(RuntimeEnvironment.getApplication(), "ShouYeFragment", part, t.state.get(part));
        }
    }

    /** Waits until the screen shows a loaded picture: wide for a photo, square for the placeholder. */
    private static void waitForPicture(Activity a, boolean photo) {
        ImageView pic = a.findViewById(R.id.iv_pic);
        waitFor(() -> {
            Drawable d = pic.getDrawable();
            // The picture's orientation tells the two apart. The album picture from pickFromAlbum
            // is 600 by 400, so it is wider than tall; the placeholder is square, so width >
            // height is false.
            return d != null && (d.getIntrinsicWidth() > d.getIntrinsicHeight()) == photo;
        });
    }

    private static void pickFromAlbum(Activity a) {
        tap(a, R.id.iv_pic);
        tap(latestPopup().getContentView().findViewById(R.id.tv_photo_album));
        // The crop helper's reply must carry result true, or the screen has no picture to send.
        assertTrue(crop(a, picture(600, 400)).getBooleanExtra("result", false));
    }

    @Test
    public void eachCertificateIsUploadedShownAgainAndUnderReview() {
        Store.Teacher t = signIn();
        // Each row gives the screen, the image key the store files its upload under, and the state
        // key the upload sets.
        Object[][] screens = {{IdentityCertificationActivity.class, "2", "identity"},
                {EducationCertificationActivity.class, "3", "education"}, {TeacherCertificationActivity.class, "4", "teacher"}};
        for (Object[] s : screens) {
            Class<? extends Activity> screen = (Class<? extends Activity>) s[0];
            Activity a = Robolectric.buildActivity(screen).setup().get();
            pickFromAlbum(a);
            tap(a, R.id.btn_regist);
            waitForToast("上传成功！");
            assertTrue(a.isFinishing());
            assertEquals("1", t.state.get((String) s[2]));
            String name = t.images.get((String) s[1]);
            // The stored name starts with "sc", the image key and an underscore, e.g. "sc2_" for
            // identity.
            assertTrue(name, name.startsWith("sc" + s[1] + "_"));

            Activity again = Robolectric.buildActivity(screen).setup().get();
            waitForPicture(again, true);
            tap(again, R.id.btn_regist);
            // The refusal toast is read right after the tap, with no wait.
            assertEquals("本图正在审核，无需再次上传!", ShadowToast.getTextOfLatestToast());
        }
        statuses(t);
        AttestationActivity list = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        // After three uploads, every status reads as under review.
        assertEquals("审核中|审核中|审核中", text(list, R.id.tv_mess_one) + "|" + text(list, R.id.tv_mess_two) + "|" + text(list, R.id.tv_mess_three));
    }

    @Test
    public void attestationGuardsAndEmptyOrCancelledPicture() {
        Store.Teacher t = signIn();
        statuses(t);
        AttestationActivity list = Robolectric.buildActivity(AttestationActivity.class).setup().get();
        // With the states set at sign-in, the three rows read passed, under review and needs
        // review.
        assertEquals("审核通过|审核中|需审核", text(list, R.id.tv_mess_one) + "|" + text(list, R.id.tv_mess_two) + "|" + text(list, R.id.tv_mess_three));
        tap(list, R.id.layout_one);
        assertEquals("审核通过,不能修改", ShadowToast.getTextOfLatestToast());
        // A passed certificate only shows a toast and starts no screen.
        assertNull(shadowOf(list).getNextStartedActivity());
        tap(list, R.id.layout_two);
        Intent education = shadowOf(list).getNextStartedActivity();
        assertEquals(EducationCertificationActivity.class.getName(), education.getComponent().getClassName());
        tap(list, R.id.layout_three);
        Intent teacher = shadowOf(list).getNextStartedActivity();

        // a certificate already given is not sent again
        Activity given = Robolectric.buildActivity(EducationCertificationActivity.class, education).setup().get();
        // Built from the intent the overview started, the education screen loads its given
        // picture, which is wide.
        waitForPicture(given, true);
        tap(given, R.id.btn_regist);
        assertEquals("本图正在审核，无需再次上传!", ShadowToast.getTextOfLatestToast());

        // none given: the placeholder shows; a cancelled pick leaves nothing to send
        Activity none = Robolectric.buildActivity(TeacherCertificationActivity.class, teacher).setup().get();
        // The teacher certificate has no picture given, so the square placeholder loads.
        waitForPicture(none, false);
        tap(none, R.id.iv_pic);
        tap(latestPopup().getContentView().findViewById(R.id.tv_photo_album));
        Intent started = shadowOf(none).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(com.pellara.xdxm.util.cache.CropImage.class, started).setup().get();
        // The crop helper starts its own picker. Answering that picker with a cancel makes the
        // crop helper finish at once.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        // The crop helper's result code and intent are passed back as the certificate screen's
        // result, as Android does on return.
        shadowOf(none).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        tap(none, R.id.btn_regist);
        // With no picture, the register button shows a toast, the screen stays open and the
        // teacher state stays "0".
        assertEquals("上传图片不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
        assertEquals("0", t.state.get("teacher"));
    }

    @Test
    public void backingOutOfThePictureScreenKeepsEachCertificateScreen() {
        signIn();
        for (Class<? extends Activity> screen : Arrays.asList(IdentityCertificationActivity.class,
                EducationCertificationActivity.class, TeacherCertificationActivity.class)) {
            // Identity and education start with a given picture; teacher starts with the
            // placeholder.
            Activity a = Robolectric.buildActivity(screen).setup().get();
            // the given picture, or the placeholder where none is given, shows first
            waitForPicture(a, screen != TeacherCertificationActivity.class);
            tap(a, R.id.iv_pic);
            tap(latestPopup().getContentView().findViewById(R.id.tv_photo_album));
            Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
            Activity crop = Robolectric.buildActivity(com.pellara.xdxm.util.cache.CropImage.class, started).setup().get();
            // Backing out passes back whatever result the crop helper holds, and the certificate
            // screen must stay open after receiving it.
            crop.onBackPressed();
            assertTrue(crop.isFinishing());
            shadowOf(a).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            assertFalse(a.isFinishing());
        }
    }
}
