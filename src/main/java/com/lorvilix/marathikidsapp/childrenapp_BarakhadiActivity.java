package com.lorvilix.marathikidsapp;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import app.alphabet.LetterGridAdapter;

/**
 * Shows the barakhadi of the consonant in the "value" extra: the consonant with each of the
 * twelve vowel signs, e.g. क का कि की कु कू के कै को कौ कं कः.
 */
public class childrenapp_BarakhadiActivity extends Activity {

	static final String[] VOWEL_SIGNS = { "", "ा", "ि", "ी", "ु", "ू", "े", "ै", "ो", "ौ", "ं", "ः" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String letter = getIntent().getStringExtra("value");
		String[] forms = new String[VOWEL_SIGNS.length];
		for (int i = 0; i < forms.length; i++)
			forms[i] = letter + VOWEL_SIGNS[i];

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new LetterGridAdapter(this, forms, metrics.heightPixels));
		setContentView(grid);
	}
}
