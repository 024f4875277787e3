/*
 * Shows the directions layout and plays two audio clips one after the other through a single
 * MediaPlayer. onCreateView prepares the first clip from an android.resource URI and uses the
 * Handler to start it half a second later. When that clip finishes, onCompletion loads the second
 * clip into the same player, and playCount makes the following completion stop and release it.
 * onDestroy drops any pending Handler post and releases the player.
 */
package app.gallery;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilix.marathikidsapp.R;

import java.io.IOException;

/**
 * The fragment that shows the directions screen and plays two sound clips one after the other.
 */

public final class DirectionFragment extends Fragment implements OnCompletionListener {

	MediaPlayer player;
	Handler handler = new Handler();
    /**
     * Counts follow-up clips already started: at 0 the next completion loads the second clip, and
     * at 1 or more it ends playback.
     */
    private int playCount = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.direction_layout, container, false);
        player = new MediaPlayer();
        try {
            player.setDataSource(getActivity(), Uri.parse("android.resource://"+getActivity().getPackageName()+"/2131492978"));
            player.prepare();
            // The start is delayed by 500 ms; onDestroy removes this pending Runnable, so it does
            // not start the player if the fragment is torn down first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    player.start();
                }
            },500);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The listener is set after the try block, so it is registered even when preparing the
        // first clip threw.
        player.setOnCompletionListener(this);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (player!=null) {
			player.release();
		}		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		if (playCount <= 0) {
			try {
                // reset puts the finished player back to idle, which lets a new data source be set
                // on the same instance.
                mp.reset();
                mp.setDataSource(getActivity(),
						Uri.parse("android.resource://"+getActivity().getPackageName()+"/2131492979"));
				mp.prepare();
				mp.start();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
            playCount++;
		}else {
             mp.stop();
             mp.release();
		}

    }
}
