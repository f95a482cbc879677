/*
 * Shows font file names as a list in which each row's label is drawn in its own font. getView
 * looks for the file in four storage directories in turn and falls back to sans serif when none
 * has it. The shared selectedPosition field decides which row gets the selected colour.
 * moveToFirst and setSelectedPosition change that field and refresh the list. A click on a row is
 * passed to the FontPickListener only when the file is found in fontDir or extraFontDir.
 */
package adapter;

import listener.FontPickListener;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import storage.FontStoragePaths;
import video.poster.maker.R;

public class FontListAdapter extends BaseAdapter {
    /**
     * The click handler calls this without a null check, so setListener must run before a row
     * whose font exists is clicked.
     */
    FontPickListener listener;
    Activity activity;
    /**
     * Holds the caller's list itself, so moveToFirst reorders the caller's data in place; entries
     * are read through toString.
     */
    ArrayList fileNames;
    /**
     * Index of the row drawn in the selected colour; -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    public void setListener(FontPickListener listener) {
        this.listener = listener;
    }

    // Moves the matching font to the top of the list and marks it as selected
    public void moveToFirst(String fontName) {
        notifyDataSetChanged();
        try {
            // The File supplies only the name that is put back at the top; a missing file is fine,
            // since getName works without disk access.
            File file = new File(FontStoragePaths.fontDir + fontName);
            if (!file.exists()) {
                file = new File(FontStoragePaths.extraFontDir + fontName);
            }
            // Linear scan; for the list [A, B, C] and fontName C, the entry at index 2 matches,
            // the list becomes [C, A, B] and selectedPosition becomes 0.
            int i = 0;
            while (true) {

                if (i >= fileNames.size()) {
                    break;
                }
                String str = fileNames.get(i).toString();
                // A null fontName matches nothing and leaves selectedPosition and the list
                // unchanged.
                if (fontName != null) {
                    if (fontName.equals(str)) {
                        selectedPosition=0;
                        fileNames.remove(i);
                        fileNames.add(0, file.getName());
                        notifyDataSetChanged();
                        return;
                    }
                    // Every entry that does not match clears the selection, so when no entry
                    // matches, the highlight is removed.
                    selectedPosition=-1;
                }

                i++;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Stores the given list reference rather than a copy, so later changes by the caller show up
     * after notifyDataSetChanged.
     */
    public FontListAdapter(Activity act, ArrayList list) {
        this.activity = act;
        this.fileNames = list;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fileNames.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are looked up by index in fileNames, not through getItem or getItemId, which return
        // 0 for every row.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ViewHolder {
        TextView label;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // A new row is inflated only when there is no view to recycle; a recycled view brings its
        // ViewHolder back through the tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_font, null);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.font_name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();


        }
        try {

            // The same name is tried in four directories in a fixed order, and the first file that
            // exists supplies the typeface.
            File file = new File(FontStoragePaths.fontDir + fileNames.get(i).toString());
            File file1 = new File(FontStoragePaths.altFontDir + fileNames.get(i).toString());
            File file2 = new File(FontStoragePaths.extraFontDir + fileNames.get(i).toString());
            File file3 = new File(FontStoragePaths.backupFontDir + fileNames.get(i).toString());
            final String filename = fileNames.get(i).toString();
            holder.label.setText(filename);

            if (file.exists()) {
                holder.label.setTypeface(Typeface.createFromFile(file));
            } else if (file1.exists()) {
                holder.label.setTypeface(Typeface.createFromFile(file1));
            } else if (file2.exists()) {
                holder.label.setTypeface(Typeface.createFromFile(file2));
            } else if (file3.exists()) {
                holder.label.setTypeface(Typeface.createFromFile(file3));
            } else {
                holder.label.setTypeface(Typeface.SANS_SERIF);
            }
            // The colour is reset on every bind because a recycled row may still have the selected
            // colour from another position.
            holder.label.setTextColor(activity.getResources().getColor(R.color.font_text_normal));
            if (selectedPosition >= 0)if (i == selectedPosition)holder.label.setTextColor(activity.getResources().getColor(R.color.font_text_selected));
            final int position = i;
            final File finalFile = file;
            final File finalFile2 = file2;
            // Only fontDir and extraFontDir are checked here, so a font found only in the other
            // two directories is shown but its click does nothing.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalFile.exists()) {
                        listener.onItemPicked(null, position, filename, activity);
                    } else if (finalFile2.exists()) {
                        listener.onItemPicked(null, position, filename, activity);
                    }
                }
            });
        } catch (Exception e) {

            // Any failure, such as an unreadable font file, falls back to sans serif and the
            // colour that matches this row's selection.
            System.out.println(e.toString());
            holder.label.setTypeface(Typeface.SANS_SERIF);
            holder.label.setTextColor(activity.getResources().getColor(selectedPosition >= 0 && i == selectedPosition ? R.color.font_text_selected : R.color.font_text_normal));
        }


        return view;
    }

}
