/*
 * Shows ThemeFontFileModel previews by parsing each model's image string as a Uri for Glide, and
 * tracks one highlighted row inside the adapter without reporting taps outside it. It uses the W0
 * row layout and the same view ids as ImageSelectAdapter, so the rows look alike. A tap notifies
 * the old and the new row so that only those two redraw their overlay. The constructor takes a
 * PMPosterActivity but keeps it only as a Context.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.store.models.ThemeFontFileModel;

public class ThemeFontAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList items;
    /**
     * Starting at 500 means no row is highlighted while the list has at most 500 entries.
     */
    int selectedIndex = 500;

    public ThemeFontAdapter(PMPosterActivity context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are never reused across positions.
        return position;
    }

    @Override
    public ThemeFontAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.W0, parent, false);
        ThemeFontAdapter.ImageHolder holder = new ThemeFontAdapter.ImageHolder(view);
        view.setId(viewType);
        // Clearing focus on the list on each holder creation keeps the RecyclerView from taking
        // focus.
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ThemeFontAdapter.ImageHolder holder = (ThemeFontAdapter.ImageHolder) viewHolder;
        bindImage(holder, position);
    }

    public void bindImage(ThemeFontAdapter.ImageHolder holder, final int position) {
        // Each item must be a ThemeFontFileModel, and its image string is used as a Uri.
        Glide.with(context)
                .load(Uri.parse(((ThemeFontFileModel) (items.get(position))).getImage()))
                .thumbnail(0.1f)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.e3)
                .error(R.drawable.e3)
                .into(holder.image);
        // The overlay is shown on the selected row and hidden on every other row.
        if (selectedIndex != position) {
            holder.selectedOverlay.setVisibility(View.INVISIBLE);
        } else {
            holder.selectedOverlay.setVisibility(View.VISIBLE);
        }
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified before selectedIndex changes so it rebinds without the
                // overlay, then the new row is notified so it shows it.
                notifyItemChanged(selectedIndex);
                selectedIndex = position;
                notifyItemChanged(selectedIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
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
