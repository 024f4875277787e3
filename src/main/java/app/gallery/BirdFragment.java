/*
 * Shows a strip of bird pictures, and a tap on one shows it large with its name and plays a sound.
 * onCreateView measures the screen, fills the gallery, shows the first picture, loads the
 * birdsname strings and sets up the tap handler. Taps load the picture through Picasso, while the
 * name and sound are set directly on the same tap. The position of the tap indexes images, names
 * and sounds together, so their orders must match. The single player field is used by every tap
 * and is stopped and released in onDestroyView.
 */
package app.gallery;

import android.media.MediaPlayer;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;

import com.squareup.picasso.Picasso;

public final class BirdFragment extends Fragment
{

	/**
	 * Height in pixels of the default display, passed to the gallery adapter so it can size its
	 * items.
	 */
	int screenHeight;
    /**
     * The player for the last tapped bird. It stays null until the first tap.
     */
    MediaPlayer player;
    private Gallery gallery;
    private ImageView fullImage;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private String[] names;
    private TextView nameText;
    /**
     * There are twenty-five pictures here and twenty-five sounds below. Position n uses images[n],
     * names[n] and sounds[n]. Adding a bird means adding an entry at the same index in all three.
     */
    private int[] images = {
    		R.drawable.mor,
            R.drawable.popat,
            R.drawable.kabootar,
            R.drawable.chimanni,
            R.drawable.kavala,
            R.drawable.bhaardwaj,
            R.drawable.salunkhi,
            R.drawable.khandya,
            R.drawable.bulbul,
            R.drawable.kokilaa,
            R.drawable.vedaraghu,
            R.drawable.kotwaal,
            R.drawable.sutaarpakshi,
            R.drawable.hola_pakshi,
            R.drawable.sasaana,
            R.drawable.karkocha,
            R.drawable.bagla,
            R.drawable.shahamrug,
            R.drawable.landhor,
            R.drawable.badak,
            R.drawable.rajhans,
            R.drawable.ghaar,
            R.drawable.garud,
            R.drawable.gidhaad,
            R.drawable.ghubad_owl };
    // Sound for each image, same order as images
    private int[] sounds = {R.raw.bird1,
                            R.raw.bird2,
                            R.raw.bird3,
                            R.raw.bird4,
                            R.raw.bird5, 
                            R.raw.bird6,
                            R.raw.bird7,
                            R.raw.bird8,
                            R.raw.bird9, 
                            R.raw.bird10,
                            R.raw.bird11,
                            R.raw.bird12,
                            R.raw.bird13, 
                            R.raw.bird14,
                            R.raw.bird15,
                            R.raw.bird16,
                            R.raw.bird17, 
                            R.raw.bird18,
                            R.raw.bird19,
                            R.raw.bird20,
                            R.raw.bird21, 
                            R.raw.bird22,
                            R.raw.bird23,
                            R.raw.bird24, 
                            R.raw.bird25 };



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;   
        View view = inflater.inflate(R.layout.bird_fragment_layout, container, false);
        gallery = (Gallery) view.findViewById(R.id.BirdGallery);
        
        gallery.setAdapter(new ImageGalleryAdapter(getActivity(), images,screenHeight));
        fullImage = (ImageView) view.findViewById(R.id.Fullimage);
        nameText = (TextView) view.findViewById(R.id.Birdtext);
        fullImage.setScaleType(ScaleType.FIT_CENTER);
        gallery.setSelection(0);
        // The first picture is shown without a tap so the preview isn't empty. The name text isn't
        // set here.
        fullImage.setImageResource(images[0]);
        // This array must have an entry for each picture, because the tap handler reads
        // names[position] without checking the bounds.
        names = getResources().getStringArray(R.array.birdsname);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public 
					void onItemClick(AdapterView<?> parent, View v, int position, long id) {

					// Tapped pictures go through Picasso, while the first picture above is set
					// directly with setImageResource.
					Picasso.with(getActivity())
                             .load(images[position])
                             .into(fullImage, null);
                    
                    // Picasso can finish loading after this line, so for a moment the preview may
                    // still show the previous bird while the new name and sound are already set.
                    // No callback is given, so the handler isn't told whether the load succeeded.
                    fullImage.setScaleType(ScaleType.FIT_CENTER);
                     nameText.setText(names[position]);
                 	// The old player is released before a new one is created for this position, so
                 	// each tap plays just one sound.
                 	if(player!=null)
                	    	 player.release();
                 	player = MediaPlayer.create(getActivity(),sounds[position]);           	
                  	player.start();
                                  	
               }
         });

 
      
         return view;
    }
    
    @Override
    public final void onDestroyView() {
                 	// Stops any sound that is still playing and then frees the player when the
                 	// view goes.
                 	if(player!=null){
                    player.stop();
                    player.release();
                	 }
         	super.onDestroyView();
    }


}
