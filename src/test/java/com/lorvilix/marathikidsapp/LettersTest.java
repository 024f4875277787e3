/*
 * Robolectric tests of the letter screens: the Varnmala grids of 13 and 36 letters with their
 * popups; the detail screen's next, previous, swipe, tracing, mute and back controls; the
 * 26-letter English grid; and the barakhadi grid, which leaves out ङ and ञ. Most tests open a
 * topic by its number, tap a grid position and check the clip and picture the detail screen then
 * shows. Positions are zero-based while clip and picture names count from 1.
 */
package com.lorvilix.marathikidsapp;

import static com.lorvilix.marathikidsapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LettersTest.PlainViewAnimator.class)
public class LettersTest {

    /** Robolectric's ShadowViewAnimator keeps its own displayed child, which getNextView and
     *  removeAllViews do not see; the platform's own ViewAnimator code runs instead. */
    @Implements(ViewAnimator.class)
    public static class PlainViewAnimator extends ShadowViewGroup {
    }

    @Before
    public void setUp() {
        decoder();
    }

    /** Opens Varnmala and taps a letter of its grid. */
    static childrenapp_Detail_Activity letter(int grid, int position) throws Exception {
        // Topic 1 is Varnmala; the grid argument picks subgrid1 or subgrid2 on its fragment's
        // view.
        childrenapp_SubTaskActivity screen = openTopic(1);
        tap((AdapterView<?>) fragment(screen).getView().findViewById(grid), position);
        return next(screen);
    }

    static int picture(childrenapp_Detail_Activity detail) {
        ImageSwitcher switcher = detail.findViewById(R.id.imageSwitcher1);
        // The current view is the side showing now; the picture is named by the resource id its
        // drawable was created from.
        return shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
    }

    static PopupWindow popup(View root, int button) {
        root.findViewById(button).performClick();
        // This takes the latest popup of the application, so each call must come right after its
        // own click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void showsAndCloses(PopupWindow popup, int about) {
        View view = popup.getContentView();
        assertTrue(popup.isShowing());
        // about is a string resource id, compared with the text in the popup's gettext view.
        assertEquals(view.getResources().getString(about), ((TextView) view.findViewById(R.id.gettext)).getText().toString());
        view.findViewById(R.id.getbutton).performClick();
        assertFalse("closes on its button", popup.isShowing());
    }

    @Test
    public void varnmalaGridsOpenTheLetterWithPictureAndSound() throws Exception {
        childrenapp_SubTaskActivity screen = openTopic(1);
        View root = fragment(screen).getView();
        assertEquals(13, ((AdapterView<?>) root.findViewById(R.id.subgrid1)).getCount());
        assertEquals(36, ((AdapterView<?>) root.findViewById(R.id.subgrid2)).getCount());
        // Position 2 maps to swar3 and swar_3, one above the zero-based position.
        tap((AdapterView<?>) root.findViewById(R.id.subgrid1), 2);
        childrenapp_Detail_Activity swar = next(screen);
        assertEquals(R.raw.swar3, lastClip());
        assertEquals(R.drawable.swar_3, picture(swar));
        // In the same way, position 5 of subgrid2 maps to vanj6 and vyanjan_6.
        tap((AdapterView<?>) root.findViewById(R.id.subgrid2), 5);
        childrenapp_Detail_Activity vyanjan = next(screen);
        assertEquals(R.raw.vanj6, lastClip());
        assertEquals(R.drawable.vyanjan_6, picture(vyanjan));
    }

    @Test
    public void varnmalaPopupsShowTheirTextAndClose() throws Exception {
        View root = fragment(openTopic(1)).getView();
        showsAndCloses(popup(root, R.id.btnpopup), R.string.aboutswar);
        showsAndCloses(popup(root, R.id.btnpopup1), R.string.aboutvyanjan);
    }

    @Test
    public void detailButtonsAndSwipesStopAtTheEnds() throws Exception {
        childrenapp_Detail_Activity detail = letter(R.id.subgrid1, 0);
        View switcher = detail.findViewById(R.id.imageSwitcher1);
        // The player count is taken before the tap to show that previous, on the first letter,
        // plays nothing.
        int made = players.size();
        detail.findViewById(R.id.btnprevious).performClick();
        assertEquals("पहिले", ShadowToast.getTextOfLatestToast());
        assertEquals(made, players.size());
        detail.findViewById(R.id.btnnext).performClick();
        assertEquals(R.raw.swar2, lastClip());
        assertEquals(R.drawable.swar_2, picture(detail));
        // The drag goes from x 100 to 200, which moves back from swar2 to swar1.
        swipe(switcher, 100, 200);
        assertEquals("a rightward drag goes back", R.raw.swar1, lastClip());
        // A drag from 200 to 100 moves forward again to swar2.
        swipe(switcher, 200, 100);
        assertEquals(R.raw.swar2, lastClip());
        swipe(switcher, 100, 100);
        assertEquals("a release in place goes forward", R.raw.swar3, lastClip());
        assertEquals(R.drawable.swar_3, picture(detail));
        // Ten more taps from swar3 reach swar13, the last of the 13.
        for (int i = 0; i < 10; i++)
            detail.findViewById(R.id.btnnext).performClick();
        assertEquals(R.raw.swar13, lastClip());
        made = players.size();
        // On the last letter, next only shows a toast and creates no player.
        detail.findViewById(R.id.btnnext).performClick();
        assertEquals("शेवटचे", ShadowToast.getTextOfLatestToast());
        assertEquals(made, players.size());
        // The play button creates a new player for the clip of the current letter.
        detail.findViewById(R.id.btnplaysound).performClick();
        assertEquals(made + 1, players.size());
        assertEquals(R.raw.swar13, lastClip());
    }

