package info.androidhive.imageslider.helper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for the image grid.
 */
public class Utils {

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /** The screen width in pixels. */
    public int getScreenWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the width in the current orientation, so it changes when the screen rotates.
        return metrics.widthPixels;
    }
}
