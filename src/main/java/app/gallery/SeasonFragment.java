/*
 * Shows three seasons one at a time, each with an image, a month range, a name and a sound clip,
 * stepping with two image buttons or a horizontal swipe. The arrays seasonImages, monthNames,
 * seasonSounds and seasonNames are read at the same index. nextSeason and previousSeason keep that
 * index within 0..2 and then call showSeason. showSeason redraws the views and swaps in a new
 * MediaPlayer, delaying the first season's clip by a second through the Handler. onDestroyView
 * clears that pending start and releases the player.
 */
package app.gallery;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvilix.marathikidsapp.R;

public final class SeasonFragment extends Fragment implements OnClickListener,OnTouchListener{

    private ImageButton previousButton, nextButton;
    private ImageView seasonImage;
    MediaPlayer player;
    Handler handler = new Handler();
    private int[] seasonImages = {R.raw.summer, R.raw.rainy, R.raw.wintter};

    private int index = 0;
    private String[] monthNames = {"फेब्रुवारी - मार्च - एप्रिल - मे","जुन - जुलै - ऑगस्ट - सप्टेंबर","ऑक्टोबर - नोव्हेंबर - डिसेंबर - जानेवारी"};
    /**
     * Entries pair by position with the other arrays, so index 1 plays season3 and index 2 plays
     * season2.
     */
    private int[] seasonSounds = {R.raw.season1,R.raw.season3,R.raw.season2};
    private String[] seasonNames = {"उन्हाळा / Summer", "पावसाळा / Rainy", "हिवाळा / Winter"};
    private TextView seasonText, monthsText;
    float touchDownX, touchUpX;




    private void nextSeason() {
        // The bound comes from seasonImages.length, so the other three arrays need at least as
        // many entries to be indexed safely.
        if (index < (seasonImages.length - 1)) {
            index++;
            showSeason();
        } else {
        	Toast.makeText(getActivity(),"शेवटचे", 40).show();
        }
    }

    private void previousSeason() {
        if (index > 0) {
            index--;
            showSeason();
        } else {
        	Toast.makeText(getActivity(),"पहिले", 40).show();
        }
    }

    private void showSeason() {
        seasonImage.setImageResource(seasonImages[index]);
        seasonText.setText("महिने" + " [ "+monthNames[index]+" ]");
        monthsText.setText(seasonNames[index]);
        // The earlier player is released before a new one is created, so clips never overlap.
        if(player != null){
            player.release();
        }

        player = MediaPlayer.create(getActivity(), seasonSounds[index]);
        //for the first season, play the audio after 1sec
        if(index <= 0 ){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.start();
                }
            },1000);
        }
        else{
            player.start();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.seasons_layout, container,
                false);
        previousButton = (ImageButton) rootView.findViewById(R.id.imageButton1);
        nextButton = (ImageButton) rootView.findViewById(R.id.imageButton2);
        seasonImage = (ImageView) rootView.findViewById(R.id.Seasonimage);
        seasonText = (TextView) rootView.findViewById(R.id.seasontext);
        monthsText = (TextView) rootView.findViewById(R.id.monthstext);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        //initially,display first season-name,month-names & image
        showSeason();
        // Swipes on the root view become steps, and at either end a step only shows a toast.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == previousButton) {
            previousSeason();
        } else if (v == nextButton) {
            nextSeason();
        }
    }


    @Override
    public void onDestroyView() {
        // Removes a pending delayed start so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroyView();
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
                // A rightward lift goes back; an equal or leftward one, including a plain tap,
                // goes forward.
                if (touchDownX < touchUpX) {
                    previousSeason();
                } else {
                    nextSeason();
                }
                break;
            }
        }
        return true;

    }

}
