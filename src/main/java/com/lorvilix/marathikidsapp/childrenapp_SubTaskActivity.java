/*
 * Opens the topic chosen in the main menu. It reads the one-based "index" saved in the default
 * shared preferences and adds the matching fragment to the activity's content, with each value
 * from 1 to 14 mapped to one fragment. Any other value, including the default 0 when nothing was
 * saved, adds no fragment and leaves only the layout. Like the menu, it first shows a loading
 * dialog, which closes when the interstitial ad loads, two seconds after an ad error, or after
 * five seconds.
 */
package com.lorvilix.marathikidsapp;

import app.gallery.BarakhadiFragment;
import app.gallery.BirdFragment;
import app.gallery.ColorsFragment;
import app.gallery.DaysFragment;
import app.gallery.DirectionFragment;
import app.gallery.EnglishFragment;
import app.gallery.EnglishMonthsFragment;
import app.gallery.GameMenuFragment;
import app.gallery.MarathiMonthsFragment;
import app.gallery.NumberFragment;
import app.gallery.SeasonFragment;
import app.gallery.ShapeFragment;
import app.gallery.VarnmalaFragment;
import app.gallery.AnimalFragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class childrenapp_SubTaskActivity extends Activity {

	private SharedPreferences prefs;
	/**
	 * Holds the transaction of whichever case runs; each case begins and commits its own.
	 */
	private FragmentTransaction ft;
	InterstitialAd interstitialAd;
	ProgressDialog loadingDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.childrenapp_activity_sub_task);

		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		loadingDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
		loadingDialog.setMessage("Loading Ads..");
		loadingDialog.show();

		// Closes the dialog after five seconds even if the ad neither loads nor fails.
		final Handler handler =new Handler();
		handler.postDelayed(new Runnable() {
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
				// A failed load still closes the dialog, two seconds later.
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
				// The ad is shown only when the SDK reports it ready.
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


		// The stored value is the grid position plus one, so menu position 0 arrives here as 1.
		switch (prefs.getInt("index", 0)) {

		case 1:
			ft = getFragmentManager().beginTransaction();
			// Adding into android.R.id.content puts the fragment's view in the window's content
			// frame, alongside the layout set above rather than inside it.
			ft.add(android.R.id.content, new VarnmalaFragment());
			ft.commit();
			break;
		case 2:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new EnglishFragment());
			ft.commit();
			break;

		case 3:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new BarakhadiFragment());
			ft.commit();
			break;

		case 4:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new NumberFragment());
			ft.commit();
			break;

		case 5:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new MarathiMonthsFragment());
			ft.commit();
			break;

		case 6:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new EnglishMonthsFragment());
			ft.commit();
			break;

		case 7:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new DaysFragment());
			ft.commit();
			break;

		case 8:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ShapeFragment());
			ft.commit();
			break;

		case 9:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new BirdFragment());
			ft.commit();
			break;

		case 10:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new AnimalFragment());
			ft.commit();
			break;

		case 11:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new ColorsFragment());
			ft.commit();
			break;
		case 12:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new SeasonFragment());
			ft.commit();
			break;
		case 13:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new DirectionFragment());
			ft.commit();

			break;
		// Last case, so it needs no break.
		case 14:
			ft = getFragmentManager().beginTransaction();
			ft.add(android.R.id.content, new GameMenuFragment());
			ft.commit();

		}

	}
}
