/*
 * Shows a grid of letters from R.array.vyanjan, leaving out two of them, and opens
 * childrenapp_BarakhadiActivity for the tapped letter. onCreateView first reads the screen height
 * and width. The height sizes the grid adapter, and the width sizes the popup that the info button
 * builds later. The filtered list in letters is shared by the adapter and the click listener, so
 * both see the same positions. The info button shows a centred popup with the aboutbarakhadi text
 * and a close button.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;
import com.lorvilix.marathikidsapp.childrenapp_BarakhadiActivity;

import java.util.ArrayList;
import java.util.List;

import android.app.Fragment;

import app.alphabet.LetterGridAdapter;

public final class BarakhadiFragment extends Fragment {
    private GridView gridView;
    private List<String> letters;
    Button popupButton;
    View rootView;
    Display display;
    int screenHeight;
    int screenWidth;
    private PopupWindow popupWindow;
    private TextView popupText;
    ImageButton closeButton;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width comes from Display.getSize while height comes from DisplayMetrics, and only the
        // width is used, for the popup.
        screenWidth = size.x;
        rootView = inflater.inflate(R.layout.barakhadi_layout, container, false);
        popupButton = (Button) rootView.findViewById(R.id.btnpopup);
        letters = new ArrayList<>();
        String[] letterList = getResources().getStringArray(R.array.vyanjan);
        // Filtering keeps the array's order, so a letter's grid position equals its index in
        // letters, not its index in the resource array.
        for (String letter : letterList) {
            if (!letter.equals("ङ") && !letter.equals("ञ"))
                letters.add(letter);
        }
        gridView = (GridView) rootView.findViewById(R.id.subgrid1);
        gridView.setAdapter(new LetterGridAdapter(getActivity(), letters.toArray(new String[0]), screenHeight));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent switchIntent = new Intent(getActivity(), childrenapp_BarakhadiActivity.class);
                // "index" is the position in the filtered list, so for a letter after a skipped
                // one it is smaller than that letter's index in R.array.vyanjan. "value" carries
                // the letter itself alongside it.
                switchIntent.putExtra("index", position);
                switchIntent.putExtra("value", letters.get(position));
                startActivity(switchIntent);
            }
        });

        popupButton.setOnClickListener(new Button.OnClickListener() {
            public final void onClick(View v) {
                LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View layout = inflater2.inflate(R.layout.popupwindow, ((ViewGroup) rootView.findViewById(R.id.popup_element)));
                // Every click builds a new window, and its close handler dismisses that window.
                final PopupWindow window = popupWindow = new PopupWindow(layout);
                // The popup is 20 pixels narrower than the screen, so a 1080-pixel-wide display
                // gives a 1060-pixel popup, and its height follows its content.
                popupWindow.setWidth(screenWidth - 20);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Places the window at the centre of the screen with no offset; the view passed
                // here supplies the window token.
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                popupText = (TextView) layout.findViewById(R.id.gettext);
                closeButton = (ImageButton) layout.findViewById(R.id.getbutton);
                // The text is set after showing, and the window still reflects it because it
                // displays this same layout view.
                popupText.setText(getResources().getString(R.string.aboutbarakhadi));
                closeButton.setOnClickListener(new ImageButton.OnClickListener() {
                    public final void onClick(View view) {
                        window.dismiss();
                    }
                });
            }
        });
        return rootView;
    }
}
