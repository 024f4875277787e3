/*
 * Builds a four-column grid in code from the enslishalpha string array, sized from the display
 * height, and starts the detail activity with the tapped position as the "index" extra.
 */
package app.gallery;

import android.content.Intent;
import android.app.Fragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorvilix.marathikidsapp.R;
import com.lorvilix.marathikidsapp.childrenapp_Detail_Activity;

import app.alphabet.LetterGridAdapter;

/**
 * The 26 English letters in a grid. A tap opens the detail screen at that letter; the detail
 * screen picks the English set from the menu's "index" preference.
 */
public final class EnglishFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // These are the default display's metrics, so the cell sizes follow the whole screen
        // height rather than the height of the fragment's container.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(4);
        grid.setAdapter(new LetterGridAdapter(getActivity(), getResources().getStringArray(R.array.enslishalpha), displayMetrics.heightPixels));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent switchIntent = new Intent(getActivity(), childrenapp_Detail_Activity.class);
                // Only the grid position goes into the intent, not the letter string, so a tap on
                // the last of the 26 cells sends 25.
                switchIntent.putExtra("index", position);
                startActivity(switchIntent);
            }
        });
        return grid;
    }
}
