/*
 * Robolectric tests of two topic screens. On the colours screen, twelve buttons each show a colour
 * name, tint the main background, switch to the pressed image and seek a shared colors clip, and
 * playback pauses after the name. On the directions screen, two clips play one after the other.
 * Scheduler time is advanced with idle, while the colour pause is waited for in real time.
 */
package com.lorvilix.marathikidsapp;

import static com.lorvilix.marathikidsapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ColorsDirectionsTest {

    @Before
    public void setUp() {
        decoder();
    }

    /**
     * The buttons are numbered ids, so buttonK is resolved by name at runtime; the result is the
     * resource id that the button's drawable was created from.
     */
    private static int image(View screen, int k) {
        View button = screen.findViewById(screen.getResources().getIdentifier("button" + k, "id", screen.getContext().getPackageName()));
        return shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId();
    }

    private static void press(View screen, int k) {
        screen.findViewById(screen.getResources().getIdentifier("button" + k, "id", screen.getContext().getPackageName())).performClick();
        idle(0);
    }

    @Test
    public void colourTapShowsNameColourPressedImageAndPlaysItsSlot() throws Exception {
        View screen = ((Fragment) fragment(openTopic(11))).getView();
        TextView name = screen.findViewById(R.id.textView1);
        assertEquals("लाल", name.getText().toString());
        // Before any tap, button 1 already shows as pressed and the name shows its colour.
        assertEquals(R.drawable.image_press, image(screen, 1));

        press(screen, 4);
        assertEquals("गुलाबी", name.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.pink),
                ((ColorDrawable) screen.findViewById(R.id.main).getBackground()).getColor());
        assertEquals(R.drawable.image_press, image(screen, 4));
        assertEquals(R.drawable.paint, image(screen, 1));
        assertEquals(R.raw.colors, lastClip());
        // The tap plays on the most recently created player.
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void eachColourSeeksToItsSlotAndPausesAfterItsName() throws Exception {
        View screen = ((Fragment) fragment(openTopic(11))).getView();
        MediaPlayer colors = players.get(players.size() - 1);
        for (int j = 1; j <= 12; j++) { // buttons 2..12 then 1, each after button j: slot (K-1)*2000
            // j % 12 + 1 walks through buttons 2 to 12 and then wraps to 1, so the last pass
            // presses button 1 right after button 12.
            press(screen, j % 12 + 1);
            // For example, j = 3 presses button 4 and expects 6000 ms; the wrapped pass, with j =
            // 12, expects 0.
            assertEquals(j % 12 * 2000, colors.getCurrentPosition());
            assertEquals(R.drawable.image_press, image(screen, j % 12 + 1));
            assertEquals("the previous button turns plain", R.drawable.paint, image(screen, j));
        }
        // At 1 s the clip is still inside the 1.6 s window, so it is still playing.
        Thread.sleep(1000);
        assertTrue(colors.isPlaying());
        // The pause runs on a timer thread, 1.6 s after the tap in real time.
        for (int waited = 0; colors.isPlaying() && waited < 100; waited++)
            Thread.sleep(100);
        // The wait loop gives up after 100 sleeps of 100 ms, so a pause that never comes fails
        // here instead of hanging the test.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(colors).getState());

        // This presses the colour that is already pressed, which must not switch it back to plain.
        press(screen, 1);
        assertEquals("the colour tapped again stays pressed", R.drawable.image_press, image(screen, 1));
    }

    @Test
    public void directionsPlayTheTwoPinnedClipsInTurn() throws Exception {
        childrenapp_SubTaskActivity topic = openTopic(13);
        // The raw ids are pinned as literals; checking their entry names first ties the source URI
        // checks below to the direction1 and direction2 clips.
        assertEquals("direction1", topic.getResources().getResourceEntryName(2131492978));
        assertEquals("direction2", topic.getResources().getResourceEntryName(2131492979));
        String clips = "android.resource://" + topic.getPackageName() + "/";
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isPlaying());
        assertEquals(Uri.parse(clips + 2131492978), shadowOf(player).getSourceUri());
        idle(24000);
        // After 24 s the first clip is still the source, and by 25 s the player has switched, so
        // the switch must fall between those two times.
        assertEquals(Uri.parse(clips + 2131492978), shadowOf(player).getSourceUri());
        idle(1000);
        assertEquals(Uri.parse(clips + 2131492979), shadowOf(player).getSourceUri());
        assertTrue(player.isPlaying());
        idle(30000);
        // A further 30 s takes the player to END after the second clip.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
