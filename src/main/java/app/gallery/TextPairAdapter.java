/*
 * Puts each English name in a row's text1 through the array adapter and sets text2 to the Marathi
 * entry at the same position.
 */
package app.gallery;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * A row with an English name over its Marathi name, both read at the row's position.
 */
final class TextPairAdapter extends ArrayAdapter<String> {
    String[] marathi;
    int screenHeight;

    public TextPairAdapter(Activity activity, String[] english, String[] marathi, int screenHeight) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1, english);
        this.marathi = marathi;
        this.screenHeight = screenHeight;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TextView text2 = (TextView) row.findViewById(android.R.id.text2);
        // marathi is indexed by the English list's position, so it needs at least as many entries
        // as english has.
        text2.setText(marathi[position]);
        // Only text2 is resized: a 1920 px screen gives 76 px text, since 1920 / 25 truncates.
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeight / 25);
        return row;
    }
}
