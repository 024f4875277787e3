/*
 * Shows one item of a learning set at a time in an ImageSwitcher and plays its sound each time the
 * item changes. Swipes and the next and previous buttons move through the set. onCreate picks the
 * set from the "grid" intent extra and the "index" value in default preferences. After that,
 * images, letters and sounds are all indexed together by currentIndex. The clear check box flips
 * the view with a two-stage animation into a tracing mode, where the current letter is drawn large
 * on a white background behind a DrawingView, and flips it back again. The mute check box mutes
 * the music stream until it is unchecked or the activity stops.
 */
package com.lorvilix.marathikidsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;
import android.widget.ViewSwitcher;

/**
 * The activity is its own click, touch, animation and view-factory listener, so all those
 * callbacks share the fields below.
 */
public class childrenapp_Detail_Activity extends Activity implements OnClickListener, OnTouchListener, AnimationListener, ViewSwitcher.ViewFactory {

	AudioManager audioManager;
	private ImageSwitcher imageSwitcher;
	ImageView nextButton, previousButton, backButton, playSoundButton;
	CheckBox muteCheckBox, clearCheckBox;
	SharedPreferences prefs;
	float touchDownX, touchUpX;
	LinearLayout surfaceLayout;
	int currentIndex;
	private Animation toMiddleAnimation, fromMiddleAnimation;
	/**
	 * Starts true and is flipped only when fromMiddleAnimation ends, so it alternates between
	 * entering tracing mode (true) and leaving it (false) on each completed clear-box flip.
	 */
	private boolean switchPending = true;
	Animation slideInAnimation;
	Animation slideOutAnimation;
	MediaPlayer mediaPlayer;
	int gridType, savedIndex;
	DrawingView drawingView;
	Bundle extras;
	int[] sounds;
	TypedArray images;
	String letters[];

