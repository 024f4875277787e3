/*
 * Shows each string in a center_text1 TextView, with the cell height and text size both derived
 * from the screen height passed in.
 */
package app.alphabet;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvilix.marathikidsapp.R;

/**
 * One letter a cell. Cells are a tenth of the screen height high, with the letter at half that.
 */
public final class LetterGridAdapter extends ArrayAdapter<String> {
    int screenHeight;

    public LetterGridAdapter(Context context, String[] letters, int screenHeight) {
        super(context, R.layout.center_text1, letters);
        this.screenHeight = screenHeight;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // The base getView result is cast straight to TextView, so center_text1 must have a
        // TextView as its root.
        TextView text = (TextView) super.getView(position, convertView, parent);
        // Integer division: a 1920 px screen gives 192 px cells and 96 px text, and a height under
        // 20 gives a text size of 0.
        text.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, screenHeight / 10));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 20);
        text.setGravity(Gravity.CENTER);
        return text;
    }
}
