/*
 * Shows ten shapes in a horizontal Gallery along with a large preview, the shape's name and a
 * spoken clip. shapeImages, shapeSounds and the names from R.array.shapes are all read at the
 * gallery position, so their orders must line up. onCreateView shows the first shape without
 * sound. Each later tap loads the image with Picasso, sets the name and replaces the single
 * MediaPlayer. Both onDestroyView and onDestroy release the player if one exists.
 */
package app.gallery;

import android.media.MediaPlayer;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;

import com.squareup.picasso.Picasso;

/**
 * The fragment for showing gallery of shapes with sound.
 */

public final class ShapeFragment extends Fragment {

    private String[] shapeNames;
    private int[] shapeImages = {R.raw.circle, R.raw.square,	R.raw.rectangle,R.raw.ellipse,
    		R.raw.triangle,R.raw.octagon, R.raw.pentagon,R.raw.parallelogram,R.raw.rhombus, R.raw.hexagon};

    private int[] shapeSounds = {R.raw.shape1,R.raw.shape2,R.raw.shape3,R.raw.shape4,R.raw.shape5,
    		R.raw.shape6,R.raw.shape7,R.raw.shape8,R.raw.shape9,R.raw.shape10};


    TextView shapeNameText;
    /**
     * Screen height in pixels, read from the display metrics and passed to ImageGalleryAdapter.
     */
    int screenHeight;
    MediaPlayer player;
    private ImageView shapeImage;
    private Gallery shapeGallery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dmetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dmetrics);
        screenHeight = dmetrics.heightPixels;

        //inflate and get views
        View rootView = inflater.inflate(R.layout.shapes_layout,
                container, false);
        shapeImage = (ImageView) rootView.findViewById(R.id.Fullimage);
        shapeGallery = (Gallery) rootView.findViewById(R.id.ShapeGallery);

        //set imageAdapter
        shapeGallery.setAdapter(new ImageGalleryAdapter(getActivity(), shapeImages,
                screenHeight));

        shapeNameText = (TextView) rootView.findViewById(R.id.Shapetext);
        // The string array needs at least as many entries as shapeImages, because the same gallery
        // position indexes both.
        shapeNames = getResources().getStringArray(R.array.shapes);

        //set 1st name
        shapeNameText.setText(shapeNames[0]);

        //select and show the 1st shape
        shapeGallery.setSelection(0);
        // Shows the first shape's image; the null callback means no load-completion notice is
        // requested.
        Picasso.with(getActivity()).load(shapeImages[0]).into(shapeImage, null);

        shapeGallery
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        Picasso.with(getActivity()).load(shapeImages[position]).into(shapeImage, null);
                        shapeNameText.setText(shapeNames[position]);
                        // Releases the previous clip so quick successive taps do not overlap audio
                        // or leave players unreleased.
                        if (player!=null) {
                            player.release();
                        }
                        player = MediaPlayer.create(
                        		getActivity(),
                        		shapeSounds[position]);
                        player.start();
                    }
                });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player!=null) {
            player.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player!=null) {
            player.release();
        }
        // Dropping the view references lets the old views be collected while the fragment instance
        // itself lives on.
        shapeImage = null;
        shapeGallery = null;
    }
}
