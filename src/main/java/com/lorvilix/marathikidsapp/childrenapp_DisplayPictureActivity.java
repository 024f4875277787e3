/*
 * Shows a single picture screen whose one image button, like the back key, just finishes the
 * activity and returns to whichever screen started it.
 */
package com.lorvilix.marathikidsapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class childrenapp_DisplayPictureActivity extends Activity {
	ImageButton getButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childrenapp_activity_display_picture);
		getButton = (ImageButton) findViewById(R.id.getbutton);

		getButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();

	}
}
