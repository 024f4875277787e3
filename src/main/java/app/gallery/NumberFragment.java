/*
 * Shows the numbers 1 to 20 one at a time, each with its own sound clip, stepping forward and back
 * with buttons or horizontal swipes. index is the shared position into numberSounds. nextNumber
 * and previousNumber keep it within 0..19 and call playCurrent, which shows index+1 and replaces
 * the single MediaPlayer with a new one for that clip. One button replays the current clip,
 * another opens childrenapp_DisplayPictureActivity, and the player is released when the view is
 * destroyed.
 */
package app.gallery;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvilix.marathikidsapp.R;
import com.lorvilix.marathikidsapp.childrenapp_DisplayPictureActivity;

/**
 * The fragment that shows the numbers one by one and plays their sounds.
 */
public final class NumberFragment extends Fragment implements OnClickListener, OnTouchListener {

    /**
     * Zero-based position in numberSounds, while the shown number is index+1. For example, index 4
     * shows 5 and plays n5.
     */
    private int index = 0;
    private int[] numberSounds = {R.raw.n1, R.raw.n2, R.raw.n3, R.raw.n4, R.raw.n5, R.raw.n6,
    R.raw.n7, R.raw.n8, R.raw.n9, R.raw.n10, R.raw.n11, R.raw.n12, R.raw.n13, R.raw.n14, R.raw.n15,
    R.raw.n16, R.raw.n17, R.raw.n18, R.raw.n19, R.raw.n20};

    MediaPlayer player;
    float touchDownX, touchUpX;
    ImageView nextButton, previousButton, playSoundButton;
    TextView numberText;
    Typeface typeface;
    int screenHeight;

    Button popupButton;
    View rootView;


    /**
     * Any earlier player is released before the next is created, so only one clip plays at a time.
     * Called on first display and on each step.
     */
    private void playCurrent() {
        if (player != null) {
            player.release();
        }
        numberText.setText(String.valueOf(index+1));

        player = MediaPlayer.create(getActivity(), numberSounds[index]);
        player.start();
    }


    private void nextNumber() {
        // Stops at the last entry: with 20 sounds, index 19 shows 20, and a further step only
        // shows a toast.
        if (index < (numberSounds.length - 1)) {
            index++;
            playCurrent();
        } else {
        	Toast.makeText(getActivity(),"शेवटचे", 40).show();
        }
    }


    private void previousNumber() {
        // At index 0 no step is taken and a toast is shown instead.
        if (index > 0) {
            index--;
            playCurrent();
        } else {
        	Toast.makeText(getActivity(),"पहिले", 40).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dmetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
        screenHeight = dmetrics.heightPixels;

        //inflate and get the root view
        rootView = inflater.inflate(R.layout.childrenapp_number_fragment_layout,
                container, false);
        popupButton = (Button) rootView.findViewById(R.id.btnpopup);

        numberText = (TextView) rootView.findViewById(R.id.Numbertext);
        typeface  = Typeface.createFromAsset(getActivity().getAssets(), "shivaji.ttf");
        numberText.setTypeface(typeface);

        nextButton = (ImageView) rootView.findViewById(R.id.btnnext);
        playSoundButton = (ImageView) rootView.findViewById(R.id.btnplaysound);
        previousButton = (ImageView) rootView.findViewById(R.id.btnprevious);

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        playSoundButton.setOnClickListener(this);
        popupButton.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), childrenapp_DisplayPictureActivity.class);
                startActivity(i);
            }
        });
        // Plays the first number as soon as the view is built, using the initial index of 0.
        playCurrent();
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (player!=null) {
            player.release();
        }
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by reference against the fields set in onCreateView.
        if (v == nextButton) {
            nextNumber();
        }
        else if (v == previousButton) {
            previousNumber();
        }
        else if (v == playSoundButton) {
            // Replays the clip at the current index without changing it, again replacing the
            // previous player.
            if (player!=null) {
                player.release();
            }
            player = MediaPlayer.create(getActivity(),
                    numberSounds[index]);
            player.start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = event.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                touchUpX = event.getX();
                // The swipe direction decides the step. Lifting right of the down point (say down
                // at 100, up at 300) goes back. An equal or leftward position goes forward, so a
                // tap without movement also advances.
                if (touchDownX < touchUpX) {
                    previousNumber();
                } else {
                    nextNumber();
                }
                break;
            }
        }
        // Returning true claims the gesture, so the ACTION_UP of the same touch is also delivered
        // here.
        return true;
    }
}
