/*
 * Shows twelve color buttons; tapping one paints the background in that color, shows the color's
 * name, marks the tapped button with the image_press drawable and plays that color's part of one
 * shared recording. onCreateView() inflates the layout, creates the player and sets up a starting
 * color. onClick() then swaps the pressed image from the old current button to the tapped one,
 * cancels any pending stop timer, pauses playback and hands the color's index to playSegment().
 * playSegment() seeks, starts and schedules a pause on a background Timer, and onDestroy() cancels
 * that timer and releases the player.
 */
package app.gallery;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the click listener of its own twelve buttons, so a single onClick() handles
 * every tap.
 */
public final class ColorsFragment extends android.app.Fragment implements android.view.View.OnClickListener {
    /**
     * The button currently showing image_press. Each tap sets it back to the paint drawable before
     * it is replaced.
     */
    ImageButton currentButton;
    /**
     * Read only in onCreateView(), where its first child becomes the starting current button.
     */
    LinearLayout currentLayout;
    private ImageButton colorButton1;
    private ImageButton colorButton10;
    private ImageButton colorButton11;
    private ImageButton colorButton12;
    private ImageButton colorButton2;
    private ImageButton colorButton3;
    private ImageButton colorButton4;
    private ImageButton colorButton5;
    private ImageButton colorButton6;
    private ImageButton colorButton7;
    private ImageButton colorButton8;
    private ImageButton colorButton9;
    RelativeLayout colorBackground;
    /**
     * Shared by every button and paused rather than stopped between taps, so each segment reuses
     * the one prepared player.
     */
    MediaPlayer colorPlayer;
    private TextView colorNameText;
    /**
     * The most recent stop timer. It stays null until the first playSegment() call, and onClick()
     * and onDestroy() use that null to tell whether a pause may still be pending.
     */
    Timer stopTimer;

    // Each color name occupies a 2-second slot in the colors recording; play 1.6 s of it.
    private void playSegment(final int n) {
        // The index picks the slot. For example n = 3 seeks to 6000 ms, and the timer pauses at
        // about 7600 ms.
        this.colorPlayer.seekTo(n * 2000);
        this.colorPlayer.start();
        (this.stopTimer = new Timer()).schedule(new TimerTask() {
            // A new Timer is made for every segment, so each one has its own background thread.
            @Override
            public final void run() {
                // Runs on the Timer's thread, not the UI thread, 1600 ms after start().
                ColorsFragment.this.colorPlayer.pause();
                // Cancels only this task. The Timer object stays referenced in stopTimer until
                // onClick() or onDestroy() cancels it.
                this.cancel();
            }
        }, 1600L);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        final View inflate = layoutInflater.inflate(R.layout.color_layout, viewGroup, false);
        this.colorBackground = (RelativeLayout)inflate.findViewById(R.id.main);
        this.currentLayout = (LinearLayout)inflate.findViewById(R.id.currentlayout);
        // One player serves all twelve buttons for the fragment's whole view; onDestroy() stops
        // and releases it.
        this.colorPlayer = MediaPlayer.create(this.getActivity(), R.raw.colors);
        this.colorButton1 = (ImageButton)inflate.findViewById(R.id.button1);
        this.colorButton2 = (ImageButton)inflate.findViewById(R.id.button2);
        this.colorButton3 = (ImageButton)inflate.findViewById(R.id.button3);
        this.colorButton4 = (ImageButton)inflate.findViewById(R.id.button4);
        this.colorButton5 = (ImageButton)inflate.findViewById(R.id.button5);
        this.colorButton6 = (ImageButton)inflate.findViewById(R.id.button6);
        this.colorButton7 = (ImageButton)inflate.findViewById(R.id.button7);
        this.colorButton8 = (ImageButton)inflate.findViewById(R.id.button8);
        this.colorButton9 = (ImageButton)inflate.findViewById(R.id.button9);
        this.colorButton10 = (ImageButton)inflate.findViewById(R.id.button10);
        this.colorButton11 = (ImageButton)inflate.findViewById(R.id.button11);
        this.colorButton12 = (ImageButton)inflate.findViewById(R.id.button12);
        this.colorNameText = (TextView)inflate.findViewById(R.id.textView1);
        this.colorButton1.setOnClickListener(this);
        this.colorButton2.setOnClickListener(this);
        this.colorButton3.setOnClickListener(this);
        this.colorButton4.setOnClickListener(this);
        this.colorButton5.setOnClickListener(this);
        this.colorButton6.setOnClickListener(this);
        this.colorButton7.setOnClickListener(this);
        this.colorButton8.setOnClickListener(this);
        this.colorButton9.setOnClickListener(this);
        this.colorButton10.setOnClickListener(this);
        this.colorButton11.setOnClickListener(this);
        this.colorButton12.setOnClickListener(this);
        // The first child of currentlayout must be an ImageButton, or this cast throws
        // ClassCastException.
        this.currentButton = (ImageButton)this.currentLayout.getChildAt(0);
        // The starting state uses the same color and name as the button1 case but starts no
        // playback, so stopTimer stays null until the first tap.
        this.colorBackground.setBackgroundDrawable(this.getResources().getDrawable(R.color.red));
        this.colorNameText.setText("लाल");
        this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so a pending pause cannot run against the player after it
        // is released below.
        if (this.colorPlayer != null && this.stopTimer != null) {
            this.stopTimer.cancel();
        }
        // After release() the player cannot be used again; a new one is created only when
        // onCreateView() runs again.
        this.colorPlayer.stop();
        this.colorPlayer.release();
    }

