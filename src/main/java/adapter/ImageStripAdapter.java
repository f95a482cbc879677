/*
 * Shows a strip of drawable resources, each loaded through Glide, and marks one selected item with
 * a check mark. The selection starts at the first image and moves on a tap, or it can be set from
 * outside with setSelectedPosition. A tap redraws only the old and new rows, while the setter
 * redraws every row.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import video.poster.maker.R;

public class ImageStripAdapter extends RecyclerView.Adapter {

    int[] resIds;
    Context context;
    int selectedPosition = 0;

    public ImageStripAdapter(Context context, int[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getItemCount() {
        return resIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the view type handed to onCreateViewHolder is the
        // row's index and holders are only reused for that same index.
        return position;
    }

    @NonNull
    @Override
    public ImageStripViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_strip, parent, false);
        ImageStripViewHolder viewHolder = new ImageStripViewHolder(view);
        // This sets the id of the item view to its view type.
        view.setId(position);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return viewHolder;
    }

    public void bindItem(final ImageStripViewHolder holder, final int position) {

        Glide.with(context).asDrawable().load(resIds[position]).into(holder.image);

        if (selectedPosition == position) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space in the layout.
            holder.checkMark.setVisibility(View.INVISIBLE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redraw the previous row to clear its mark, then the new row to show it; e.g.
                // tapping index 2 while 0 is selected rebinds rows 0 and 2.
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        });
    }

    /**
     * The index is not range checked; a value outside 0 to length-1 leaves no row marked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageStripViewHolder) holder, position);
    }

    public static class ImageStripViewHolder extends RecyclerView.ViewHolder {
        ImageView image, checkMark;
        LinearLayout container;

        public ImageStripViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image_strip);
            checkMark = view.findViewById(R.id.image_check);
            container = view.findViewById(R.id.layout_strip_item);
        }
    }
}
