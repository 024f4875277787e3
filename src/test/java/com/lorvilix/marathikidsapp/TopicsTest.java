/*
 * Walks each topic screen opened from the menu, checking which text and picture it shows and which
 * clip it plays as the child taps, swipes and presses buttons. Screens supplies the steps; setUp's
 * decoder() clears the shared player list, so player() and lastClip() refer to players made in the
 * current test. Pictures come from an image loader on its own threads, which drawn() waits for.
 * The last test destroys each screen and expects its newest player to be released.
 */
package com.lorvilix.marathikidsapp;

import static com.lorvilix.marathikidsapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    @Before
    public void setUp() {
        decoder();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so views inside the screen's fragment are found too.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The picture in an ImageView, once the image loader's own threads have delivered it. */
    static int drawn(View root, int id) throws InterruptedException {
        // Fails with ClassCastException if the id names a view that is not an ImageView.
        ImageView v = root.findViewById(id);
        // Up to 250 rounds of 20 ms, about 5 s in all: the real sleep lets the loader's threads
        // finish, and the looper idle delivers what they posted to the view.
        for (int i = 0; i < 250 && v.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static int drawn(Activity a, int id) throws InterruptedException {
        return drawn(a.getWindow().getDecorView(), id);
    }

    static MediaPlayer player() {
        // The newest player is taken to be the current screen's, which holds only because
        // decoder() cleared the list.
        return players.get(players.size() - 1);
    }

    static void assertShown(String number, int clip, Activity a) {
        assertEquals(number, text(a, R.id.Numbertext));
        assertEquals(clip, lastClip());
    }

    @Test
    public void numbersStepBySwipeAndButtonsWithinOneToTwenty() throws Exception {
        // Topic 4 is menu position 3, the one whose title clip MainMenuTest checks.
        childrenapp_SubTaskActivity t = openTopic(4);
        assertShown("1", R.raw.n1, t);
        assertNotEquals(Typeface.DEFAULT, ((TextView) t.findViewById(R.id.Numbertext)).getTypeface());
        // At 1, the previous button shows the first-item toast; a right swipe, 100 to 200, shows
        // it again, so two toasts and the number stays 1.
        click(t, R.id.btnprevious);
        assertEquals("पहिले", ShadowToast.getTextOfLatestToast());
        swipe(fragment(t).getView(), 100, 200);
        assertEquals(2, ShadowToast.shownToastCount());
        assertShown("1", R.raw.n1, t);
        // A swipe with no sideways travel still steps forward, from 1 to 2, the same as the left
        // swipe 200 to 100 after it.
        swipe(fragment(t).getView(), 100, 100);
        assertShown("2", R.raw.n2, t);
        swipe(fragment(t).getView(), 200, 100);
        assertShown("3", R.raw.n3, t);
        click(t, R.id.btnnext);
        assertShown("4", R.raw.n4, t);
        // From 4, a right swipe and a previous click step back twice, to 2.
        swipe(fragment(t).getView(), 100, 200);
        click(t, R.id.btnprevious);
        assertShown("2", R.raw.n2, t);
        // Replaying must end the old player (State.END) and start a new one on the same clip.
        MediaPlayer old = player();
        click(t, R.id.btnplaysound);
        assertShown("2", R.raw.n2, t);
        assertEquals(State.END, shadowOf(old).getState());
        assertTrue(player().isPlaying());
        // Twenty clicks from 2 would pass 20; the number stops at 20 and the last-item toast
        // shows.
        for (int i = 0; i < 20; i++)
            click(t, R.id.btnnext);
        assertShown("20", R.raw.n20, t);
        assertEquals("शेवटचे", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberPopupOpensThePictureScreenThatItsButtonAndBackClose() throws Exception {
        childrenapp_SubTaskActivity t = openTopic(4);
        click(t, R.id.btnpopup);
        Activity picture = next(t);
        assertTrue(picture instanceof childrenapp_DisplayPictureActivity);
        click(picture, R.id.getbutton);
        assertTrue(picture.isFinishing());
        // The same screen t opens a second picture screen, this time closed by back instead of its
        // button.
        click(t, R.id.btnpopup);
        picture = next(t);
        picture.onBackPressed();
        assertTrue(picture.isFinishing());
    }

    @Test
    public void marathiMonthZoomsOutOfItsRowAndBack() throws Exception {
        childrenapp_SubTaskActivity t = openTopic(5);
        AdapterView<?> list = t.findViewById(R.id.ListDays);
        View row = list.getChildAt(2);
        ImageView big = t.findViewById(R.id.Expandedimage);
        assertEquals(12, list.getCount());
        assertEquals("ज्येष्ठ", text(row, R.id.Imagetext));
        tap(list, 2);
        assertEquals(R.raw.marathi3, lastClip());
        assertEquals(View.VISIBLE, big.getVisibility());
        // The row fades to alpha 0 while the large image starts over it: its top plus half its
        // scaled container height must equal the row's centre within 1 pixel.
        assertEquals(0f, row.getAlpha(), 0);
        assertNotEquals("starts at the row", 0f, big.getY(), 0);
        assertEquals("centred on the row", row.getTop() + row.getHeight() / 2f,
                big.getY() + big.getScaleY() * t.findViewById(R.id.container).getHeight() / 2f, 1);
        // After 1 s the zoom has finished, with the image at the top of the container.
        idle(1000);
        assertEquals("fills the container", 0f, big.getY(), 0);
        assertEquals(R.raw.jeshth, drawn(t, R.id.Expandedimage));
        // A click on the large image reverses the zoom; after 1 s it is gone and the row is opaque
        // again.
        big.performClick();
        idle(1000);
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(1f, row.getAlpha(), 0);
    }

    @Test
    public void englishMonthRowPairsTheNamesAndPlaysItsClip() throws Exception {
        childrenapp_SubTaskActivity t = openTopic(6);
        AdapterView<?> list = t.findViewById(R.id.listView1);
        assertEquals(12, list.getCount());
        // Each row pairs the English name in text1 with the Marathi one in text2.
        assertEquals("May", text(list.getChildAt(4), android.R.id.text1));
        assertEquals("मे", text(list.getChildAt(4), android.R.id.text2));
        tap(list, 4);
        assertEquals(R.raw.month5, lastClip());
    }

    @Test
    public void dayRowPlaysItsClip() throws Exception {
        childrenapp_SubTaskActivity t = openTopic(7);
        AdapterView<?> list = t.findViewById(R.id.DaysList);
        assertEquals(7, list.getCount());
        assertEquals("बुधवार", text(list.getChildAt(3), R.id.Imagetext));
        assertEquals(R.raw.wednesday, drawn(list.getChildAt(3), R.id.imageView1));
        tap(list, 3);
        assertEquals(R.raw.day4, lastClip());
    }

    @Test
    public void galleryTapShowsThePictureLargeWithItsNameAndClip() throws Exception {
        // Each row holds the menu topic, gallery, caption view, item count, expected clip and
        // expected picture; the last item, at count minus 1, is tapped.
        int[][] cases = {{8, R.id.ShapeGallery, R.id.Shapetext, 10, R.raw.shape10, R.raw.hexagon},
                {9, R.id.BirdGallery, R.id.Birdtext, 25, R.raw.bird25, R.drawable.ghubad_owl},
                {10, R.id.AnimalGallery, R.id.Animaltext, 30, R.raw.lion, R.drawable.lion}};
        String[] names = {"षटकोन / Hexagon", "घुबड", "सिंह"};
        for (int i = 0; i < 3; i++) {
            int[] c = cases[i];
            childrenapp_SubTaskActivity t = openTopic(c[0]);
            AdapterView<?> gallery = t.findViewById(c[1]);
            assertEquals(c[3], gallery.getCount());
            tap(gallery, c[3] - 1);
            assertEquals(names[i], text(t, c[2]));
            assertEquals(c[4], lastClip());
            assertEquals(c[5], drawn(t, R.id.Fullimage));
        }
    }

    @Test
    public void seasonsStepBetweenTheFirstAndLastByButtonsAndSwipes() throws Exception {
        childrenapp_SubTaskActivity t = openTopic(12);
        // The screen opens on Summer with clip season1.
        assertEquals("उन्हाळा / Summer", text(t, R.id.monthstext));
        assertEquals("महिने [ फेब्रुवारी - मार्च - एप्रिल - मे ]", text(t, R.id.seasontext));
        assertEquals(R.raw.summer, drawn(t, R.id.Seasonimage));
        assertEquals(R.raw.season1, lastClip());
        click(t, R.id.imageButton1);
        assertEquals("पहिले", ShadowToast.getTextOfLatestToast());
        // 0 to 100 is a right swipe, back from the first season, so it shows a second first-item
        // toast.
        swipe(fragment(t).getView(), 0, 100);
        assertEquals(2, ShadowToast.shownToastCount());
        // A swipe without sideways travel steps forward, to Rainy, whose clip season3 plays at
        // once.
        swipe(fragment(t).getView(), 100, 100);
        assertEquals("पावसाळा / Rainy", text(t, R.id.monthstext));
        assertEquals(R.raw.season3, lastClip());
        assertTrue(player().isPlaying());
        click(t, R.id.imageButton2);
        assertEquals("हिवाळा / Winter", text(t, R.id.monthstext));
        assertEquals("महिने [ ऑक्टोबर - नोव्हेंबर - डिसेंबर - जानेवारी ]", text(t, R.id.seasontext));
        assertEquals(R.raw.wintter, drawn(t, R.id.Seasonimage));
        assertEquals(R.raw.season2, lastClip());
        // Winter is the last season, so a left swipe only shows the last-item toast.
        swipe(fragment(t).getView(), 200, 100);
        assertEquals("शेवटचे", ShadowToast.getTextOfLatestToast());
        // A right swipe and a previous click step back twice, from Winter to Summer.
        swipe(fragment(t).getView(), 0, 100);
        click(t, R.id.imageButton1);
        assertEquals("उन्हाळा / Summer", text(t, R.id.monthstext));
        MediaPlayer first = player();
        assertFalse("the first season waits 1 s", first.isPlaying());
        idle(1000);
        assertTrue(first.isPlaying());
    }

    @Test
    public void leavingATopicReleasesItsPlayer() throws Exception {
        // Each pair is a topic and the list to tap before leaving it, 0 meaning none, so topics
        // that play a clip only on a tap also have a player to check.
        int[][] topics = {{4, 0}, {5, R.id.ListDays}, {6, R.id.listView1}, {7, R.id.DaysList},
                {8, R.id.ShapeGallery}, {9, R.id.BirdGallery}, {10, R.id.AnimalGallery}, {12, 0}, {13, 0}};
        for (int[] c : topics) {
            ActivityController<childrenapp_SubTaskActivity> screen = topicScreen(c[0]);
            if (c[1] != 0)
                tap((AdapterView<?>) screen.get().findViewById(c[1]), 0);
            MediaPlayer player = player();
            // EMULATE handles a call in a state the player does not allow as a device would,
            // moving it to the error state, so a release done out of order leaves it out of END.
            shadowOf(player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            screen.destroy();
            assertEquals("topic " + c[0], State.END, shadowOf(player).getState());
            // Lets work the destroyed screen had queued run out before the next topic is opened.
            idle(1000);
        }
    }
}
