/*
 * Shows sticker categories as data-bound rows, each with the model's name and an icon loaded from
 * BASE_URL plus the model's icon path. One row is highlighted by its text colour, starting with
 * the first. A tap reports the index to the FontPickListener, then moves selectedIndex and
 * notifies only the old and new rows. When a holder is created, every text view under its right
 * panel gets the asset font, found by walking nested view groups recursively.
 */
package adapter;

import app.databinding.ItemSideBaseBinding;

import listener.FontPickListener;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.model.StickerModel;

import app.ui.AdHelper;

public class StickerPickerAdapter extends RecyclerView.Adapter {

    Activity activity;
    ArrayList items;
    AdHelper fileHelper;
    /**
     * Index of the highlighted row; 0 highlights the first category from the start.
     */
    int selectedIndex = 0;
    private FontPickListener listener;

    public StickerPickerAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Recurses into nested ViewGroups; Button and EditText are TextView subclasses, so the
     * TextView branch catches them, and a new Typeface is created from assets for each text view
     * found.
     */
    private void applyTypeface(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
            } else if (child instanceof Button) {
                ((TextView) child).setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
            } else if (child instanceof EditText) {
                ((TextView) child).setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so each row has its own holder and font setup.
        return position;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSideBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pm_artwork_listrow, parent, false);
        BindingHolder holder = new BindingHolder(binding);
        binding.getRoot().setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        BindingHolder holder = (BindingHolder) viewHolder;
        bindItem(holder, position);
    }

    public void bindItem(BindingHolder holder, final int index) {
        // A new AdHelper is made on each bind, and it supplies the BASE_URL that prefixes the icon
        // path.
        fileHelper = new AdHelper(activity);
        // Both branches set the same name and icon; only the text colour differs, o for the
        // selected row and n for the rest.
        if (selectedIndex == index) {
            holder.binding.labelText.setText(((StickerModel) (items.get(index))).getName());
            Glide.with(activity)
                    .load(fileHelper.getString(AppConstants.BASE_URL) + ((StickerModel) (items.get(index))).getIcon())
                    .into(holder.binding.iconView);
            holder.binding.labelText.setTextColor(activity.getResources().getColor(R.color.o));
        } else {
            holder.binding.labelText.setText(((StickerModel) (items.get(index))).getName());
            holder.binding.labelText.setTextColor(activity.getResources().getColor(R.color.n));
            Glide.with(activity)
                    .load(fileHelper.getString(AppConstants.BASE_URL) + ((StickerModel) (items.get(index))).getIcon())
                    .into(holder.binding.iconView);
        }
        // Items are cast to StickerModel on every bind, so the list must hold only StickerModel
        // entries.
        holder.binding.leftPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before the highlight moves, with an empty path and no
                // first argument; it must be set through setListener first.
                listener.onItemPicked(null, index, "", activity);
                notifyItemChanged(selectedIndex);
                selectedIndex = index;
                notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        ItemSideBaseBinding binding;

        public BindingHolder(ItemSideBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Fonts are applied once per holder, not on every bind.
            applyTypeface(binding.rightPanel);
        }
    }

    public void setListener(FontPickListener listener) {
        this.listener = listener;
    }
}
