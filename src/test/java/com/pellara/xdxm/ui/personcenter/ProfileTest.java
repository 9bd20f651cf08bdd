/*
 * Covers editing the teacher profile in PersonalActivity: text fields, choice popups, the
 * introduction editor, saving and reading back, and replacing the head image through permission,
 * album, camera and crop. Results are checked both on screen and in the Store.Teacher that
 * signIn() returns, whose fields the save updates. The tests call each screen's permission
 * callback themselves with the results they choose.
 */
package com.pellara.xdxm.ui.personcenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.EditText;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pellara.xdxm.R;
import com.pellara.xdxm.util.cache.CropImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Calendar;

import javax.imageio.ImageIO;

import standin.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: PersonalActivity, its popups and PersonalIndividualActivity. */
public class ProfileTest extends ScreenTest {

    @Test
    public void editedProfileIsSavedAndShownAgain() {
        Store.Teacher t = signIn();
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitFor(() -> "林晓".equals(text(a, R.id.et_name)));
        assertEquals("北京师范大学", text(a, R.id.et_school));
        ((EditText) a.findViewById(R.id.et_name)).setText("张伟");
        ((EditText) a.findViewById(R.id.et_school)).setText("清华大学");
        ((EditText) a.findViewById(R.id.et_major)).setText("物理学");
        // Each pick chooses by index inside that row's popup; the saved fields checked below show
        // which labels those indexes stand for.
        pick(a, R.id.layout_sex, 0);
        pick(a, R.id.layout_education, 2);
        pick(a, R.id.layout_identity, 2);
        pick(a, R.id.layout_give, 1);
        pick(a, R.id.layout_year, 1);
        // The year choice is expected to mean last year, so the expected value is computed from
        // the current year rather than fixed.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 1;

        tap(a, R.id.layout_personal);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The current introduction reaches the editor as extra "1".
        assertEquals("数学专业大三学生，有两年家教经验，擅长初中数学。", next.getStringExtra("1"));
        PersonalIndividualActivity intro = Robolectric.buildActivity(PersonalIndividualActivity.class, next).setup().get();
        ((EditText) intro.findViewById(R.id.et_personal)).setText("耐心细致，擅长物理。");
        tap(intro, R.id.btn_regist);
        assertTrue(intro.isFinishing());
        // Once the editor finishes, its text is shown on the profile screen before any save.
        assertEquals("耐心细致，擅长物理。", text(a, R.id.tv_personal));

        tap(a, R.id.tv_right);
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
        // Joins the nine saved teacher fields in a fixed order so that one assert covers them all.
        assertEquals("张伟|男|清华大学|物理学|硕士|在职教师|否|" + year + "|耐心细致，擅长物理。",
                String.join("|", t.thname, t.sex, t.school, t.major, t.education, t.sfid, t.skdate, t.rxdate, t.jieshao));

        PersonalActivity again = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        waitFor(() -> "张伟".equals(text(again, R.id.et_name)));
        // A fresh PersonalActivity reads the saved choices back from the server.
        assertEquals("男|硕士|在职教师|否|" + year, String.join("|", text(again, R.id.tv_sex),
                text(again, R.id.tv_education), text(again, R.id.tv_identity), text(again, R.id.tv_give), text(again, R.id.tv_year)));
    }

    @Test
    public void headImageFromCameraIsCroppedUploadedAndSaved() throws Exception {
        Store.Teacher t = signIn();
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ImageView head = a.findViewById(R.id.iv_head);
        waitFor(() -> head.getDrawable() instanceof GlideDrawable);
        tap(head);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Grants the permissions in the shadow application as well, so later checks pass, then
        // calls the callback with zeros, the value of PERMISSION_GRANTED.
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // backing out of the album leaves the head as it was
        tap(latestPopup().getContentView().findViewById(R.id.tv_photo_album));
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(CropImage.class, started).setup().get();
        // Backing out of the crop screen sets its result, and receiveResult hands that result to
        // the profile.
        album.onBackPressed();
        shadowOf(a).receiveResult(started, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertFalse(a.isFinishing());
        tap(head);
        tap(latestPopup().getContentView().findViewById(R.id.tv_photograph));
        // The drawable before the photo is kept so the wait can tell the new image from the old
        // one.
        Drawable seeded = head.getDrawable();
        // An 800x600 picture goes in; the upload is expected as a 500x500 square.
        crop(a, picture(800, 600));

        // The head is uploaded before saving: t.images gets key "1", and the coursehead files hold
        // the image bytes under that name.
        waitFor(() -> t.images.containsKey("1") && head.getDrawable() instanceof GlideDrawable && head.getDrawable() != seeded);
        String name = t.images.get("1");
        byte[] stored = store().files.get("coursehead").get(name);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(stored));
        assertEquals(500, image.getWidth());
        assertEquals(500, image.getHeight());
        tap(a, R.id.tv_right);
        waitForToast("保存成功");
        // Saving stores the uploaded file name as the teacher's txurl.
        assertEquals(name, t.txurl);
    }

    @Test
    public void introductionLengthAndRefusedPermission() {
        signIn();
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        tap(a, R.id.iv_head);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("权限不通过,无法更换头像!", ShadowToast.getTextOfLatestToast());
        // After the refusal no popup is shown.
        assertNull(latestPopup());

        tap(a, R.id.layout_personal);
        PersonalIndividualActivity intro = Robolectric.buildActivity(PersonalIndividualActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        EditText editor = intro.findViewById(R.id.et_personal);
        // Each pair is an input and its expected toast: 201 characters is one over the limit, and
        // a text of only spaces counts as empty.
        String[][] refused = {{"好".repeat(201), "字数不得多于200字!"}, {"  ", "请填写您的个人简介!"}};
        for (String[] r : refused) {
            editor.setText(r[0]);
            tap(intro, R.id.btn_regist);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            assertFalse(intro.isFinishing());
        }
        // Exactly 200 characters is accepted and reaches the profile unchanged.
        editor.setText("好".repeat(200));
        tap(intro, R.id.btn_regist);
        assertTrue(intro.isFinishing());
        assertEquals(200, text(a, R.id.tv_personal).length());
    }
}
