/*
 * Shows an image that touch changes through one shared matrix. A pinch scales the matrix about the
 * gesture's focus point, and the scale field tracks the total zoom so that it can be clamped
 * between 1 and 5. A one-finger drag translates the same matrix, and each change is pushed to the
 * view.
 */
package com.zentadex.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that the user zooms with two fingers (1x to 5x) and pans with one.
 */
public class ZoomableImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX;
	private float lastY;

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The step is the clamped new total divided by the old total. For example, at
				// scale 4 with a detector factor of 1.5, the total 6 clamps to 5, so the factor is
				// 1.25 and scale ends at 5.
				float factor = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				// Scaling about the focus keeps the point between the fingers in place on screen.
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// No pan happens during a pinch or with several pointers. The lines below still record
			// the position, so the next drag measures from the latest point.
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		return true;
	}
}
