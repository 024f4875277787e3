/*
 * Shows a game menu of four buttons, all served by one click listener built in the constructor.
 * The letter, number and picture buttons each start childrenapp_Game_Activity and then store 1, 2
 * or 3 under the key "id" in the private "Gameoption" preferences. The memory button starts
 * childrenapp_MemoryGameActivity and writes nothing. onCreateView() opens the preferences, creates
 * the editor the listener writes through, inflates the layout and attaches the listener, so that
 * work must happen before any click.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvilix.marathikidsapp.R;
import com.lorvilix.marathikidsapp.childrenapp_Game_Activity;
import com.lorvilix.marathikidsapp.childrenapp_MemoryGameActivity;

/**
 * The Button fields exist only to attach the listener; nothing else reads them.
 */
public final class GameMenuFragment extends android.app.Fragment {
    Context context;
    SharedPreferences.Editor editor;
    private Button letterButton;
    private Button memoryButton;
    private Button numberButton;
    SharedPreferences preferences;
    private Button picButton;

    /**
     * Built in the constructor so one listener serves all four buttons. It uses editor, which is
     * set only in onCreateView(); clicks can only arrive after it because the buttons are inflated
     * there.
     */
    final View.OnClickListener clickListener;

    /**
     * The listener is created here but can first run only after onCreateView() has set editor.
     */
    public GameMenuFragment() {
        this.clickListener = new View.OnClickListener() {
            public final void onClick(final View view) {
                Intent intent = null;
                // Only the four menu ids do anything; any other id falls through and starts
                // nothing.
                switch (view.getId()) {
                    case R.id.Letterbtn: {
                        intent = new Intent(GameMenuFragment.this.getActivity(), childrenapp_Game_Activity.class);
                        // startActivity() only queues the launch, so the putInt() and commit()
                        // below still finish within this click handler.
                        GameMenuFragment.this.startActivity(intent);
                        GameMenuFragment.this.editor.putInt("id", 1);
                        // commit() writes to storage at once, on the calling thread.
                        GameMenuFragment.this.editor.commit();
                        break;
                    }
                    case R.id.Numberbtn: {
                        intent = new Intent(GameMenuFragment.this.getActivity(), childrenapp_Game_Activity.class);
                        GameMenuFragment.this.startActivity(intent);
                        // The value 2 replaces whatever was stored before, because all three game
                        // buttons use the same "id" key.
                        GameMenuFragment.this.editor.putInt("id", 2);
                        GameMenuFragment.this.editor.commit();
                        break;
                    }
                    case R.id.Picbtn: {
                        intent = new Intent(GameMenuFragment.this.getActivity(), childrenapp_Game_Activity.class);
                        GameMenuFragment.this.startActivity(intent);
                        GameMenuFragment.this.editor.putInt("id", 3);
                        GameMenuFragment.this.editor.commit();
                        break;
                    }
                    case R.id.memory_btn: {
                        // No "id" is written, so the preferences keep the value from the last
                        // letter, number or picture choice.
                        GameMenuFragment.this.startActivity(new Intent(GameMenuFragment.this.getActivity(), childrenapp_MemoryGameActivity.class));
                        break;
                    }
                }
            }
        };
    }


    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        // One editor is created per view and reused for every click.
        this.preferences = this.getActivity().getSharedPreferences("Gameoption", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
        // context is assigned here and is not read anywhere in this fragment.
        this.context = this.getActivity();
        final View inflate = layoutInflater.inflate(R.layout.game_layout, viewGroup, false);
        this.numberButton = (Button)inflate.findViewById(R.id.Numberbtn);
        this.letterButton = (Button)inflate.findViewById(R.id.Letterbtn);
        this.picButton = (Button)inflate.findViewById(R.id.Picbtn);
        this.memoryButton = (Button)inflate.findViewById(R.id.memory_btn);
        // One listener object serves all four buttons and tells them apart by view id.
        this.letterButton.setOnClickListener(this.clickListener);
        this.numberButton.setOnClickListener(this.clickListener);
        this.picButton.setOnClickListener(this.clickListener);
        this.memoryButton.setOnClickListener(this.clickListener);
        return inflate;
    }
}
