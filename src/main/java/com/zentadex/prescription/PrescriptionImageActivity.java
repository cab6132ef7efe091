/*
 * Shows a prescription image full screen in a zoomable view, decoded from the file path in the
 * "IMAGE_URL" extra, or a placeholder drawable when the path is null or empty. The system back key
 * and the on-screen back icon both go through handleBack, which recycles the decoded bitmap and
 * closes the screen.
 */
package com.zentadex.prescription;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zentadex.beacon.R;
import com.zentadex.bizmotion.BizMotionActionBarActivity;
import com.zentadex.utils.ZoomableImageView;

public class PrescriptionImageActivity extends BizMotionActionBarActivity {
	
	private Bitmap bitmap;
		
	/* (non-Javadoc)
	 * @see com.zentadex.bizmotion.BizMotionActionBarActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
		    // Window features must be requested before setContentView; a failure is logged and the
		    // screen still loads.
		    requestWindowFeature(Window.FEATURE_NO_TITLE); //Hide Title text
		}  
		catch (Exception e) {
		    e.printStackTrace();
		}		
		
		setContentView(R.layout.activity_prescription_image);
		
		Bundle bundle = getIntent().getExtras();
		String imagePath = bundle.getString("IMAGE_URL");	
		
		ZoomableImageView imageView = (ZoomableImageView) findViewById(R.id.image);
		
		// A null or empty path falls back to the bundled not-found image.
		if (imagePath == null || imagePath.isEmpty()) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_not_found2);
			imageView.setImageBitmap(bitmap);
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at full 32-bit colour quality.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
			imageView.setImageBitmap(bitmap);
		}		
		
		findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				handleBack();			
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		handleBack();
	}
	
	/**
	 * Recycling frees the bitmap's pixel memory before the activity finishes; the field is nulled
	 * so a second call skips it.
	 */
	private void handleBack() {
		try {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

}
