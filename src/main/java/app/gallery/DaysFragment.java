/*
 * Lists the days of the week in a ListView. Each row comes from a LabelledImageAdapter built from
 * the days string array, the weekday resources and the screen height. Tapping a row releases the
 * previous player and starts a new one for the recording at that row's position. Any player left
 * is released in both onDestroyView() and onDestroy().
 */
package app.gallery;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvilix.marathikidsapp.R;

/**
 * Lists the seven days. Tapping a row plays dayRecordings at that row; weekdayImages is only
 * handed to the adapter.
 */
public final class DaysFragment extends android.app.Fragment implements android.widget.AdapterView.OnItemClickListener {
    LabelledImageAdapter dayAdapter;
    private ListView daysList;
    /**
     * Measured in onCreateView() and passed only to the adapter.
     */
    int screenHeight;
    /**
     * Null until the first tap, then always the player for the last tapped row.
     */
    MediaPlayer player;
    private int[] dayRecordings;
    private int[]   weekdayImages;

    public DaysFragment() {
        // The order is the list order: the row at position 0 plays day1. A row position of seven
        // or more would throw ArrayIndexOutOfBoundsException here.
        this.dayRecordings = new int[] { R.raw.day1, R.raw.day2, R.raw.day3, R.raw.day4, R.raw.day5, R.raw.day6, R.raw.day7 };
        this.weekdayImages = new int[] { R.raw.sunday, R.raw.monday, R.raw.tuesday, R.raw.wednesday, R.raw.thusday, R.raw.friday, R.raw.saturday };
    }


    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        final View inflate = layoutInflater.inflate(R.layout.days_layout, viewGroup, false);
        this.daysList = (ListView)inflate.findViewById(R.id.DaysList);
        // The labels come from R.array.days and the images from weekdayImages, so both should list
        // the days in the same order.
        this.dayAdapter = new LabelledImageAdapter(this.getActivity(), this.getResources().getStringArray(R.array.days), this.weekdayImages, this.screenHeight);
        this.daysList.setAdapter(this.dayAdapter);
        this.daysList.setOnItemClickListener(this);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.player != null) {
            this.player.release();
        }
    }

    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Releasing first keeps a single player alive, and a new tap cuts off a recording that is
        // still playing.
        if (this.player != null) {
            this.player.release();
        }
        this.player = MediaPlayer.create(this.getActivity(), this.dayRecordings[position]);
        this.player.start();
    }
}
