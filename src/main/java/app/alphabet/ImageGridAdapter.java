/*
 * Binds each GridItem in the adapter's list to a single_grid cell, setting that cell's icon and
 * its title text by position.
 */
package app.alphabet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;

import java.util.ArrayList;

/**
 * The main-menu grid: each single_grid cell shows its item's icon and title.
 */
public final class ImageGridAdapter extends ArrayAdapter<GridItem> {

    public ImageGridAdapter(Context context, ArrayList<GridItem> items) {
        super(context, R.layout.single_grid, items);
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to recycle; a reused cell has both its icon and its
        // title overwritten below, so it shows nothing from its last position.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.single_grid, parent, false);
        GridItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.imageView1)).setImageResource(item.getImageId());
        ((TextView) convertView.findViewById(R.id.Imagetext)).setText(item.getTitle());
        return convertView;
    }
}
