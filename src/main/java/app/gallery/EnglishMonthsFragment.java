/*
 * Shows the months in a ListView through a TextPairAdapter that pairs the englishmonths string
 * array with the englistomarathihmonths array. Tapping a row releases the last player and plays
 * monthRecordings at that row's position. onDestroy() releases whatever player is left.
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

public final class EnglishMonthsFragment extends android.app.Fragment {
    private ListView monthsList;
    int screenHeight;
    MediaPlayer player;
    /**
     * The index is the list position, so the array order must match the englishmonths array:
     * position 0 plays month1.
     */
    private int[] monthRecordings;

    public EnglishMonthsFragment() {
        this.monthRecordings = new int[] { R.raw.month1, R.raw.month2, R.raw.month3, R.raw.month4, R.raw.month5, R.raw.month6, R.raw.month7, R.raw.month8, R.raw.month9, R.raw.month10, R.raw.month11, R.raw.month12 };
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // screenHeight is in pixels and is passed only to the adapter.
        this.screenHeight = displayMetrics.heightPixels;
        final View inflate = layoutInflater.inflate(R.layout.englishmonths_layout, viewGroup, false);
        (this.monthsList = (ListView)inflate.findViewById(R.id.listView1)).setAdapter(new TextPairAdapter(this.getActivity(), this.getResources().getStringArray(R.array.englishmonths), this.getResources().getStringArray(R.array.englistomarathihmonths), this.screenHeight));
        this.monthsList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // Only one player is kept. A tap during playback releases it, which ends that
                // recording before the next one is created.
                if (EnglishMonthsFragment.this.player != null) {
                    EnglishMonthsFragment.this.player.release();
                }
                // A list with more than twelve rows would make this index throw
                // ArrayIndexOutOfBoundsException.
                EnglishMonthsFragment.this.player = MediaPlayer.create(EnglishMonthsFragment.this.getActivity(), EnglishMonthsFragment.this.monthRecordings[position]);
                EnglishMonthsFragment.this.player.start();
            }
        });
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This is the only release besides the one on each tap, so the last player lives until the
        // fragment is destroyed.
        if (this.player != null) {
            this.player.release();
        }
    }
}
