/*
 * Lists drawable resources as tappable images where the selection is owned by the caller: a tap
 * only reports its position to the IndexClickListener. The overlay moves only when the caller
 * calls setSelected, which refreshes every row. selectedIndex starts at 500, so no row is
 * highlighted for arrays of up to 500 entries.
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

import listener.IndexClickListener;

import video.poster.maker.R;

public class ImageOptionAdapter extends RecyclerView.Adapter {

    Context context;
    IndexClickListener listener;
    int[] resourceIds;
    int selectedIndex = 500;

    public ImageOptionAdapter(Context context, int[] resourceIds, IndexClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.resourceIds = resourceIds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.a1, parent, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ImageHolder holder = (ImageHolder) viewHolder;
        bindImage(holder, position);
    }

    public void bindImage(ImageHolder holder, final int position) {
        // Loaded without placeholder or thumbnail, so the image view stays empty until the
        // resource has loaded.
        Glide.with(context)
                .load(resourceIds[position])
                .into(holder.image);
        if (selectedIndex == position) {
            holder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.selectedOverlay.setVisibility(View.INVISIBLE);
        }
        // This tap does not move the overlay by itself; the listener must be non-null, since it is
        // called without a check.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick((position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return resourceIds.length;
    }

    public void setSelected(int position) {
        selectedIndex = position;
        // The previous index is not kept, so every row is rebound to clear the old overlay.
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
