/*
 * Drives the main menu under Robolectric: a grid tap plays a title clip, saves the topic index to
 * the default shared preferences and starts childrenapp_SubTaskActivity after a delay. Time moves
 * only when a test calls idle(), so each assertion checks what has happened by a given moment.
 * setUp's decoder() empties the shared player list before each test, so lastClip() sees only that
 * test's players.
 */
package com.lorvilix.marathikidsapp;

import static com.lorvilix.marathikidsapp.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.gallery.VarnmalaFragment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void setUp() {
        decoder();
    }

    @Test
    public void menuTapPlaysTitleStoresTopicAndOpensIt() throws Exception {
        childrenapp_MainActivity main = startMain();
        GridView grid = main.findViewById(R.id.MainGrid);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals("वर्णमाला", ((TextView) grid.getChildAt(0).findViewById(R.id.Imagetext)).getText().toString());

        // Position 3 is zero-based; the index saved for it is one higher, 4.
        tap(grid, 3);
        assertEquals(R.raw.numbertitle, lastClip());
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(main).getInt("index", 0));
        idle(1800);
        assertNull("positions up to 5 wait 1.9 s", shadowOf(main).getNextStartedActivity());
        // 1800 + 200 = 2000 ms passes the 1.9 s wait, so the topic screen has now started.
        idle(200);
        assertEquals(childrenapp_SubTaskActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // getNextStartedActivity took the earlier intent off the queue, so a non-null result below
        // can only come from this tap.
        tap(grid, 6);
        assertEquals(R.raw.title4, lastClip());
        idle(1000);
        assertNotNull("later positions wait 1 s", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backOrASecondTapCancelsTheQueuedLaunch() {
        childrenapp_MainActivity main = startMain();
        tap((GridView) main.findViewById(R.id.MainGrid), 0);
        // Back before the delay ends must drop the queued start, so a new screen is needed for the
        // next case.
        main.onBackPressed();
        idle(3000);
        assertNull(shadowOf(main).getNextStartedActivity());

        main = startMain();
        tap((GridView) main.findViewById(R.id.MainGrid), 0);
        idle(500);
        // The second tap, 500 ms in, must not add a second launch: after 3 s exactly one intent is
        // queued.
        tap((GridView) main.findViewById(R.id.MainGrid), 0);
        idle(3000);
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertNull("one screen for two taps", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void adDialogClosesOnTheAdServiceAnswer() {
        // Built without startMain's 6 s idle, so the ad dialog is still showing; the
        // interstitial's loadAd reports onError with NO_FILL.
        Robolectric.buildActivity(childrenapp_MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog);
        assertTrue(dialog.isShowing());
        idle(2100);
        assertFalse("the ad error closes it before the 5 s fallback", dialog.isShowing());
    }

    @Test
    public void topicScreenShowsTheChosenTopicsFragment() throws Exception {
        childrenapp_SubTaskActivity topic = openTopic(1);
        VarnmalaFragment fragment = fragment(topic);
        assertNotNull(fragment.getView());
        assertTrue(fragment.getView().isShown());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