    @Test
    public void tracingFlipsToTheDrawingViewWithoutMovesAndBack() throws Exception {
        childrenapp_Detail_Activity detail = letter(R.id.subgrid2, 0);
        ImageSwitcher switcher = detail.findViewById(R.id.imageSwitcher1);
        View trace = detail.findViewById(R.id.checkBox2);
        int made = players.size();
        // Checking the trace box shows a hint toast and disables both next and previous.
        trace.performClick();
        assertEquals("येथे बोटाने गिरवण्याचा सराव करा.", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.findViewById(R.id.btnnext).isEnabled());
        assertFalse(detail.findViewById(R.id.btnprevious).isEnabled());
        swipe(switcher, 100, 100);
        assertEquals("no swipe while tracing", made, players.size());
        assertEquals("the swap waits for the flip's first half", 0, switcher.getChildCount());
        // Once 400 ms of the flip have passed, the switcher's current view is the DrawingView.
        idle(400);
        assertTrue(switcher.getCurrentView() instanceof DrawingView);
        // The surface's background bitmap is as wide as the switcher.
        assertEquals(switcher.getWidth(),
                ((BitmapDrawable) detail.findViewById(R.id.surfaceview).getBackground()).getBitmap().getWidth());
        // Unchecking enables the buttons again at once, but the letter's picture returns only
        // after another 400 ms.
        trace.performClick();
        assertTrue(detail.findViewById(R.id.btnnext).isEnabled());
        assertTrue(detail.findViewById(R.id.btnprevious).isEnabled());
        idle(400);
        assertEquals(R.drawable.vyanjan_1, picture(detail));
        // Swipes work again: a release in place moves from vyanjan 1 to vanj2.
        swipe(switcher, 100, 100);
        assertEquals(R.raw.vanj2, lastClip());
    }

    @Test
    public void muteAndBackReturnToTheTopicScreen() throws Exception {
        childrenapp_Detail_Activity detail = letter(R.id.subgrid1, 0);
        AudioManager audio = detail.getSystemService(AudioManager.class);
        View mute = detail.findViewById(R.id.checkBox1);
        // The mute box toggles the music stream: the first click mutes it and the second unmutes
        // it.
        mute.performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        mute.performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // The back button starts the topic screen, which then shows the Varnmala fragment.
        detail.findViewById(R.id.btnback).performClick();
        assertTrue(next(detail).getFragmentManager().findFragmentById(android.R.id.content) instanceof app.gallery.VarnmalaFragment);
        // Both the down and the up event of the back key are sent, after which the detail screen
        // is finishing and has started the topic screen.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        assertEquals(childrenapp_SubTaskActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void englishGridOpensTheEnglishLetters() throws Exception {
        childrenapp_SubTaskActivity screen = openTopic(2);
        // The English fragment's view is the grid itself, so no findViewById is needed.
        AdapterView<?> grid = (AdapterView<?>) fragment(screen).getView();
        assertEquals(26, grid.getCount());
        // Position 25 is z, the last letter, so next on the detail screen only shows the
        // last-letter toast.
        tap(grid, 25);
        childrenapp_Detail_Activity detail = next(screen);
        assertEquals(R.raw.alphz, lastClip());
        assertEquals(R.drawable.alpha_z, picture(detail));
        detail.findViewById(R.id.btnnext).performClick();
        assertEquals("शेवटचे", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void barakhadiSkipsTwoLettersAndShowsTheChosenOnesForms() throws Exception {
        childrenapp_SubTaskActivity screen = openTopic(3);
        View root = fragment(screen).getView();
        AdapterView<?> grid = root.findViewById(R.id.subgrid1);
        // There are 34 cells, and no item equals either of the two left-out letters.
        assertEquals(34, grid.getCount());
        for (int i = 0; i < 34; i++)
            assertFalse(grid.getItemAtPosition(i).equals("ङ") || grid.getItemAtPosition(i).equals("ञ"));
        // Position 4 is च, and the intent carries both the letter, as "value", and its position,
        // as "index".
        tap(grid, 4);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("च", intent.getStringExtra("value"));
        assertEquals(4, intent.getIntExtra("index", -1));
        // Position 0 opens the forms of क.
        tap(grid, 0);
        childrenapp_BarakhadiActivity forms = next(screen);
        // The first child of the content view is the grid set with setContentView.
        ViewGroup shown = (ViewGroup) ((ViewGroup) forms.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < shown.getChildCount(); i++)
            all.append(((TextView) shown.getChildAt(i)).getText()).append(' ');
        // All twelve forms come in vowel-sign order, each followed by the one space the builder
        // adds.
        assertEquals("क का कि की कु कू के कै को कौ कं कः ", all.toString());
        showsAndCloses(popup(root, R.id.btnpopup), R.string.aboutbarakhadi);
    }
}
