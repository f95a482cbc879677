/*
 * Shows each language as a spinner row. The adapter pairs two parallel arrays by index and builds
 * each row's label from them, in the same way for the closed spinner and its drop-down list.
 */
package api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner rows for the language dialog: each language's own name, with its English name after it
 * when the two differ.
 */
public class LanguageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] names;
    /**
     * Supplies the selectable value and the main label; names is the text shown in parentheses.
     */
    private final String[] items;

    public LanguageAdapter(Context context, String[] names, String[] items) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The shorter array sets the count, so arrays of unequal length never index past either
        // end.
        return Math.min(names.length, items.length);
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View row(int layout, int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        // For example, "Deutsch" with "German" gives "Deutsch (German)", while "English" with
        // "English" gives just "English"; the comparison is case-sensitive.
        String label = items[position].equals(names[position])
                ? items[position] : items[position] + " (" + names[position] + ")";
        ((TextView) view.findViewById(android.R.id.text1)).setText(label);
        return view;
    }
}
