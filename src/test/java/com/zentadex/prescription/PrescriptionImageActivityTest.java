/*
 * Writes a 40 by 30 PNG to app storage, opens the image screen with its path under IMAGE_URL, and
 * checks the zoomable view shows a bitmap of that width.
 */
package com.zentadex.prescription;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.zentadex.beacon.R;
import com.zentadex.utils.ZoomableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The captured prescription image, full screen and zoomable. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionImageActivityTest {

    @Test
    public void theCapturedImageIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "rx.png");
        // try-with-resources closes the stream, so the file is complete before the activity reads
        // it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrescriptionImageActivity activity = Robolectric.buildActivity(PrescriptionImageActivity.class,
                new Intent(app, PrescriptionImageActivity.class).putExtra("IMAGE_URL", file.getPath())).setup().get();
        ZoomableImageView image = activity.findViewById(R.id.image);
        // Width 40 differs from the height 30, so a bitmap with its sides swapped would fail this
        // check.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
