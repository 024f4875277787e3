/*
 * Shows a strip of animal pictures, and a tap on one shows it large with its name and plays its
 * sound. onCreateView measures the screen, fills the gallery, shows the first picture, loads the
 * names and sets up the tap handler. A tap at position n reads index n from images, names and
 * sounds, so all three must keep the same order and cover every gallery item. The single player
 * field is used by every tap and is released by onDestroyView.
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

public final class AnimalFragment extends Fragment
{

	/**
	 * Height in pixels of the default display, taken in onCreateView and passed to the gallery
	 * adapter.
	 */
	int screenHeight;
    /**
     * Plays the sound of the most recent tap. It is null until the first tap, and each tap
     * replaces it.
     */
    MediaPlayer player;
    private Gallery gallery;
    private ImageView fullImage;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private String[] names;
    private TextView nameText;
    /**
     * Thirty pictures. Their order decides the position each one gets in the gallery, and that
     * position is also used to index sounds and the animalname string array.
     */
    private int[] images = {R.drawable.dog, R.drawable.cat, R.drawable.goat, R.drawable.sheep, R.drawable.buffelo, R.drawable.cow, R.drawable.horse, R.drawable.ox, R.drawable.donkey, R.drawable.pig, R.drawable.elephant, R.drawable.squirrel, R.drawable.rabitt, R.drawable.fish, R.drawable.frog, R.drawable.mouse, R.drawable.moongus, R.drawable.monkey, R.drawable.jiraff, R.drawable.genda, R.drawable.hippo, R.drawable.camel, R.drawable.zebra, R.drawable.bear, R.drawable.dear, R.drawable.fox, R.drawable.landaga, R.drawable.chitta, R.drawable.tiger, R.drawable.lion };
    // Sound for each image, same order as images
    private int[] sounds = {R.raw.dog,R.raw.cat,R.raw.goat,R.raw.sheep,R.raw.buffelo, R.raw.cow,R.raw.horse,R.raw.ox,R.raw.donkey, R.raw.pig,R.raw.elephant, R.raw.squirrel,R.raw.rabitt,R.raw.fish,R.raw.frog, R.raw.mouse,R.raw.moongus,R.raw.monkey,R.raw.jiraff,R.raw.genda, R.raw.hippo,R.raw.camel,R.raw.zebra,R.raw.bear,R.raw.dear, R.raw.fox,R.raw.landaga,R.raw.chitta,R.raw.tiger, R.raw.lion };



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		screenHeight = metrics.heightPixels;
   
        View view = inflater.inflate(R.layout.childrenapp_animals_layout, container, false);
        gallery = (Gallery) view.findViewById(R.id.AnimalGallery);
        gallery.setAdapter(new ImageGalleryAdapter(getActivity(), images,screenHeight));
        fullImage = (ImageView) view.findViewById(R.id.Fullimage);
        nameText = (TextView) view.findViewById(R.id.Animaltext);
        fullImage.setScaleType(ScaleType.FIT_CENTER);
        gallery.setSelection(0);
        // Shows the first picture so it matches setSelection(0). The name text is left as the
        // layout sets it until the first tap.
        fullImage.setImageResource(images[0]);
        // This array must be at least as long as images, or names[position] throws
        // ArrayIndexOutOfBoundsException for the later positions.
        names = getResources().getStringArray(R.array.animalname);
        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public 
					void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    fullImage.setImageResource(images[position]);
                    fullImage.setScaleType(ScaleType.FIT_CENTER);
                     nameText.setText(names[position]);
            		// Releases the previous sound before the next one is created, so only one
            		// player exists at a time and quick taps don't play over each other.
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
                 	// Frees the player when the view is torn down, so a sound doesn't outlive the
                 	// screen it was started from.
                 	if(player!=null)
                 		player.release();
         	super.onDestroyView();
    }


}
