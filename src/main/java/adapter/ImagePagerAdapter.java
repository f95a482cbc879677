/*
 * Shows a fixed set of drawable images as RecyclerView pages, each with a label from the parallel
 * labels array at the same index. The first page depends on premium status. For premium users it
 * shows a premium thumbnail and reports its index to the IndexClickListener. For other users it
 * shows its own image, and a tap goes to AdLauncher instead. Every other page always reports its
 * index to the listener.
 */
package adapter;

import launcher.AdLauncher;

import listener.IndexClickListener;

import ads.AdsHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import video.poster.maker.R;

import app.ui.AdHelper;

public class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AdHelper adHelper;
    Activity activity;
    IndexClickListener itemClickListener;
    String[] descriptions;
    private String[] labels;
    private int[] imageResIds;

    public ImagePagerAdapter(Activity activity, int[] imageResIds, String[] descriptions, String[] labels, IndexClickListener listener) {
        this.activity = activity;
        this.imageResIds = imageResIds;
        this.descriptions = descriptions;
        this.labels = labels;
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes only from imageResIds, so labels must be at least as long or binding
        // throws ArrayIndexOutOfBoundsException.
        return imageResIds.length;
    }


    @Override
    public long getItemId(int position) {
        // The position is used as the id, which holds only while the arrays keep their order.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adHelper = new AdHelper(activity);

        ImageItemViewHolder viewHolder = (ImageItemViewHolder) holder;

        viewHolder.label.setText(labels[position]);

        // Only the first slot varies its image with premium status, and AdsHelper.isPremium() is
        // read again on every bind.
        if (position == 0) {
            if (AdsHelper.isPremium()) {
                Glide.with(activity).load(R.drawable.premium_thumbnail).into(viewHolder.image);
            } else {
                Glide.with(activity).load(imageResIds[position]).into(viewHolder.image);

            }
        } else {
            Glide.with(activity).load(imageResIds[position]).into(viewHolder.image);

        }

        // The lambda captures the bound position, so the tap reports the index from the last bind
        // of this holder.
        viewHolder.itemView.setOnClickListener(v -> {
                    if (position == 0) {
                        if (AdsHelper.isPremium()) {
                            itemClickListener.onItemClick(position);
                        } else {
                            // A non-premium tap on the first page never reaches the listener;
                            // AdLauncher is launched with three null arguments.
                            AdLauncher.launch(activity, null, null, null);
                        }
                    } else {
                        itemClickListener.onItemClick(position);
                    }
                }
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        ImageItemViewHolder viewHolder;
        // attachToRoot is false because RecyclerView attaches item views itself.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_pager, parent, false);
        viewHolder = new ImageItemViewHolder(v);
        return viewHolder;
    }

    public static class ImageItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView label; // Thumbnail Label

        ImageItemViewHolder(View itemView) {
            super(itemView);
            // The view lookups run once per holder, and the bind calls reuse the references.
            image = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            label = (TextView) itemView.findViewById(R.id.tv_label);

        }
    }
}
