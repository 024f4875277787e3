/*
 * Lists the month names from R.array.marathimonths with pictures. A tap plays that month's sound
 * and zooms its picture from the row until it fills the container view. onItemClick puts the row's
 * bounds and the container's bounds into the same local coordinates and widens the row bounds to
 * the container's aspect ratio. It then animates X, Y and scale from those bounds to full size,
 * and tapping the enlarged image runs the animation back and restores the row. currentAnimator is
 * shared by both directions, so a new animation cancels any still running. player holds one
 * MediaPlayer at a time, released before each new sound and when the view goes.
 */
package app.gallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import android.app.Fragment;

import com.lorvilix.marathikidsapp.R;

import com.squareup.picasso.Picasso;

public final class MarathiMonthsFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private LabelledImageAdapter monthsAdapter;
    /**
     * onItemClick indexes this array and monthSounds by row position. Both need an entry for
     * every name in R.array.marathimonths, in the same order.
     */
    private int[] monthRawIds = new int[]{R.raw.chaitra, R.raw.vaishakh, R.raw.jeshth, R.raw.ashadh,
            R.raw.shrawan, R.raw.bhadrapat, R.raw.ashwin, R.raw.kartik,
            R.raw.margshirsh, R.raw.paush, R.raw.magh, R.raw.phalgun};
    private int[] monthSounds = new int[]{R.raw.marathi1, R.raw.marathi2, R.raw.marathi3,
            R.raw.marathi4, R.raw.marathi5, R.raw.marathi6,
            R.raw.marathi7, R.raw.marathi8, R.raw.marathi9,
            R.raw.marathi10, R.raw.marathi11, R.raw.marathi12};
    MediaPlayer player;
    int screenHeight;
    View rootView;
    Animator currentAnimator;
    int animDuration;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        rootView = inflater.inflate(R.layout.marathi_months_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.ListDays);
        // screenHeight is passed as the adapter's itemSize, so the adapter's size ranges apply to
        // screen heights.
        monthsAdapter = new LabelledImageAdapter(getActivity(), getResources().getStringArray(R.array.marathimonths), monthRawIds, screenHeight);
        listView.setAdapter(monthsAdapter);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(this);
        // The platform's short animation time is used for both the zoom in and the zoom out.
        animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) player.release();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Frees the sound player together with the view, and the next tap creates a new one.
        if (player != null) player.release();
    }

    public final void onItemClick(AdapterView<?> parent, View parentView, int position, long id) {
        // Releasing first keeps only one sound playing and frees the earlier player.
        if (player != null) player.release();
        // position indexes monthSounds directly, so the sound follows the row order of the list.
        player = MediaPlayer.create(getActivity(), monthSounds[position]);
        player.start();
        View rView = rootView;
        int monthRawId = monthRawIds[position];
        // Cancelling a running zoom triggers its cancel listener, which clears currentAnimator. If
        // that zoom was a zoom-out, its row is also restored and the image hidden before this new
        // zoom starts.
        if (currentAnimator != null) currentAnimator.cancel();
        final ImageView expandedImage = (ImageView) rView.findViewById(R.id.Expandedimage);
        Picasso.with(getActivity()).load(monthRawId).into(expandedImage, null);
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        // Both rectangles arrive in screen coordinates. globalOffset receives the container's
        // screen position, and subtracting it makes both rectangles relative to the container.
        parentView.getGlobalVisibleRect(startBounds);
        rView.findViewById(R.id.container).getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        // Compares aspect ratios to pick which side sets startScale. For a 1000x200 row and a
        // 1000x1600 container, the else branch runs: startScale is 1.0 and the top and bottom move
        // out by (1600-200)/2 = 700, so the scaled image is centred on the row.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float startWidth = startScale * finalBounds.width();
            float deltaWidth = (startWidth - startBounds.width()) / 2;
            // Example for this branch: a 300 by 300 row in a 1000 by 500 container gives
            // startScale 0.6 and startWidth 600. Left and right then each move out by 150, which
            // centres the widened bounds on the row.
            startBounds.left -= deltaWidth;
            startBounds.right += deltaWidth;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float deltaHeight = (startScale * finalBounds.height() - startBounds.height()) / 2;
            startBounds.top -= deltaHeight;
            startBounds.bottom += deltaHeight;
        }
        // Hiding the row makes the enlarged image look like the row growing. The row comes back
        // only when a zoom-out ends or is cancelled.
        parentView.setAlpha(0f);
        expandedImage.setVisibility(View.VISIBLE);
        // A top-left pivot keeps scaling anchored where X and Y place the view, so
        // startBounds.left and top mark the image's corner in every frame.
        expandedImage.setPivotX(0f);
        expandedImage.setPivotY(0f);
        AnimatorSet set = new AnimatorSet();
        set
                .play(ObjectAnimator.ofFloat(expandedImage, View.X, startBounds.left,
                        finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImage, View.Y, startBounds.top,
                        finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImage, View.SCALE_Y, startScale, 1f));
        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            public final void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            public final void onAnimationCancel(Animator animation) {
                currentAnimator = null;
            }
        });
        set.start();
        // Stored after start so that the next tap or the zoom-out can cancel this set.
        currentAnimator = set;
        // The close listener uses this copy to shrink back to the same scale the zoom started
        // from.
        final float startScaleFinal = startScale;
        expandedImage.setOnClickListener(new ImageView.OnClickListener() {
            public final void onClick(View view) {
                if (currentAnimator != null) currentAnimator.cancel();
                AnimatorSet set = new AnimatorSet();
                // Each animator is given only an end value, so it starts from the image's current
                // X, Y and scale, which lets a zoom-out begin partway through a zoom-in.
                set.play(ObjectAnimator
                        .ofFloat(expandedImage, View.X, startBounds.left))
                        .with(ObjectAnimator
                                .ofFloat(expandedImage,
                                        View.Y, startBounds.top))
                        .with(ObjectAnimator
                                .ofFloat(expandedImage,
                                        View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator
                                .ofFloat(expandedImage,
                                        View.SCALE_Y, startScaleFinal));
                set.setDuration(animDuration);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    public final void onAnimationEnd(Animator animation) {
                        currentAnimator = null;
                        parentView.setAlpha(1f);
                        // GONE takes the image out of layout until the next tap makes it visible
                        // again.
                        expandedImage.setVisibility(View.GONE);
                    }
                    public final void onAnimationCancel(Animator animation) {
                        currentAnimator = null;
                        parentView.setAlpha(1f);
                        expandedImage.setVisibility(View.GONE);
                    }
                });
                set.start();
                currentAnimator = set;
            }
        });
    }
}
