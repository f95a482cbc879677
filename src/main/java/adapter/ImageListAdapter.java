/*
 * Shows drawable resources through Glide and tracks one highlighted entry inside the adapter; taps
 * move the highlight but are not reported outside it. Each position is its own view type, so
 * onCreateViewHolder builds a holder per position and stamps the view with that position as its
 * id. A tap notifies the old and the new row so that only those two rebind and toggle their
 * overlay.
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

public class ImageListAdapter extends RecyclerView.Adapter {

    Context context;
    int[] resourceIds;
    /**
     * The starting value 500 means nothing is highlighted, as long as the array has no more than
     * 500 entries.
     */
    int selectedIndex = 500;

    public ImageListAdapter(Context context, int[] resourceIds) {
        this.context = context;
        this.resourceIds = resourceIds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders from being recycled between positions.
        return position;
    }

    @Override
    public ImageListAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.X0, parent, false);
        ImageListAdapter.ImageHolder holder = new ImageListAdapter.ImageHolder(view);
        view.setId(viewType);
        // Turning off focus on the list itself on each holder creation keeps the RecyclerView from
        // taking focus.
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ImageListAdapter.ImageHolder holder = (ImageListAdapter.ImageHolder) viewHolder;
        bindImage(holder, position);
    }

    public void bindImage(ImageListAdapter.ImageHolder holder, final int position) {
        // The 0.1 thumbnail shows a tenth-size image first; e3 is shown while loading and when the
        // load fails.
        Glide.with(context)
                .load(resourceIds[position])
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.e3)
                .error(R.drawable.e3)
                .into(holder.image);
        if (selectedIndex == position) {
            holder.selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.selectedOverlay.setVisibility(View.INVISIBLE);
        }
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old index must be notified before it is overwritten, otherwise its overlay
                // would never be cleared.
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
