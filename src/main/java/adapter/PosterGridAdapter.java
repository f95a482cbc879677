package adapter;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.DimensionUtils;
import video.poster.maker.designer.model.PMPosterModel;

/**
 * The posters of one category: the whole grid on the "see all" screen, or the horizontal strip of
 * a category row on the home screen. Cards, ad slots and taps are those of PosterListAdapter; the
 * category's name and type id go on to the template screen.
 */
public class PosterGridAdapter extends PosterListAdapter {
    // The grid sizes cards to half the screen width; the strip gives them a fixed height.
    private final boolean fullGrid;

    public PosterGridAdapter(Activity activity, ArrayList items, Boolean fullGrid, Integer typeId, String categoryName) {
        super(activity, items, categoryName);
        this.fullGrid = fullGrid;
        this.typeId = typeId;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!fullGrid && getItemViewType(position) == 0) {
            // A strip card is 150dp high and as wide as the poster's ratio makes it.
            PMPosterModel poster = (PMPosterModel) items.get(position);
            int height = DimensionUtils.dpToPx(activity, 150);
            int width = poster.getHeight() > 0 ? height * poster.getWidth() / poster.getHeight() : height;
            ((PosterViewHolder) holder).posterImage.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        }
    }
}
