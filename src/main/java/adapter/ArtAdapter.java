/*
 * Shows a list of art categories, each row with a name and an icon that Glide loads from a stored
 * base URL plus the model's icon path, and tracks one selected row. A tap first reports the row
 * index to the FontPickListener given through setListener. It then moves the selection and rebinds
 * the old and new rows, so only the new one has the selected text color. Each position is its own
 * view type, so a holder made for one row is only reused for that same row. Each holder applies
 * the asset font to its right panel once, when it is created.
 */
package adapter;

import app.databinding.ItemSideBaseBinding;

import listener.FontPickListener;

import app.ui.AdHelper;

import app.poster.ui.AppConstants;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.model.PMArtModel;

public class ArtAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList items;
    /**
     * Index of the highlighted row; it starts at the first item and changes only on a tap.
     */
    int selectedPosition = 0;
    AdHelper mediaUrls;
    private FontPickListener listener;
    public ArtAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Returning the position makes every row a distinct view type, so the viewType passed to
     * onCreateViewHolder equals the row's index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @NonNull
    @Override
    public ArtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {

        ItemSideBaseBinding  itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pm_artwork_listrow, parent, false);
        ArtViewHolder viewHolder = new ArtViewHolder(itemBinding);
        // Because the view type equals the position, each row view gets an id equal to its index.
        viewHolder.itemView.setId(position);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return viewHolder;
    }
    /**
     * Items must be PMArtModel instances; the icon URL is the string stored under BASE_URL
     * followed by the item's icon path, and the two branches differ only in text color.
     */
    public void bindItem(final ArtViewHolder holder, final int position) {

        mediaUrls = new AdHelper(activity);

        if (selectedPosition == position) {
            holder.binding.labelText.setText(((PMArtModel)items.get(position)).getName());
            holder.binding.labelText.setTextColor(activity.getResources().getColor(R.color.text_selected));
            Glide.with(activity).load(mediaUrls.getString(AppConstants.BASE_URL)+((PMArtModel)items.get(position)).getIcon()).into(holder.binding.iconView);

        } else {
            holder.binding.labelText.setText(((PMArtModel)items.get(position)).getName());
            holder.binding.labelText.setTextColor(activity.getResources().getColor(R.color.text_unselected));
            Glide.with(activity).load(mediaUrls.getString(AppConstants.BASE_URL)+((PMArtModel)items.get(position)).getIcon()).into(holder.binding.iconView);
        }
        holder.binding.leftPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setListener must be called before any row is tapped, since the listener is
                // called without a check; it receives the index before the selection moves.
                listener.onItemPicked(null,position,"",activity);
                // Rebinding the old row first clears its highlight, and after the index moves,
                // rebinding the new one colors it; e.g. tapping row 3 while row 0 is selected
                // redraws rows 0 and 3.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        });
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ArtViewHolder) holder, position);
    }
    public void setListener(FontPickListener listener) {
        this.listener = listener;
    }

    public  class ArtViewHolder extends RecyclerView.ViewHolder {
        ItemSideBaseBinding binding ;
        public ArtViewHolder(ItemSideBaseBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            applyTypeface(binding.rightPanel);
        }
    }

    /**
     * Walks the view tree depth first and sets the font loaded from the asset at FONT_PATH on each
     * text view it reaches; a new Typeface is created for every such view.
     */
    public void applyTypeface(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                applyTypeface((ViewGroup) child);
            } else if (child instanceof TextView) {
                Typeface tf = Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH);
                ((TextView) child).setTypeface(tf);
            }else if (child instanceof Button) {
                Typeface tf = Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH);
                ((TextView) child).setTypeface(tf);
            } else if (child instanceof EditText) {
                Typeface tf = Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH);
                ((TextView) child).setTypeface(tf);
            }
        }
    }
}
