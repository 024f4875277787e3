/*
 * Fills a Gallery with square ImageViews, one for each drawable resource id in imageIds, loaded
 * through Picasso. The constructor reads a background resource from the theme's Mygallery
 * attribute once. getView applies that background to each new view and reuses views through a
 * ViewHolder tag.
 */
package app.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lorvilix.marathikidsapp.Styleables;

import com.squareup.picasso.Picasso;

final class ImageGalleryAdapter extends BaseAdapter {
    private Context context;
    int itemSize;
    private int backgroundResId;
    private int[] imageIds;

    public ImageGalleryAdapter(Context context, int[] imageIds, int size) {
        this.context = context;
        this.imageIds = imageIds;
        itemSize = size;
        final TypedArray array = context.obtainStyledAttributes(Styleables.Attrs.Mygallery);
        // Falls back to 0, meaning no background, when the theme does not set the attribute.
        backgroundResId = array.getResourceId(0, 0);
        array.recycle();
    }

    public final int getCount() {
        return imageIds.length;
    }

    public final Object getItem(int i) {
        return null;
    }

    public final long getItemId(int i) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = new ImageView(context);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView;
            // Each cell is a square of itemSize/5 pixels, so a size of 1000 gives 200 by 200.
            holder.image.setLayoutParams(new Gallery.LayoutParams(itemSize / 5, itemSize / 5));
            holder.image.setBackgroundResource(backgroundResId);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        // This also runs on recycled views, so Picasso replaces the image with the one for the new
        // position.
        Picasso.with(context).load(imageIds[position]).into(holder.image, null);
        return convertView;
    }



    static final class ViewHolder {
        ImageView image;
    }



}
