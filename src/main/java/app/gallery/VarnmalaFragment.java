/*
 * Shows two letter grids, one from R.array.swar and one from R.array.vyanjan. A tap on either
 * opens childrenapp_Detail_Activity with the tapped position and which grid it came from. Each
 * grid has an info button, and both buttons use this fragment as their listener. onClick tells the
 * buttons apart by identity and shows a centred popup with the matching text. onCreateView records
 * the display width that sizes those popups, so it must run before any popup click.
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
import com.lorvilix.marathikidsapp.childrenapp_Detail_Activity;

import android.app.Fragment;

import app.alphabet.LetterGridAdapter;

public final class VarnmalaFragment extends Fragment implements Button.OnClickListener {
    private GridView swarGrid;
    private LetterGridAdapter swarAdapter;
    private GridView vyanjanGrid;
    private LetterGridAdapter vyanjanAdapter;
    Button swarPopupButton;
    Button vyanjanPopupButton;
    View rootView;
    int screenHeight;
    int displayWidth, displayHeight;
    Display display;
    private PopupWindow popupWindow;
    private TextView popupText;
    ImageButton closeButton;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        rootView = inflater.inflate(R.layout.marathi_varnmala, container, false);
        swarGrid = (GridView) rootView.findViewById(R.id.subgrid1);
        vyanjanGrid = (GridView) rootView.findViewById(R.id.subgrid2);
        swarPopupButton = (Button) rootView.findViewById(R.id.btnpopup);
        vyanjanPopupButton = (Button) rootView.findViewById(R.id.btnpopup1);
        swarAdapter = new LetterGridAdapter(getActivity(), getResources().getStringArray(R.array.swar), screenHeight);
        swarGrid.setAdapter(swarAdapter);
        // Both adapters receive the screen height taken from DisplayMetrics.
        vyanjanAdapter = new LetterGridAdapter(getActivity(), getResources().getStringArray(R.array.vyanjan), screenHeight);
        vyanjanGrid.setAdapter(vyanjanAdapter);
        display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // On platform versions without getSize the call throws NoSuchMethodError, and the catch
        // falls back to the older getWidth and getHeight calls.
        try {
            display.getSize(size);
        } catch (java.lang.NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        displayWidth = size.x;
        displayHeight = size.y;
        swarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent switchIntent = new Intent(getActivity(), childrenapp_Detail_Activity.class);
                switchIntent.putExtra("index", position);
                // Together with "index", this value tells the receiver which list the position
                // belongs to: 1 for swar, 2 for vyanjan. Neither list is filtered, so positions
                // match the resource arrays.
                switchIntent.putExtra("grid", 1);
                startActivity(switchIntent);
            }
        });
        vyanjanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent switchIntent = new Intent(getActivity(), childrenapp_Detail_Activity.class);
                switchIntent.putExtra("index", position);
                switchIntent.putExtra("grid", 2);
                startActivity(switchIntent);
            }
        });
        swarPopupButton.setOnClickListener(this);
        vyanjanPopupButton.setOnClickListener(this);
        return rootView;
    }


    public final void onClick(View v) {
        // The comparison is by reference against the two stored buttons, so a click from any other
        // view does nothing.
        if (v == swarPopupButton) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.popupwindow, ((ViewGroup) rootView.findViewById(R.id.popup_element)));
            // Each click creates a new window, and the field keeps only the latest. The close
            // handler dismisses its own window.
            final PopupWindow window = popupWindow = new PopupWindow(layout);
            // The popup is 20 pixels narrower than the display, so a 720-pixel display gives a
            // 700-pixel popup with content height.
            popupWindow.setWidth(displayWidth - 20);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the window on the screen with no offset.
            popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            popupText = (TextView) layout.findViewById(R.id.gettext);
            closeButton = (ImageButton) layout.findViewById(R.id.getbutton);
            // The swar button shows aboutswar. The vyanjan branch below is the same apart from
            // showing aboutvyanjan.
            popupText.setText(getResources().getString(R.string.aboutswar));
            closeButton.setOnClickListener(new ImageButton.OnClickListener() {
                public final void onClick(View view) {
                    window.dismiss();
                }

            });
        } else if (v == vyanjanPopupButton) {
            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout1 = inflater1.inflate(R.layout.popupwindow, ((ViewGroup) rootView.findViewById(R.id.popup_element)));
            // As in the branch above, the field is overwritten, and the close button dismisses
            // window1, the window built in this click.
            final PopupWindow window1 = popupWindow = new PopupWindow(layout1);
            popupWindow.setWidth(displayWidth - 20);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(layout1, Gravity.CENTER, 0, 0);
            popupText = (TextView) layout1.findViewById(R.id.gettext);
            closeButton = (ImageButton) layout1.findViewById(R.id.getbutton);
            popupText.setText(getResources().getString(R.string.aboutvyanjan));
            closeButton.setOnClickListener(new ImageButton.OnClickListener() {
                public final void onClick(View view) {
                    window1.dismiss();
                }
            });
        }
    }

}
