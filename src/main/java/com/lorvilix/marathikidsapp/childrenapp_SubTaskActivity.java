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

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.f_2;
import android.support.v4.app.o_2;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class childrenapp_SubTaskActivity extends f_2 {

	private SharedPreferences prefs;
	private o_2 ft;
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

		// Fallback that closes the loading dialog after 5 seconds if the ad never reports back.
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

			// On a load error the dialog closes 2 seconds later; the ad is not requested again.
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
				// Show only when the ad reports itself loaded; otherwise the dialog is left to the
				// timers.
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


		// "index" is written by the main menu as grid position + 1, so 1 to 14 follow the menu
		// order. A missing value (0) or any other number matches no case and creates no fragment.
		switch (prefs.getInt("index", 0)) {

		case 1:
			ft = d().a();
			ft.a(new VarnmalaFragment());
			ft.b();
			break;
		case 2:
			ft = d().a();
			ft.a(new EnglishFragment());
			ft.b();
			break;

		case 3:
			ft = d().a();
			ft.a(new BarakhadiFragment());
			ft.b();
			break;

		case 4:
			ft = d().a();
			ft.a(new NumberFragment());
			ft.b();
			break;

		case 5:
			ft = d().a();
			ft.a(new MarathiMonthsFragment());
			ft.b();
			break;

		case 6:
			ft = d().a();
			ft.a(new EnglishMonthsFragment());
			ft.b();
			break;

		case 7:
			ft = d().a();
			ft.a(new DaysFragment());
			ft.b();
			break;

		case 8:
			ft = d().a();
			ft.a(new ShapeFragment());
			ft.b();
			break;

		case 9:
			ft = d().a();
			ft.a(new BirdFragment());
			ft.b();
			break;

		case 10:
			ft = d().a();
			ft.a(new AnimalFragment());
			ft.b();
			break;

		case 11:
			ft = d().a();
			ft.a(new ColorsFragment());
			ft.b();
			break;
		case 12:
			ft = d().a();
			ft.a(new SeasonFragment());
			ft.b();
			break;
		case 13:
			ft = d().a();
			ft.a(new DirectionFragment());
			ft.b();

			break;
		// Last case, so it needs no break.
		case 14:
			ft = d().a();
			ft.a(new GameMenuFragment());
			ft.b();

		}

	}
}
