package com.zentadex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Puts a small still picture of a place into an ImageView: a plain map tile with the point marked
 * in its middle and the coordinates written under it. No map service is called; a missing
 * coordinate gives a tile without a mark.
 */
public class MapImageLoader extends AsyncTask<ImageView, Void, Bitmap> {

	private static final int WIDTH = 400, HEIGHT = 200;
	private final Double latitude, longitude;
	private ImageView imageView;

	public MapImageLoader(Double latitude, Double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	protected Bitmap doInBackground(ImageView... imageViews) {
		// Only the first view is used; it is kept for onPostExecute.
		imageView = imageViews[0];
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0xE8, 0xF0, 0xE0));
		// Either coordinate being null leaves a plain tile.
		if (latitude != null && longitude != null) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.RED);
			// The centre is (200, 100) with a marker radius of 12; the text baseline sits 40 px
			// lower, at 140.
			canvas.drawCircle(WIDTH / 2, HEIGHT / 2, 12, paint);
			paint.setColor(Color.BLACK);
			paint.setTextSize(20);
			paint.setTextAlign(Paint.Align.CENTER);
			// Formatted in the default locale, so the decimal separator follows it.
			canvas.drawText(String.format("%.5f, %.5f", latitude, longitude), WIDTH / 2, HEIGHT / 2 + 40, paint);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
