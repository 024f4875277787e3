/*
 * Shows a grid menu of topic icons. A tap plays that topic's spoken title, saves the choice as
 * "index" in the default shared preferences and opens childrenapp_SubTaskActivity after a short
 * delay; that activity reads the value to pick its content. At start a loading dialog covers the
 * screen until an interstitial ad loads, fails, or five seconds pass. The handler, launchRunnable
 * and mediaPlayer are shared between the tap handler and the back and stop callbacks, which cancel
 * the queued launch and release the sound.
 */
package com.lorvilix.marathikidsapp;

import app.alphabet.GridItem;
import app.alphabet.ImageGridAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class childrenapp_MainActivity extends Activity {

	ImageGridAdapter adapter;
	private GridView mainGrid;

	boolean showClickHint, resumed;
	public MediaPlayer mediaPlayer;
	/**
	 * delay holds the wait before launching and is chosen on each tap in onItemClick.
	 */
	int counter = 0, screenHeight, delay;
	Handler handler;
	Runnable launchRunnable;
	private String titles[];

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * Indexed directly by grid position, so entry i must be the title sound for the i-th icon, and
	 * the array needs at least as many entries as the grid has items.
	 */
	private int titleSounds[] = { R.raw.title1, R.raw.title2, R.raw.title3,
			R.raw.numbertitle, R.raw.title5, R.raw.title6, R.raw.title4,
			R.raw.title7, R.raw.birdtitle, R.raw.title12, R.raw.title8,
			R.raw.title9, R.raw.title10, R.raw.title11 };
	InterstitialAd interstitialAd;
	ProgressDialog loadingDialog;

	/**
	 * Pairs each icon resource id from R.array.iconimg with the title at the same index. titles
	 * must already be loaded and hold at least as many strings as the icon array, or the loop
	 * throws ArrayIndexOutOfBoundsException. An entry that is not a resource yields id -1.
	 */
	private ArrayList<GridItem> loadMenuItems() {
		ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
		GridItem item = null;

		Resources resource = this.getResources();
		TypedArray albumCoverImages = resource.obtainTypedArray(R.array.iconimg);
		for (int index = 0; index < albumCoverImages.length(); index++) {
			int imageId = albumCoverImages.getResourceId(index, -1);
			item = new GridItem(imageId, titles[index]);
			gridItems.add(item);
		}
		// Returns the TypedArray once all ids are read; it must not be used after this.
		albumCoverImages.recycle();
		return gridItems;
	}


	@Override
	public void onBackPressed() {

		// Drops a launch that is still queued, so leaving this screen doesn't open the next one a
		// moment later.
		if (handler != null)
			handler.removeCallbacks(launchRunnable);
		if (mediaPlayer != null)
			mediaPlayer.release();

		if (showClickHint)
			Toast.makeText(getApplication(), "मागे जाण्यासाठी ' i ' वर क्लिक करा.", 10).show();
		else
			super.onBackPressed();

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// find the screen height
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;

		super.onCreate(savedInstanceState);

		setContentView(R.layout.childrenapp_activity_main);
		// Whichever comes first closes the dialog: the five-second timer, an ad error plus two
		// seconds, or a loaded ad.
		loadingDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
		loadingDialog.setMessage("Loading Ads..");
		loadingDialog.show();

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadingDialog.dismiss();
			}
		}, 5000);

		interstitialAd = new InterstitialAd(this, getString(R.string.mainfbint));
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				Log.i("tk", "onError:n "+adError.getErrorCode()+" "+adError.getErrorMessage());
				final Handler handler =new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();


					}
				}, 2000);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Shows the ad only when the SDK reports it ready; otherwise the dialog waits for
				// the timer.
				if(interstitialAd == null || !interstitialAd.isAdLoaded()) {
				}else {
					// Show the ad
					loadingDialog.dismiss();
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onLoggingImpression(Ad ad) {

			}
		});
		interstitialAd.loadAd();

		handler = new Handler();

		mainGrid = (GridView) findViewById(R.id.MainGrid);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		editor = prefs.edit();
		// Must run before loadMenuItems, which reads titles.
		titles = getResources().getStringArray(R.array.menu);
		adapter = new ImageGridAdapter(this, loadMenuItems());
		mainGrid.setAdapter(adapter);

		//hide the vertical scroll bar
		mainGrid.setVerticalScrollBarEnabled(false);

		mainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Later items wait less: tapping position 7 launches after 1000 ms, and position 2
				// after 1900 ms.
				delay = position > 5 ? 1000 : 1900;

				// Releases the previous tap's player so rapid taps don't keep several players
				// alive.
				if (mediaPlayer != null)
					mediaPlayer.release();

				mediaPlayer = MediaPlayer.create(childrenapp_MainActivity.this,
						titleSounds[position]);
				mediaPlayer.start();
				// Saved one-based, so position 0 becomes 1 and matches the cases SubTaskActivity
				// switches on. commit writes it synchronously, before the delayed launch.
				editor.putInt("index", position + 1);
				editor.commit();

				// A tap within the delay replaces the queued launch, so only one screen opens.
				handler.removeCallbacks(launchRunnable);
				launchRunnable = new Runnable() {
					@Override
					public void run() {
						startActivity(new Intent(childrenapp_MainActivity.this,
								childrenapp_SubTaskActivity.class));
					}
				};

				handler.postDelayed(launchRunnable, delay);

			}
		});

	}

	@Override
	public void onDestroy() {
		Log.d("destroy", "destroyed");
		super.onDestroy();
	}

	@Override
	public void onResume() {
		resumed = true;

		super.onResume();
	}

	@Override
	public void onStop() {
		// Stopping the screen cancels the queued launch and releases the title sound.
		if (handler != null)
			handler.removeCallbacks(launchRunnable);
		if (mediaPlayer != null)
			mediaPlayer.release();

		super.onStop();
	}

}
