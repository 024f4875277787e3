package com.lorvilix.marathikidsapp;

/**
 * Attribute sets read with obtainStyledAttributes.
 */
public final class Styleables {

	public static final class Attrs {
		/** The gallery cell background. */
		public static final int[] Mygallery = { android.R.attr.galleryItemBackground };
	}
}
