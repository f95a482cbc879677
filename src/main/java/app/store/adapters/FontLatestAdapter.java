/*
 * Shows the latest font groups from the remote catalogue as rows with a preview image, a name and
 * a pro badge. bindItem loads the preview from BASE_URL plus the model's image path, then picks
 * the click behaviour. Premium users and free groups (isPro "0") report the group's id, name and
 * isPro to a LatestFontListener. Pro groups for non-premium users show the badge and open the
 * upgrade flow instead.
 */
package app.store.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.drawable.Drawable;

import launcher.AdLauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;


import video.poster.maker.R;
import video.poster.maker.designer.store.models.FontLatestModel;

import app.ui.AdHelper;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

public class FontLatestAdapter extends RecyclerView.Adapter<FontLatestAdapter.LatestViewHolder> {

    Activity activity;
    List<FontLatestModel> fonts;
    LatestFontListener listener;
    /**
     * Used only to read the BASE_URL prefix for preview images.
     */
    AdHelper downloader;

    public FontLatestAdapter(Activity activity,
                             List<FontLatestModel> fonts,
                             LatestFontListener listener) {
        this.activity = activity;
        this.fonts = fonts;
        this.listener = listener;
        downloader = new AdHelper(activity);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public interface LatestFontListener {
        /**
         * Receives the id, name and isPro of the tapped group. isPro is passed through unchanged,
         * so premium users can also send "1" here.
         */
        void onLatestFontClick(int id, String name, String isPro);
    }

    public class LatestViewHolder extends RecyclerView.ViewHolder {
        ImageView preview;
        TextView nameView, proBadge;

        public LatestViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.font_group_preview);
            nameView = itemView.findViewById(R.id.font_group_name);
            proBadge = itemView.findViewById(R.id.pro_badge);
        }
    }

    @Override
    public void onBindViewHolder(LatestViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public LatestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_font_group, parent, false);
        return new LatestViewHolder(view);
    }

    public void bindItem(LatestViewHolder holder, int position) {
        // There is no progress indicator. The view shows nothing until the 5%-size thumbnail or
        // the full image arrives.
        Glide.with(activity).load(downloader.getString(AppConstants.BASE_URL) + fonts.get(position).getImage())
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.preview);

        holder.nameView.setText(fonts.get(position).getName());

        // Checks premium first, so the isPro value only matters for non-premium users.
        if (!AdsHelper.isPremium()) {
            if (fonts.get(position).getIsPro().equals("0")) {
                holder.proBadge.setVisibility(View.GONE);
                // The model is looked up by the position captured at bind time, so the list and
                // the bound rows must stay in step.
                holder.itemView.setOnClickListener(view -> listener.onLatestFontClick(fonts.get(position).getId(),
                        fonts.get(position).getName(), fonts.get(position).getIsPro()));
            } else {
                holder.proBadge.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle params = new Bundle();
                        // Tags the Go_premium event with this adapter as its source.
                        params.putString("InAppPurchase", "FontLatestAdapter");
                        FirebaseAnalytics.getInstance(activity).logEvent("Go_premium", params);
                        AdLauncher.launch(activity, null, null, null);
                    }
                });
            }
        } else {
            holder.proBadge.setVisibility(View.GONE);
            // Premium users reach the same listener call through onItemClick, with no badge shown.
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    private void onItemClick(int position, View view) {
        listener.onLatestFontClick(fonts.get(position).getId(),
                fonts.get(position).getName(), fonts.get(position).getIsPro());
    }
}
