/*
 * Lists trending entries. TrendingModel objects become image-and-title cards, and any other object
 * is a native-ad slot. In placeholder mode the adapter shows ten placeholder rows whatever the
 * data holds. A tap on a card goes to TrendingItemClickListener, which runs an interstitial and
 * then SearchNavigationCallback. Both read this adapter's package-private context and items fields
 * to open the search screen.
 */
package adapter;

import ads.AdPlacement;
import ads.AdsHelper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.Random;

import video.poster.maker.R;
import video.poster.maker.designer.model.TrendingModel;

import app.ui.AdHelper;
import app.poster.ui.AppConstants;

public class TrendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * When true, every position is type 3 and the count is fixed at 10, so items is never read.
     */
    boolean isPlaceholderMode;
    AdHelper adHelper;
    /**
     * Raw list: TrendingModel entries are cards, anything else is an ad slot; also read by
     * SearchNavigationCallback at the clicked position.
     */
    ArrayList items;

    public TrendingAdapter(Context context, ArrayList data, boolean isPlaceholderMode) {
        this.context = context;
        this.items = data;
        this.adHelper = new AdHelper(context);
        this.isPlaceholderMode = isPlaceholderMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder mode overrides item types, so an empty list still yields ten type 3 rows;
        // otherwise a TrendingModel gives 0 and any other object gives 2.
        return isPlaceholderMode ? 3 : items.get(position) instanceof TrendingModel  ? 0 : 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Ten rows in placeholder mode, even when items is empty.
        return isPlaceholderMode ? 10 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;

        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending, parent, false);
            viewHolder = new TrendingViewHolder(v);
            return viewHolder;
        } else if(viewType == 3) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending_placeholder, parent, false);
            viewHolder = new TrendingViewHolder(v);
            return viewHolder;
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trending_ad, parent, false);
            viewHolder = new AdViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows (view type 3) are left as inflated
        if (getItemViewType(position) != 3) {
            if (getItemViewType(position) == 0) {
                // Random background from placeholder_colors, visible until Glide fills the image;
                // it may change on each rebind.
                int[] rColors = context.getResources().getIntArray(R.array.placeholder_colors);
                int pos = new Random().nextInt(rColors.length);

                TrendingViewHolder viewHolder = (TrendingViewHolder) holder;

                viewHolder.image.setBackgroundColor(rColors[pos]);
                // The image URL is the stored BASE_URL followed by the model's image path.
                Glide.with(context).load(adHelper.getString(AppConstants.BASE_URL)+((TrendingModel) items.get(position)).getImage()).into(viewHolder.image);

                viewHolder.title.setText(((TrendingModel) items.get(position)).getTitle());
                // Each bind creates a listener carrying this adapter and the bound position.
                viewHolder.itemView.setOnClickListener(new TrendingItemClickListener(this, position));
            } else {
                // Non-premium users get a native ad fed the items list and position; premium users
                // get both ad views hidden.
                if (!AdsHelper.isPremium()) {

                    // The context is cast to Activity, so this adapter must be built with an
                    // Activity when ad rows can occur.
                    AdsHelper.showNativeAd(
                            (Activity) context,
                            ((AdViewHolder) holder).adContainer,

                            ((AdViewHolder) holder).shimmerLayout,
                            AdPlacement.TRENDING_LIST_NATIVE,
                            R.layout.native_ad_trending,
                            items,
                            position,
                            new AppDataUtils.NativeAdCallback() {
                                @Override
                                public void onAdLoaded() {

                                }

                                // Closing the ad hides the container of the holder captured at
                                // bind time.
                                @Override
                                public void onNativeAdClosed() {
                                    ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);

                                }
                            }
                    );
                } else {
                    ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                    ((AdViewHolder) holder).shimmerLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared by real cards and placeholder rows; the view lookups run once per holder.
     */
    public class TrendingViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, subtitle;


        public TrendingViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_trending);
            title = itemView.findViewById(R.id.tv_trending_title);
            subtitle = itemView.findViewById(R.id.tv_trending_subtitle);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adContainer;
        CardView adCard;
        ShimmerFrameLayout shimmerLayout;


        public AdViewHolder(View itemView) {
            super(itemView);

            adContainer = itemView.findViewById(R.id.ad_container);
            shimmerLayout = itemView.findViewById(R.id.shimmer_trending_ad);
            adCard = itemView.findViewById(R.id.card_ad);
        }
    }
}
