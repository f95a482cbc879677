/*
 * Shows a row of icon options with labels, read from three parallel arrays by position. icons sets
 * the item count, so colors and labels need at least as many entries. A tap marks that position as
 * selected, reports it to the FontPickListener and rebinds all rows. The selected row shows its
 * colors image tinted with color l, while every other row shows its icons image tinted with color
 * n in the asset font. clearSelection resets the selection to -1, which matches no row.
 */
package adapter;

import app.databinding.ItemHeaderBaseBinding;

import listener.FontPickListener;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import video.poster.maker.R;

public class OptionAdapter extends RecyclerView.Adapter {

    Activity activity;
    int[] colors;
    int[] icons;
    String[] labels;
    private FontPickListener listener;
    /**
     * -1 means nothing is selected, since no position equals it.
     */
    private int selected = -1;
    private Typeface font;

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        ItemHeaderBaseBinding binding;

        public OptionViewHolder(ItemHeaderBaseBinding view) {
            super(view.getRoot());
            binding = view;
        }
    }

    public OptionAdapter(int[] iconsList, int[] colorsList, String[] labelsList, Activity acty) {
        this.icons = iconsList;
        this.labels = labelsList;
        this.colors = colorsList;
        this.activity = acty;
        // The font is loaded once from assets here and reused on every bind.
        this.font = Typeface.createFromAsset(this.activity.getAssets(), AppConstants.FONT_PATH);
    }

    public int getItemCount() {
        return this.icons.length;
    }

    public void bindItem(OptionViewHolder holder, final int position) {
        holder.binding.rowContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OptionAdapter.this.selected = position;
                // Called without a null check, so setListener must run before the first tap; the
                // path argument is always empty.
                OptionAdapter.this.listener.onItemPicked(null, position, "", OptionAdapter.this.activity);
                OptionAdapter.this.notifyDataSetChanged();
            }
        });
        // The selected branch returns early and sets neither the icons image nor the typeface.
        if (this.selected == position) {
            holder.binding.thumbImage.setImageResource(this.colors[position]);
            holder.binding.thumbImage.setColorFilter(ContextCompat.getColor(this.activity, R.color.l));
            holder.binding.captionText.setText(this.labels[position]);
            holder.binding.captionText.setTextColor(this.activity.getResources().getColor(R.color.l));
            return;
        }
        // The colors image set here is replaced a few steps later by icons[position], so an
        // unselected row ends up showing its icon.
        holder.binding.thumbImage.setImageResource(this.colors[position]);
        holder.binding.thumbImage.setColorFilter(ContextCompat.getColor(this.activity, R.color.n));
        holder.binding.captionText.setText(this.labels[position]);
        holder.binding.captionText.setTextColor(this.activity.getResources().getColor(R.color.n));
        holder.binding.thumbImage.setImageResource(this.icons[position]);
        holder.binding.captionText.setText(this.labels[position]);
        holder.binding.captionText.setTextColor(this.activity.getResources().getColor(R.color.n));
        holder.binding.captionText.setTypeface(this.font);
    }

    public OptionAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pm_crop_item, parent,false));
    }

    public void clearSelection() {
        this.selected = -1;
        notifyDataSetChanged();
    }

    public void setListener(FontPickListener listener2) {
        this.listener = listener2;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OptionViewHolder) holder, position);
    }
}
