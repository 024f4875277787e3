/*
 * Backs a grid of memory cards: each cell is inflated from memory_card and given a fixed height,
 * and binding puts the picture for its position on the flipper's second child. getItem and
 * getItemId carry no data, so callers work by position against the same images array. Binding
 * never changes which flipper child is displayed.
 */
package app.alphabet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.lorvilix.marathikidsapp.R;

/**
 * Memory cards: each cell is a ViewFlipper cellSize high, child 0 the card back and child 1 the
 * picture at that position. A reused cell keeps the side it shows.
 */
public final class FlipperAdapter extends BaseAdapter {
    private Context context;
    private int[] images;
    private int cellSize;

    public FlipperAdapter(Context context, int[] images, int cellSize) {
        this.context = context;
        this.images = images;
        this.cellSize = cellSize;
    }

    public final int getCount() {
        // One card per array entry, duplicates included, so a pair of cards is two equal ids in
        // images.
        return images.length;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.memory_card, parent, false);
            // The height is set only when a cell is first inflated; a recycled cell keeps the
            // params it already has.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellSize));
        }
        // Only the face image is rebound here; child 0, the back, comes from the layout unchanged.
        ViewFlipper flipper = (ViewFlipper) convertView.findViewById(R.id.flipper1);
        ((ImageView) flipper.getChildAt(1)).setImageResource(images[position]);
        return convertView;
    }
}
