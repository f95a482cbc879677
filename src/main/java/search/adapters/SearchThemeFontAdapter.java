/*
 * Binds theme font search results to rows with a Glide-loaded preview, a name and a pro badge,
 * sending taps on usable items to the ThemeFontClickListener as the item's id, name and pro flag.
 * Non-premium users can use only items whose pro flag is exactly 0; for a null or other flag the
 * badge shows and a tap logs a Go_premium analytics event and opens AdLauncher. Premium users can
 * use every item.
 */
package search.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.drawable.Drawable;

import launcher.AdLauncher;

import app.ui.AdHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;


import video.poster.maker.R;
import video.poster.maker.designer.store.models.SearchThemeFontModel;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

import com.bumptech.glide.Glide;

public class SearchThemeFontAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Expected to hold SearchThemeFontModel entries; cast on each access and read again when a row
     * is tapped.
     */
    List items;
    ThemeFontClickListener listener;
    AdHelper urlHelper;

    public interface ThemeFontClickListener {
        void onThemeFontSelected(int id, String name, String isPro);
    }

    public class ThemeFontViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView proBadge;
        TextView title;

        public ThemeFontViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgThemeFont);
            this.title = (TextView) view.findViewById(R.id.txtThemeFontName);
            this.proBadge = (TextView) view.findViewById(R.id.txtThemePro);
        }
    }

    public SearchThemeFontAdapter(Activity activity, List items, ThemeFontClickListener themeFontClickListener) {
        this.activity = activity;
        this.items = items;
        this.listener = themeFontClickListener;
        this.urlHelper = new AdHelper(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ThemeFontViewHolder) viewHolder, position);
    }

    @Override
    public ThemeFontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ThemeFontViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_search_theme_font, viewGroup, false));
    }

    public void bindItem(final ThemeFontViewHolder themeFontViewHolder, final int position) {
        // The URL is the urlHelper base string followed directly by the item's image path; a 5
        // percent thumbnail is requested with it and the full image cross-fades in.
        Glide.with(this.activity).load(this.urlHelper.getString(AppConstants.BASE_URL) + ((SearchThemeFontModel) this.items.get(position)).getImage()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(themeFontViewHolder.image);
        themeFontViewHolder.title.setText(((SearchThemeFontModel) this.items.get(position)).getName());
        // Checked on each bind, so a change in premium state appears only after rows rebind; each
        // path resets badge and listener for recycled holders.
        if (!AdsHelper.isPremium()) {
            // The null check comes first, so a missing flag falls through to the pro path instead
            // of throwing.
            if (((SearchThemeFontModel) this.items.get(position)).getIsPro() != null && ((SearchThemeFontModel) this.items.get(position)).getIsPro().equals("0")) {
                themeFontViewHolder.proBadge.setVisibility(View.GONE);
                themeFontViewHolder.itemView.setOnClickListener(view -> this.listener.onThemeFontSelected(((SearchThemeFontModel) this.items.get(position)).getId(), ((SearchThemeFontModel) this.items.get(position)).getName(), ((SearchThemeFontModel) this.items.get(position)).getIsPro()));
                // The early return keeps the pro and premium setup below from replacing this
                // listener.
                return;

            }
            themeFontViewHolder.proBadge.setVisibility(View.VISIBLE);
            themeFontViewHolder.itemView.setOnClickListener(view -> this.onPremiumClick(view));
            return;
        }
        themeFontViewHolder.proBadge.setVisibility(View.GONE);
        // Premium users reach onItemClick for pro and free items alike.
        themeFontViewHolder.itemView.setOnClickListener(view -> this.onItemClick(position, view));
    }

    private void onPremiumClick(View view) {
        // The bundle records which adapter sent the user to the purchase flow.
        Bundle bundle = new Bundle();
        bundle.putString("InAppPurchase", "SearchThemeFontAdapter");
        FirebaseAnalytics.getInstance(this.activity).logEvent("Go_premium", bundle);
        AdLauncher.launch(this.activity, null, null, null);
    }

    private void onItemClick(int position, View view) {
        this.listener.onThemeFontSelected(((SearchThemeFontModel) this.items.get(position)).getId(), ((SearchThemeFontModel) this.items.get(position)).getName(), ((SearchThemeFontModel) this.items.get(position)).getIsPro());
    }
}