	/**
	 * Called by the ImageSwitcher for each of its two child views, both when setFactory is first
	 * called and again after removeAllViews when tracing mode ends; each child fills the switcher
	 * and stretches its image.
	 */
	@Override
	public View makeView() {
		ImageView imageView;
		imageView = new ImageView(getApplication());
		imageView.setScaleType(ScaleType.FIT_XY);
		imageView.setLayoutParams(new ImageSwitcher.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		return imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP: {
			// A tap with no horizontal movement has touchDownX equal to touchUpX and so counts as
			// forward.
			touchUpX = event.getX();
			// swipe to the right goes back, anything else goes forward
			if (touchDownX < touchUpX) {
				showPrevious();
			} else
				showNext();

		}
			break;

		case MotionEvent.ACTION_DOWN: {
			touchDownX = event.getX();
		}
			break;
		}

		// Returning true for ACTION_DOWN too is what makes the view go on receiving the ACTION_UP
		// of the same gesture.
		return true;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.childrenapp_activity_detail_);
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// Value 1 selects the Marathi sets and 2 the English alphabet in the branches below.
		savedIndex = prefs.getInt("index", 0);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher1);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// fetch data
		extras = getIntent().getExtras();
		// Position of the item to open first, used unchanged as the starting index into images,
		// letters and sounds.
		currentIndex = extras.getInt("index");
		gridType = extras.getInt("grid");

		backButton = (ImageView) findViewById(R.id.btnback);
		nextButton = (ImageView) findViewById(R.id.btnnext);
		previousButton = (ImageView) findViewById(R.id.btnprevious);
		playSoundButton = (ImageView) findViewById(R.id.btnplaysound);
		clearCheckBox = (CheckBox) findViewById(R.id.checkBox2);
		muteCheckBox = (CheckBox) findViewById(R.id.checkBox1);

		toMiddleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.to_middle);
		fromMiddleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.from_middle);
		toMiddleAnimation.setAnimationListener(this);
		fromMiddleAnimation.setAnimationListener(this);

		backButton.setOnClickListener(this);
		playSoundButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);

		slideInAnimation = AnimationUtils.loadAnimation(getApplication(),
				R.anim.slide_in_top);
		slideOutAnimation = AnimationUtils.loadAnimation(getApplication(),
				R.anim.slide_out_bottom);

		imageSwitcher.setInAnimation(slideInAnimation);
		imageSwitcher.setOutAnimation(slideOutAnimation);
		imageSwitcher.setOnTouchListener(this);

		// code for marathi
		if (gridType == 1 && savedIndex == 1) {
			// gridType picks vowels (1, 13 sounds) or consonants (2, 36 sounds) only when
			// savedIndex is 1; with savedIndex 2 the English set (26 sounds) is used whatever
			// gridType is.
			images = getResources().obtainTypedArray(R.array.marathi1);
			letters = getResources().getStringArray(R.array.swar);
			sounds = new int[] { R.raw.swar1, R.raw.swar2, R.raw.swar3, R.raw.swar4, R.raw.swar5, R.raw.swar6, R.raw.swar7, R.raw.swar8, R.raw.swar9, R.raw.swar10, R.raw.swar11, R.raw.swar12,
					R.raw.swar13 };
		} else if (gridType == 2 && savedIndex == 1) {
			images = getResources().obtainTypedArray(R.array.marathi2);
			letters = getResources().getStringArray(R.array.vyanjan);
			sounds = new int[] { R.raw.vanj1, R.raw.vanj2, R.raw.vanj3, R.raw.vanj4, R.raw.vanj5, R.raw.vanj6, R.raw.vanj7, R.raw.vanj8, R.raw.vanj9, R.raw.vanj10, R.raw.vanj11, R.raw.vanj12, R.raw.vanj13,
					R.raw.vanj14, R.raw.vanj15, R.raw.vanj16, R.raw.vanj17, R.raw.vanj18, R.raw.vanj19, R.raw.vanj20, R.raw.vanj21, R.raw.vanj22, R.raw.vanj23, R.raw.vanj24, R.raw.vanj25, R.raw.vanj26,
					R.raw.vanj27, R.raw.vanj28, R.raw.vanj29, R.raw.vanj30, R.raw.vanj31, R.raw.vanj32, R.raw.vanj33, R.raw.vanj34, R.raw.vanj35, R.raw.vanj36 };
		}
		// code for adding english letters
		else if (savedIndex == 2) {
			images = getResources().obtainTypedArray(R.array.image1);
			letters = getResources().getStringArray(R.array.enslishalpha);
			sounds = new int[] { R.raw.alpha, R.raw.alphb, R.raw.alphc, R.raw.alphd, R.raw.alphe, R.raw.alphf, R.raw.alphg, R.raw.alphh, R.raw.alphi, R.raw.alphj, R.raw.alphk, R.raw.alphl, R.raw.alphm,
					R.raw.alphn, R.raw.alpho, R.raw.alphp, R.raw.alphq, R.raw.alphr, R.raw.alphs, R.raw.alpht, R.raw.alphu, R.raw.alphv, R.raw.alphw, R.raw.alphx, R.raw.alphy, R.raw.alphz };
		}
		// The factory must be set before showImage so the switcher has children to take the first
		// drawable. Each sounds array must have at least as many entries as its image array,
		// because showNext bounds currentIndex by images.length() and then plays
		// sounds[currentIndex].
		imageSwitcher.setFactory(this);
		showImage();

		muteCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (muteCheckBox.isChecked() == true) {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
				} else {
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
				}
			}
		});

		clearCheckBox.setOnClickListener(new OnClickListener() {
			Bitmap bitmap;

			@Override
			public void onClick(View v) {

				// Every click, checking or unchecking, runs toMiddleAnimation; when it ends,
				// onAnimationEnd uses switchPending to decide whether to add the drawing view or
				// restore the image.
				imageSwitcher.clearAnimation();
				imageSwitcher.setAnimation(toMiddleAnimation);
				imageSwitcher.startAnimation(toMiddleAnimation);
				if (clearCheckBox.isChecked()) {
					Toast.makeText(childrenapp_Detail_Activity.this, "येथे बोटाने गिरवण्याचा सराव करा.", Toast.LENGTH_SHORT).show();
					imageSwitcher.removeAllViews();
					// Swipe navigation is turned off here, and the buttons below, so currentIndex
					// stays on the letter being traced.
					imageSwitcher.setOnTouchListener(null);
					int height = imageSwitcher.getHeight();
					int width = imageSwitcher.getWidth();

					surfaceLayout = (LinearLayout) findViewById(R.id.surfaceview);
					LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					// The bitmap takes the switcher's current pixel size, and the text size is two
					// thirds of the width, e.g. a width of 600 px gives 400.
					bitmap = Bitmap.createBitmap(width, height, Config.ARGB_4444);
					Canvas canvas = new Canvas(bitmap);
					canvas.drawColor(Color.WHITE);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setColor(Color.GREEN);
					paint.setTextAlign(Align.CENTER);
					paint.setTextSize((width * 2) / 3);
					// HERE OUR LETTERS GET PRINTED ON THE SURFACE TO SHOW
					canvas.drawText(letters[currentIndex], canvas.getWidth() / 2, (int) ((canvas.getHeight() / 2) - (paint.descent() + paint.ascent()) / 2), paint);
					surfaceLayout.setBackground(new BitmapDrawable(bitmap));
					// Created here, before the animation ends, because onAnimationEnd adds this
					// instance to the switcher.
					drawingView = new DrawingView(childrenapp_Detail_Activity.this, width, height);
					nextButton.setEnabled(false);
					previousButton.setEnabled(false);
				} else {
					// Removing the drawing view and calling setFactory again rebuilds the two
					// image children; the image itself is set back in onAnimationEnd.
					imageSwitcher.removeAllViews();
					imageSwitcher.setFactory(childrenapp_Detail_Activity.this);
					imageSwitcher.setOnTouchListener(childrenapp_Detail_Activity.this);
					nextButton.setEnabled(true);
					previousButton.setEnabled(true);
				}
			}

		});

	}

	@Override
	public void onClick(View v) {

		// Releases the player and opens childrenapp_SubTaskActivity; unlike onBackPressed, this
		// path does not finish this activity.
		if (v == backButton) {
			if (mediaPlayer != null)
				mediaPlayer.release();
			startActivity(new Intent(this, childrenapp_SubTaskActivity.class));

		} else if (v == nextButton) {

			showNext();

		} else if (v == previousButton) {

			showPrevious();

		} else if (v == playSoundButton) {
			if (mediaPlayer != null)
				mediaPlayer.release();

			// Replays the current item's sound, releasing any earlier player first so only one
			// plays at a time.
			mediaPlayer = MediaPlayer.create(getApplication(), sounds[currentIndex]);
			mediaPlayer.start();
		}

	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end of toMiddleAnimation swaps content and starts fromMiddleAnimation; the end
		// of fromMiddleAnimation just flips switchPending for the next clear-box click.
		if (animation == toMiddleAnimation) {
			if (switchPending) {
				imageSwitcher.addView(drawingView);
			} else {
				imageSwitcher.setImageDrawable(images.getDrawable(currentIndex));
			}
			imageSwitcher.clearAnimation();
			imageSwitcher.setAnimation(fromMiddleAnimation);
			imageSwitcher.startAnimation(fromMiddleAnimation);

		} else {
			switchPending = !switchPending;
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Shared by onCreate and both navigation methods: shows images[currentIndex] and replaces any
	 * player with one for sounds[currentIndex], so the sound restarts on every move.
	 */
	private void showImage() {
		imageSwitcher.setImageDrawable(images.getDrawable(currentIndex));
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(getApplication(), sounds[currentIndex]);
		mediaPlayer.start();
	}

	private void showPrevious() {
		// Stops at 0 and shows a toast instead of wrapping.
		if (currentIndex > 0) {
			currentIndex--;
			showImage();
		} else {
			Toast.makeText(getApplication(), "पहिले", 40).show();
		}
	}

	private void showNext() {
		// The upper bound comes from the image array, and at the last index only a toast is shown,
		// e.g. 26 English images allow indices 0 to 25.
		if (currentIndex < images.length() - 1) {
			currentIndex++;
			showImage();
		} else {
			Toast.makeText(getApplication(), "शेवटचे", 40).show();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mediaPlayer != null)
			mediaPlayer.release();
		// Unchecking the box and unmuting keep the mute from outlasting this screen, since the
		// mute is set on the device's music stream, not on this activity's player.
		muteCheckBox.setChecked(false);
		if (audioManager != null) {
			audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	@Override
	public void onDestroy() {
		// Frees the TypedArray obtained in onCreate.
		images.recycle();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity; the sub-task screen is then started explicitly.
		super.onBackPressed();
		if (mediaPlayer != null)
			mediaPlayer.release();
		startActivity(new Intent(this, childrenapp_SubTaskActivity.class));
	}

}