    public final void onClick(final View view) {
        // The cast holds because this listener is registered only on the twelve ImageButtons in
        // onCreateView().
        final ImageButton tappedButton = (ImageButton)view;
        // The labelled block lets the default case jump past the pressed-image and playback steps
        // that follow the switch.
        clickHandling: {
            // Each case assigns n, which is the slot index in the recording; playSegment() turns
            // it into a seek offset.
            int n = 0;
            // Every case does the same steps in the same order and differs only in the color
            // resource, the name text and n.
            switch (view.getId()) {
                case R.id.button1: {
                    // setBackground needs API 16, while onCreateView() uses the older
                    // setBackgroundDrawable for the same effect.
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.red));
                    this.colorNameText.setText("लाल");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    // This must come before currentButton is reassigned, or the previous button
                    // would keep its pressed image.
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    // Cancelling the old timer here keeps it from firing during the new segment
                    // and pausing it early. Pausing now stops the old segment before the seek.
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    // n = 0 seeks to 0 ms, the first slot. The last case, n = 11, seeks to 22000
                    // ms.
                    n = 0;
                    break;
                }
                case R.id.button2: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.green));
                    this.colorNameText.setText("हिरवा");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 1;
                    break;
                }
                case R.id.button3: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.blue));
                    this.colorNameText.setText("नीळा");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 2;
                    break;
                }
                case R.id.button4: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.pink));
                    this.colorNameText.setText("गुलाबी");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 3;
                    break;
                }
                case R.id.button5: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.white));
                    this.colorNameText.setText("पांढरा");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 4;
                    break;
                }
                case R.id.button6: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.orange));
                    this.colorNameText.setText("नारंगी");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 5;
                    break;
                }
                case R.id.button7: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.black));
                    this.colorNameText.setText("काळा");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 6;
                    break;
                }
                case R.id.button8: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.silver));
                    this.colorNameText.setText("चंदेरी");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 7;
                    break;
                }
                case R.id.button9: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.golden));
                    this.colorNameText.setText("सोनेरी");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 8;
                    break;
                }
                case R.id.button10: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.coffee));
                    this.colorNameText.setText("तपकिरी");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 9;
                    break;
                }
                case R.id.button11: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.voilet));
                    this.colorNameText.setText("जांभळा");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 10;
                    break;
                }
                case R.id.button12: {
                    this.colorBackground.setBackground(this.getResources().getDrawable(R.color.yellow));
                    this.colorNameText.setText("पिवळा");
                    tappedButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
                    this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.paint));
                    this.currentButton = tappedButton;
                    if (this.stopTimer != null) {
                        this.stopTimer.cancel();
                        this.colorPlayer.pause();
                    }
                    n = 11;
                    break;
                }
                // A view id not listed above changes nothing and plays nothing.
                default: {
                    break clickHandling;
                }
            }
            // Pressed again after the reset above, which also hits a tapped button that was current.
            this.currentButton.setImageDrawable(this.getResources().getDrawable(R.drawable.image_press));
            // Runs only after a case has cancelled the previous timer, so at most one pending
            // pause exists at a time.
            this.playSegment(n);
        }
    }
}
