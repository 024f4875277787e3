/*
 * Runs a listening quiz in which each round shows one row of four options in a grid. The question
 * button plays the sound of the chosen answer, and tapping the matching option plays a success
 * sound and moves to the next row. The category read from the "Gameoption" preferences ("id" key)
 * picks letters (1), numbers (2) or animals (3). That choice fixes both the question and sound
 * tables, and whether the grid shows coloured text or drawables. Grid taps are accepted only after
 * the question sound has played, and a wrong tap shuffles the options and redraws the grid. An
 * interstitial ad is loaded at start behind a progress dialog.
 */
package com.lorvilix.marathikidsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class childrenapp_Game_Activity extends Activity implements OnClickListener, OnItemClickListener {

	GridView gridView;
	List<String> options;
	/**
	 * setIndex is the current row of questions and sounds, answerIndex the position of the answer
	 * within that row's original order, and category the quiz type.
	 */
	int setIndex = 0, category, answerIndex;
	String correctAnswer;
	Button questionButton;
	MediaPlayer mediaPlayer;
	SharedPreferences prefs;
	/**
	 * questions[r][i] and sounds[r][i] describe the same option, so both tables keep the same
	 * shape, 8 rows of 4 in every category.
	 */
	private String[][] questions;
	private int[][] sounds;
	TextView titleView;
	int screenHeight;
	private ArrayAdapter<String> gridAdapter;
	InterstitialAd interstitialAd;
	ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.childrenapp_activity_game_);

		progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
		progressDialog.setMessage("Loading Ads..");
		progressDialog.show();
		// The dialog is dismissed after 5 seconds whatever the ad does; onAdLoaded and onError may
		// dismiss it at other times.
		final Handler loadingStopHandler = new Handler();
		loadingStopHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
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
				// On a load failure the error is logged and the dialog closed after 2 more
				// seconds.
				Log.i("tk", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
				final Handler loadingStopsHandler = new Handler();
				loadingStopsHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				}, 2000);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The ad is shown as soon as it loads, with the dialog closed first.
				if (interstitialAd != null && interstitialAd.isAdLoaded()) {
					progressDialog.dismiss();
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
		titleView = (TextView) findViewById(R.id.TitleText);
		gridView = (GridView) findViewById(R.id.gridView1);
		questionButton = (Button) findViewById(R.id.Gridquestion);
		prefs = getApplicationContext().getSharedPreferences("Gameoption", Context.MODE_PRIVATE);
		// Defaults to 0 when the preference was never written.
		category = prefs.getInt("id", 0);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Full screen height in pixels drives the text size and the cell height in both grid
		// styles.
		screenHeight = displaymetrics.heightPixels;

		if (category == 1) {
			titleView.setText(getResources().getString(R.string.letter));

			questions = new String[][] { { "B", "G", "Z", "K" }, { "M", "X", "J", "Y" }, { "H", "N", "O", "I" }, { "V", "S", "F", "D" }, { "अं", "क", "अ", "ऋ" }, { "ज", "त्र", "म", "अः" },
					{ "ण", "ई", "भ", "द" }, { "ळ", "व", "ज", "ञ" } };
			sounds = new int[][] { { R.raw.b, R.raw.g, R.raw.z, R.raw.k }, { R.raw.m, R.raw.x, R.raw.j, R.raw.y }, { R.raw.h, R.raw.n, R.raw.o, R.raw.i }, { R.raw.v, R.raw.s, R.raw.f, R.raw.d },
					{ R.raw.l1, R.raw.l2, R.raw.l3, R.raw.l4 }, { R.raw.l14, R.raw.l5, R.raw.l6, R.raw.l7 }, { R.raw.l8, R.raw.l9, R.raw.l10, R.raw.l11 },
					{ R.raw.l12, R.raw.l13, R.raw.l14, R.raw.l15 } };

		} else if (category == 2) {
			titleView.setText(getResources().getString(R.string.number));

			questions = new String[][] { { "२", "५", "१", "४" }, { "३", "९", "१९", "१०" }, { "११", "१८", "६", "१३" }, { "१३", "१", "९", "७" }, { "२०", "१४", "४", "८" }, { "१७", "१", "३", "१२" },
					{ "१९", "११", "१६", "९" }, { "३", "१५", "७", "१६" } };
			sounds = new int[][] { { R.raw.n2, R.raw.n5, R.raw.n1, R.raw.n4 }, { R.raw.n3, R.raw.n9, R.raw.n19, R.raw.n10 }, { R.raw.n11, R.raw.n18, R.raw.n6, R.raw.n13 },
					{ R.raw.n13, R.raw.n1, R.raw.n9, R.raw.n7 }, { R.raw.n20, R.raw.n14, R.raw.n4, R.raw.n8 }, { R.raw.n17, R.raw.n1, R.raw.n3, R.raw.n12 },
					{ R.raw.n19, R.raw.n11, R.raw.n16, R.raw.n9 }, { R.raw.n3, R.raw.n15, R.raw.n7, R.raw.n16 } };

		} else if (category == 3) {
			titleView.setText(getResources().getString(R.string.animals));

			questions = new String[][] { { "tiger", "lion", "chitta", "landaga" }, { "goat", "buffelo", "cow", "hippo" }, { "dog", "cat", "donkey", "horse" }, { "elephant", "jiraff", "bear", "genda" },
					{ "moongus", "mouse", "rabitt", "squirrel" }, { "fish", "frog", "monkey", "hippo" }, { "camel", "fox", "zebra", "landaga" }, { "sheep", "goat", "dear", "pig" } };
			sounds = new int[][] { { R.raw.tiger, R.raw.lion, R.raw.chitta, R.raw.landaga }, { R.raw.goat, R.raw.buffelo, R.raw.cow, R.raw.hippo }, { R.raw.dog, R.raw.cat, R.raw.donkey, R.raw.horse },
					{ R.raw.elephant, R.raw.jiraff, R.raw.bear, R.raw.genda }, { R.raw.moongus, R.raw.mouse, R.raw.rabitt, R.raw.squirrel }, { R.raw.fish, R.raw.frog, R.raw.monkey, R.raw.hippo },
					{ R.raw.camel, R.raw.fox, R.raw.zebra, R.raw.landaga }, { R.raw.sheep, R.raw.goat, R.raw.dear, R.raw.pig } };
		}
		questionButton.setOnClickListener(this);

		// Because nextQuestion increments before use, the first round shows row 1, and row 0
		// appears only after wrapping.
		nextQuestion();

	}

	private void nextQuestion() {

		options = new ArrayList<String>();
		Random random = new Random();
		// Advances and wraps: with 8 rows, setIndex 7 goes to 0.
		if (setIndex < questions.length - 1) {
			setIndex++;
		} else {
			setIndex = 0;
		}
		// options is a fresh copy of the row, so shuffling after a wrong tap leaves questions
		// intact.
		for (int i = 0; i < 4; i++) {
			this.options.add(questions[setIndex][i]);
		}

		// answerIndex is drawn from 0 to 3, and the draw repeats whenever it equals a second,
		// independent draw from the same range.
		do {
			answerIndex = random.nextInt(4);
		} while (answerIndex == random.nextInt(4));
		// The answer is kept as a string, so it still matches after options are shuffled.
		correctAnswer = options.get(answerIndex);
		setupGrid();

	}

	private void setupGrid() {

		// Letters and numbers use coloured text cells; animals use images named by the option
		// strings.
		if (category == 1 || category == 2) {

			gridAdapter = new ArrayAdapter<String>(this, R.layout.center_text1, options) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView text = (TextView) view.findViewById(R.id.text);
					// setTextSize takes scaled pixels: an 1920 px screen gives 160 and an 800 px
					// screen gives 100. Each cell is a third of the screen tall, e.g. 640 px.
					if (screenHeight > 1000) {
						text.setTextSize(screenHeight / 12);
					} else {
						text.setTextSize(screenHeight / 8);
					}
					text.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (screenHeight / 3)));
					text.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					// Colour follows grid position, not the option, so after a shuffle the same
					// option can change colour.
					if (position == 0) {
						text.setTextColor(Color.RED);
					} else if (position == 1) {
						text.setTextColor(Color.BLUE);
					} else if (position == 2) {
						text.setTextColor(Color.MAGENTA);
					} else if (position == 3) {
						text.setTextColor(Color.GREEN);
					}
					return view;
				}
			};
			gridView.setBackgroundColor(Color.parseColor("#8D5924"));
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setAdapter(gridAdapter);

		} else if (category == 3) {

			gridView.setAdapter(new ImageGridAdapter(this, options, screenHeight));
			gridView.setVerticalScrollBarEnabled(false);
			gridView.setBackgroundColor(Color.GRAY);

		}

	}

	@Override
	public void onClick(View v) {

		if (v == questionButton) {
			if (mediaPlayer != null)
				mediaPlayer.release();
			// answerIndex indexes the sound row in its original order, which shuffling options
			// does not touch, so the prompt stays correct after a wrong tap.
			mediaPlayer = MediaPlayer.create(getApplication(), sounds[setIndex][answerIndex]);
			mediaPlayer.start();
			// Grid taps are enabled only here, so the answer can be given only after the prompt
			// has been heard.
			gridView.setOnItemClickListener(this);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// Compared by text, so any duplicate strings within a row would all count as correct.
		if (options.get(position).equals(correctAnswer)) {
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(getApplication(), R.raw.right);
			mediaPlayer.start();
			// The next row is built first and taps are then disabled, so the new grid waits for
			// the question button again.
			nextQuestion();
			gridView.setOnItemClickListener(null);
		} else {
			if (mediaPlayer != null)
				mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(getApplication(), R.raw.wrong);
			mediaPlayer.start();
			// Only the displayed order changes; setIndex, answerIndex and correctAnswer stay the
			// same.
			Collections.shuffle(options);
			setupGrid();
		}

	}

	@Override
	public void onStop() {

		if (mediaPlayer != null)
			mediaPlayer.release();
		super.onStop();
	}

	@Override
	public void onBackPressed() {

		if (mediaPlayer != null)
			mediaPlayer.release();
		// Opens the sub-task screen, then super finishes this one.
		startActivity(new Intent(getApplication(), childrenapp_SubTaskActivity.class));
		super.onBackPressed();
	}

	/**
	 * Builds image cells for the animal category; the activity's onItemClick reads options by
	 * position and does not use getItem or getItemId.
	 */
	public final class ImageGridAdapter extends BaseAdapter {

		Context context;
		List<String> items;
		LayoutInflater inflater;
		int itemSize;

		public ImageGridAdapter(Context context, List<String> items, int screenHeight) {
			this.context = context;
			this.items = items;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Holds the screen height; each cell is a third of it.
			this.itemSize = screenHeight;

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {

			ImageView imageView;
			// Recycled cells keep their layout and scale type, so only the image is set again.
			if (view == null) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (itemSize / 3)));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			} else {
				imageView = (ImageView) view;
			}

			// each option name is also the name of its drawable
			int id = getApplication().getResources().getIdentifier("drawable/" + items.get(position), null, getPackageName());
			// getIdentifier returns 0 when no drawable has that name, so every animal option
			// string must match a drawable resource name.
			imageView.setImageResource(id);
			return imageView;
		}

	}

}
