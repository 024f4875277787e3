/*
 * Runs a card-matching game on a 20-cell grid. Each board takes its faces from one row of
 * imageSets and its names from the nameSets row at the same index, and two cards match when their
 * names are equal. A tap flips a face-down card; once two are up, clicks are switched off and
 * pendingCheck runs 300 ms later. It either keeps the pair as matched or turns both cards face
 * down, then switches clicks back on. When all 20 positions are matched, a sound plays and
 * setupBoard loads the next set, starting with set 1 because setupBoard advances setIndex before
 * reading it.
 */
package com.lorvilix.marathikidsapp;

import app.alphabet.FlipperAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class childrenapp_MemoryGameActivity extends Activity implements AdapterView.OnItemClickListener {

	private FlipperAdapter adapter;
	/**
	 * Faces and names of the board in play, as parallel arrays indexed by grid position.
	 */
	int[] currentImages;
	String[] currentNames;
	/**
	 * flippedCount counts cards turned face up in the current turn, from 0 to 2.
	 */
	int cellSize, setIndex = 0, flippedCount = 0;
	/**
	 * Result of the latest pair check, read again after selectedPositions has been cleared.
	 */
	boolean lastPairMatched;
	GridView gridView;
	Handler handler;
	Runnable pendingCheck;
	MediaPlayer mediaPlayer;

	/**
	 * flippedViews and selectedPositions hold the current turn's cards and are reset after each
	 * check. matchedPositions grows across turns until setupBoard replaces it.
	 */
	ArrayList<ViewFlipper> flippedViews;
	ArrayList<Integer> selectedPositions, matchedPositions;
	TextView titleText;
	InterstitialAd interstitialAd;
	ProgressDialog loadingDialog;
	/**
	 * Each set has 20 entries with every image appearing twice; the finish check compares
	 * matchedPositions against that count of 20.
	 */
	int[][] imageSets = {
			// set 0

			{ R.drawable.bear, R.drawable.camel, R.drawable.chitta,
					R.drawable.genda, R.drawable.zebra, R.drawable.cow,
					R.drawable.bear, R.drawable.dear, R.drawable.cow,
					R.drawable.elephant, R.drawable.chitta, R.drawable.tiger,
					R.drawable.camel, R.drawable.dear, R.drawable.horse,
					R.drawable.zebra, R.drawable.genda, R.drawable.tiger,
					R.drawable.horse, R.drawable.elephant },

			// set 1

			{ R.drawable.garud, R.drawable.salunkhi, R.drawable.chimanni,
					R.drawable.kabootar, R.drawable.khandya, R.drawable.kavala,
					R.drawable.kokilaa, R.drawable.bulbul,
					R.drawable.ghubad_owl, R.drawable.garud,
					R.drawable.kokilaa, R.drawable.salunkhi,
					R.drawable.shahamrug, R.drawable.bulbul,
					R.drawable.kavala, R.drawable.chimanni,
					R.drawable.kabootar, R.drawable.ghubad_owl,
					R.drawable.khandya, R.drawable.shahamrug },

			// set 2

			{ R.raw.circle, R.raw.hexagon, R.raw.triangle, R.raw.parallelogram,
					R.raw.rhombus, R.raw.hexagon, R.raw.octagon,
					R.raw.rectangle, R.raw.pentagon, R.raw.square,
					R.raw.triangle, R.raw.circle, R.raw.rhombus,
					R.raw.ellipse, R.raw.parallelogram, R.raw.octagon,
					R.raw.rectangle, R.raw.ellipse, R.raw.square,
					R.raw.pentagon },

			// set 3
			{ R.raw.periwinkle, R.raw.lotus, R.raw.sunflower, R.raw.lily,
					R.raw.hibiscus, R.raw.poinciana, R.raw.dahlia, R.raw.champa,
					R.raw.tulips, R.raw.mogra, R.raw.dahlia, R.raw.periwinkle,
					R.raw.poinciana, R.raw.hibiscus, R.raw.mogra, R.raw.champa,
					R.raw.lotus, R.raw.lily, R.raw.sunflower, R.raw.tulips } };

	/**
	 * Must line up with imageSets entry for entry, because matching compares these names, not
	 * images. In set 0, positions 0 and 6 are both "bear" and so match.
	 */
	private final String[][] nameSets = {
			// set 0
			{ "bear", "camel", "chitta", "genda", "zebra", "cow", "bear",
					"dear", "cow", "elephant", "chitta", "tiger", "camel",
					"dear", "horse", "zebra", "genda", "tiger", "horse",
					"elephant" },

			// set 1

			{ "garud", "salunkhi", "chimanni", "kabootar", "khandya", "kavala",
					"kokilaa", "bulbul", "ghubad_owl", "garud", "kokilaa",
					"salunkhi", "shahamrug", "bulbul", "kavala", "chimanni",
					"kabootar", "ghubad_owl", "khandya", "shahamrug" },
			// set 2
			{ "circle", "hexagon", "triangle", "parallelogram", "rhombus",
					"hexagon", "octagon", "rectangle", "pentagon", "square",
					"triangle", "circle", "rhombus", "ellipse",
					"parallelogram", "octagon", "rectangle", "ellipse",
					"square", "pentagon" },

			// set3
			{ "periwinkle", "lotus", "sunflower", "lily", "hibiscus",
					"poinciana", "dahlia", "champa", "tulips", "mogra",
					"dahlia", "periwinkle", "poinciana", "hibiscus", "mogra",
					"champa", "lotus", "lily", "sunflower", "tulips" } };

	/**
	 * Needs gridView and cellSize already set; rebinding the listener here restores clicks after a
	 * finished board.
	 */
	public final void setupBoard() {

		gridView.setOnItemClickListener(this);

		// Cycles 1, 2, 3, 0, 1: at the last index the expression resets to 0 instead of
		// incrementing.
		setIndex = setIndex < imageSets.length - 1 ? ++setIndex : 0;

		currentImages = imageSets[setIndex];

		// create current names
		currentNames = nameSets[setIndex];

		// Fresh lists give the new board no matched or half-flipped cards.
		matchedPositions = new ArrayList<Integer>();
		flippedViews = new ArrayList<ViewFlipper>();
		selectedPositions = new ArrayList<Integer>();

		adapter = new FlipperAdapter(this, currentImages, cellSize);
		adapter.notifyDataSetChanged();
		gridView.setAdapter(adapter);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Cancels a pending pair check or board reset so it doesn't run after leaving.
		if (handler != null)
			handler.removeCallbacks(pendingCheck);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
	}

	@Override
	public void onDestroy() {
		if (mediaPlayer != null)
			mediaPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.childrenapp_activity_memory_game);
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


		titleText = (TextView) findViewById(R.id.TitleText);
		titleText.setText("बौद्धिक खेळ");
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		cellSize = metrics.heightPixels;

		Log.e("screen height", String.valueOf(cellSize));

		// Sizes cells from screen height with integer division: a height of 1920 pixels gives 1920
		// / 7 + 5 = 279.
		cellSize = cellSize / 7 + 5;

		gridView = (GridView) findViewById(R.id.gridView1);
		handler = new Handler();

		// Must follow the gridView, handler and cellSize assignments, which setupBoard and the
		// click path rely on.
		setupBoard();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, final int position,
			long id) {

		// The cell's flipper shows child 0 for the card's back and child 1 for its face.
		ViewFlipper flipper = (ViewFlipper) v.findViewById(R.id.flipper1);
		boolean alreadyMatched = false;

		// Linear scan; a tap on an already matched position only marks a cell non-clickable.
		for (int i = 0; i < matchedPositions.size(); i++) {
			if (position == matchedPositions.get(i)) {
				alreadyMatched = true;
				break;
			}
		}
		if (alreadyMatched) {
			gridView.getChildAt(position).setClickable(false);
		} else {

			int flipperChild = flipper.getDisplayedChild();

			Log.e("Current flipper:", String.valueOf(flipperChild));
			// Only a face-down card flips, so tapping the single face-up card again leaves
			// flippedCount at 1 and adds no duplicate position.
			if (flipperChild == 0 && flippedCount < 3) { // check whether the card is facing backside up
				flipper.setDisplayedChild(1);
				flippedViews.add(flipper);
				selectedPositions.add(position);
				flippedCount++;
				Log.e("i :", String.valueOf(flippedCount));
			}
			if (flippedCount == 2) {

				// Stops further taps so no third card flips while the pair is shown.
				gridView.setOnItemClickListener(null);

				pendingCheck = new Runnable() {
					@Override
					public void run() {

						gridView.setOnItemClickListener(null);
						// The check starts only at flippedCount 2, so both lists hold exactly two
						// entries here.
						lastPairMatched = currentNames[selectedPositions.get(0)]
								.equals(currentNames[selectedPositions.get(1)]);

						if (lastPairMatched) {

							matchedPositions.add(selectedPositions.get(0));
							matchedPositions.add(selectedPositions.get(1));

							Log.e("Contains list size: ",
									String.valueOf(matchedPositions.size()));

							// Twenty matched positions means all ten pairs are found.
							if (matchedPositions.size() == 20) {
								if (mediaPlayer != null)
									mediaPlayer.release();
								mediaPlayer = MediaPlayer.create(
										getApplicationContext(), R.raw.right);
								mediaPlayer.start();
								// Reassigned so that onBackPressed's removeCallbacks can still
								// cancel the coming board reset.
								pendingCheck = new Runnable() {

									@Override
									public void run() {
										setupBoard();
									}
								};
								handler.postDelayed(pendingCheck, 300);
							}
							selectedPositions.clear();

						} else {

							selectedPositions.clear();
						}

						// A mismatched pair turns back face down after staying visible for 300 ms.
						if (!lastPairMatched) {
							for (ViewFlipper viewFlipper : flippedViews) {
								viewFlipper.setDisplayedChild(0);
							}
						}
						// Re-enables taps, then the following lines reset the turn state for the
						// next pair.
						gridView.setOnItemClickListener(childrenapp_MemoryGameActivity.this);

						flippedViews = new ArrayList<ViewFlipper>();
						selectedPositions = new ArrayList<Integer>();
						flippedCount = 0;

					}
				};
				handler.postDelayed(pendingCheck, 300);
			}
		}
		// While a pair waits for its check, clicks stay off; the check turns them back on.
		if (flippedCount < 2)
			gridView.setOnItemClickListener(this);
	}

}
