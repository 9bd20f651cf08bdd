package com.pellara.xdxm.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pellara.xdxm.R;
import com.pellara.xdxm.StandInTest;
import com.pellara.xdxm.util.cache.CropImage;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the profile, certification and wallet tests: taps on a view by id; list popups;
 * CropImage's round trip.
 */
abstract class ScreenTest extends StandInTest {

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }


    /** An image file's bytes, as a camera or the album gives them. */
    static byte[] picture(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs CropImage as started by the screen: the camera (type 2) or the album (type 1) answers
     * with the picture, and the screen receives CropImage's result.
     */
    static Intent crop(Activity screen, byte[] picture) {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        CropImage crop = Robolectric.buildActivity(CropImage.class, started).setup().get();
        Intent device = shadowOf(crop).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(device.getAction())) {
            Uri output = device.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(crop.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(picture));
        } else {
            File file = new File(crop.getCacheDir(), "album.png");
            try {
                Files.write(file.toPath(), picture);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            answer.setData(Uri.fromFile(file));
        }
        shadowOf(crop).receiveResult(device, Activity.RESULT_OK, answer);
        assertTrue(crop.isFinishing());
        Intent result = shadowOf(crop).getResultIntent();
        shadowOf(screen).receiveResult(started, shadowOf(crop).getResultCode(), result);
        return result;
    }

    /** Taps the row and picks the entry at that position from the list popup it opens. */
    static void pick(Activity a, int row, int position) {
        PopupWindow before = latestPopup();
        tap(a, row);
        waitFor(() -> latestPopup() != before && latestPopup().isShowing());
        ListView list = latestPopup().getContentView().findViewById(R.id.lvGroup);
        list.performItemClick(null, position, position);
    }
}
