/*
 * Shows a reorderable list of local font files, with each row naming a font by its file name and
 * drawing that name in the font itself. BaseDragAdapter receives the same context and list and
 * handles dragging. Every bind goes from onBindViewHolder through bindDragTouch, which fills the
 * row before handing off to the base class. Taps on the name and on the action icon go to a
 * FontSelectListener. Both taps read the row's adapter position at click time, so the fonts list
 * must match the rows on screen.
 */
package app.store.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.model.FontModel;
import video.poster.maker.designer.store.utils.dragview.BaseDragAdapter;
import video.poster.maker.designer.store.utils.dragview.DragViewHolder;

public class FontDragAdapter extends BaseDragAdapter {

    Context context;
    ArrayList<FontModel> fonts;
    FontSelectListener listener;

    /**
     * onFontChosen gets the path of the tapped font. onFontOrdered also gets the row's current
     * position and the model's order value.
     */
    public interface FontSelectListener {
        void onFontChosen(String font);

        void onFontOrdered(String font, int position, int order);
    }


    private final class FontDragViewHolder extends DragViewHolder {
        ImageView preview;
        TextView nameView;
        ImageView actionView;

        FontDragViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.font_drag_handle);
            nameView = itemView.findViewById(R.id.font_drag_name);
            actionView = itemView.findViewById(R.id.font_drag_action);

            // Returning true accepts every drag event that reaches the handle view.
            preview.setOnDragListener((v, event) -> true);
            nameView.setOnClickListener(this::onNameClick);
        }

        private void onNameClick(View view) {
            // Reads the position when the click happens rather than at creation, because one
            // holder is reused for many rows.
            listener.onFontChosen(fonts.get(getAdapterPosition()).getFontPath());
        }
    }

    public FontDragAdapter(Context context, ArrayList<FontModel> fonts, FontSelectListener listener) {
        super(context, fonts);
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindDragTouch((DragViewHolder) holder, position);
    }

    @Override
    public FontDragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_font_drag, parent, false);
        return new FontDragViewHolder(view);
    }

    @Override
    public void bindDragTouch(DragViewHolder dragItemHolder, int position) {
        // The label is the last path segment cut at its first dot. For example,
        // "/fonts/Roboto-Bold.ttf" becomes "Roboto-Bold", and "a.b.ttf" becomes only "a".
        String font = fonts.get(position).getFontPath();
        String[] path = font.split("/");
        String name = path[path.length - 1].split("\\.")[0];

        FontDragViewHolder holder = (FontDragViewHolder) dragItemHolder;
        setHandleViewId(holder.preview.getId());
        holder.nameView.setText(name);

        // The typeface is set on both the success and the fallback paths. Without that, a recycled
        // holder would keep the previous row's font when the file is missing or
        // Typeface.createFromFile throws.
        File file = new File(fonts.get(position).getFontPath());
        if (file.exists()) {
            try {
                Typeface tf = Typeface.createFromFile(file);
                holder.nameView.setTypeface(tf);
            } catch (RuntimeException e) {
                holder.nameView.setTypeface(Typeface.SANS_SERIF);
            }
        } else {
            holder.nameView.setTypeface(Typeface.SANS_SERIF);
        }
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, like the name click, so it follows rows that
                // were moved after binding.
                int current = holder.getAdapterPosition();
                listener.onFontOrdered(fonts.get(current).getFontPath(),current,fonts.get(current).getOrder());
            }
        });

        // The base class is called after the handle id, text and listeners are set for this row.
        super.bindDragTouch(dragItemHolder, position);
    }
}
