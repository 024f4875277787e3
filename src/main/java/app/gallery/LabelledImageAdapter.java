/*
 * Fills a list with rows of an image and a caption, taking the caption from names and the image
 * from imageIds at the same position. The row count comes from names through ArrayAdapter, so
 * imageIds needs at least as many entries. Row views are inflated from customlistadapter and
 * cached in a ViewHolder. They are sized from itemSize, and their colours alternate by row parity.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;

import com.squareup.picasso.Picasso;

final class LabelledImageAdapter extends ArrayAdapter<String> {
    Activity activity;
    String[] labels;
    int[] imageIds;
    int itemSize;

    public LabelledImageAdapter(Activity activity, String[] names, int[] imageIds, int itemSize) {
        super(activity, R.layout.single_grid, names);
        this.activity = activity;
        labels = names;
        this.itemSize = itemSize;
        this.imageIds = imageIds;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.customlistadapter, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imageView1);
            holder.label = (TextView) convertView.findViewById(R.id.Imagetext);
            // The default image size is one eighth of itemSize. It stays when itemSize falls
            // outside the ranges below, and in that case the caption keeps the layout's own text
            // size.
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 8, itemSize / 8));
            holder.image.setPadding(5, 10, 5, 10);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        // Smaller itemSize values get larger fractions. An itemSize of 800 takes the middle branch
        // and gives text size 20 with a 114 by 114 image. An itemSize of 500 gives text size 25
        // with an 83 by 83 image.
        if (itemSize >= 1000 && itemSize < 1300) {
            holder.label.setTextSize(itemSize / 50);
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 8, itemSize / 8));
        } else if (itemSize >= 700 && itemSize < 1000) {
            holder.label.setTextSize(itemSize / 40);
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 7, itemSize / 7));
        } else if (itemSize >= 400 && itemSize < 700) {
            holder.label.setTextSize(itemSize / 20);
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 6, itemSize / 6));
        }
        int backgroundResId;
        // Even rows get light text on fancy_back1 and odd rows get dark text on fancy_back2. Both
        // are set on every bind, so a recycled row takes the colours of its new position.
        if (position % 2 == 0) {
            holder.label.setTextColor(Color.parseColor("#f1f1f1"));
            backgroundResId = R.drawable.fancy_back1;
        } else {
            holder.label.setTextColor(Color.parseColor("#5D4037"));
            backgroundResId = R.drawable.fancy_back2;
        }
        convertView.setBackgroundResource(backgroundResId);
        Picasso.with(activity).load(imageIds[position]).into(holder.image, null);
        holder.label.setText(labels[position]);
        return convertView;
    }


    static final class ViewHolder {
        ImageView image;
        TextView label;
    }
}
