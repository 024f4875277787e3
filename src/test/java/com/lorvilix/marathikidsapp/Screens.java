package com.lorvilix.marathikidsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The steps a child takes through the app: its start, a topic from the menu, the screen a tap
 * opens. The media info provider stands for the device's decoder; every player made is kept so
 * a test can tell which clip played.
 */
public final class Screens {
    public static final List<MediaPlayer> players = new ArrayList<>();

    public static void decoder() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    public static int lastClip() {
        return shadowOf(players.get(players.size() - 1)).getSourceResId();
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    public static childrenapp_MainActivity startMain() {
        childrenapp_MainActivity main = Robolectric.buildActivity(childrenapp_MainActivity.class).setup().get();
        idle(6000);
        return main;
    }

    public static void tap(AdapterView<?> list, int position) {
        View cell = list.getChildAt(position - list.getFirstVisiblePosition());
        if (cell == null)
            cell = list.getAdapter().getView(position, null, list);
        list.performItemClick(cell, position, list.getAdapter().getItemId(position));
    }

    /** Builds the activity that from last started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(6000);
        return activity;
    }

    /** Taps topic 1..14 on the menu and opens the topic screen that it launches. */
    public static childrenapp_SubTaskActivity openTopic(int topic) {
        childrenapp_SubTaskActivity screen = topicScreen(topic).get();
        idle(6000);
        return screen;
    }

    /** The same, kept in its controller so that a test can leave it. */
    public static ActivityController<childrenapp_SubTaskActivity> topicScreen(int topic) {
        childrenapp_MainActivity main = startMain();
        tap((AdapterView<?>) main.findViewById(R.id.MainGrid), topic - 1);
        idle(2000);
        return Robolectric.buildActivity(childrenapp_SubTaskActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    /** A finger put down at from and lifted at to, halfway down the view. */
    public static void swipe(View view, float from, float to) {
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, y, 0));
    }

    public static <T extends Fragment> T fragment(Activity topicScreen) {
        return (T) topicScreen.getFragmentManager().findFragmentById(android.R.id.content);
    }
}
