/*
 * Shows drawable resources with one highlighted entry that starts on the first item and can be
 * moved either by taps or by setSelected. Taps update selectedIndex and notify only the old and
 * new rows, while setSelected refreshes the whole list. Each position gets its own view type and
 * therefore its own holder.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import video.poster.maker.R;

public class ImageSelectAdapter extends RecyclerView.Adapter {

    Context context;
    int[] resourceIds;
    /**
     * Starting at 0 highlights the first entry as soon as the list appears.
     */
    int selectedIndex = 0;

    public ImageSelectAdapter(Context context, int[] resourceIds, int[] widths) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means onCreateViewHolder runs once per row and its viewType
        // equals the position.
        return position;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.W0, parent, false);
        ImageHolder holder = new ImageHolder(view);
        // Sets the id of the row view each time a holder is created.
        view.setId(viewType);
        // Clearing focusability on the list itself on every holder creation keeps the RecyclerView
        // from taking focus.
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ImageHolder holder = (ImageHolder) viewHolder;
        bindImage(holder, position);
    }

    public void bindImage(ImageHolder holder, final int position) {
        // The 0.1 thumbnail shows a small preview first; e3 stands in while loading and on
        // failure.
        Glide.with(context)
                .load(resourceIds[position])
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.e3)
                .error(R.drawable.e3)
                .into(holder.image);
        // For example, with selectedIndex 2, row 2 shows the overlay and rows 0, 1 and 3 hide it.
        if (selectedIndex == position) {
            holder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.selectedOverlay.setVisibility(View.INVISIBLE);
        }
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifying the previous index before the assignment lets that row rebind without
                // its overlay.
                notifyItemChanged(selectedIndex);
                selectedIndex = position;
                notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceIds.length;
    }

    public void setSelected(int position) {
        // Unlike a tap, this rebinds every row, since the caller's new index may be anywhere.
        selectedIndex = position;
        notifyDataSetChanged();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {

        ImageView image;
        LinearLayout clickArea;
        ImageView selectedOverlay;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.g5);
            selectedOverlay = itemView.findViewById(R.id.vf);
            clickArea = itemView.findViewById(R.id.f6);
        }
    }
}
