/*
 * Shows font libraries from the remote catalogue as rows with a preview image, a name and a pro
 * badge. bindItem loads the preview from BASE_URL plus the model's image path, then binds a row
 * click that depends on premium status and the model's isPro value. Premium users and free
 * libraries report id, name and isPro to a LibraryFontListener. Other libraries show the badge and
 * open the upgrade flow after logging a Go_premium event.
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
import video.poster.maker.designer.store.models.FontLibraryModel;

import app.ui.AdHelper;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

public class FontLibraryAdapter extends RecyclerView.Adapter<FontLibraryAdapter.LibraryViewHolder> {

    Activity activity;
    List<FontLibraryModel> libraries;
    LibraryFontListener listener;
    /**
     * Used only to read the BASE_URL string that prefixes preview image paths.
     */
    AdHelper downloader;

    public FontLibraryAdapter(Activity activity,
                              List<FontLibraryModel> libraries,
                              LibraryFontListener listener) {
        this.activity = activity;
        this.libraries = libraries;
        this.listener = listener;
        downloader = new AdHelper(activity);
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

    public interface LibraryFontListener {
        /**
         * isPro may arrive as null for premium users, because that branch does not check it.
         */
        void onLibraryFontClick(int id, String name, String isPro);
    }

    public class LibraryViewHolder extends RecyclerView.ViewHolder {
        ImageView preview;
        TextView nameView, proBadge;

        public LibraryViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.font_group_preview);
            nameView = itemView.findViewById(R.id.font_group_name);
            proBadge = itemView.findViewById(R.id.pro_badge);
        }
    }

    @Override
    public void onBindViewHolder(LibraryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public LibraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_font_group, parent, false);
        return new LibraryViewHolder(view);
    }

    public void bindItem(LibraryViewHolder holder, int position) {
        // The image is loaded straight into the preview with a 5%-size thumbnail first and a
        // cross-fade, and no load callbacks.
        Glide.with(activity).load(downloader.getString(AppConstants.BASE_URL) + libraries.get(position).getImage())
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.preview);

        holder.nameView.setText(libraries.get(position).getName());

        if (!AdsHelper.isPremium()) {
            // A null isPro is tested before equals, so it falls into the pro branch: badge shown
            // and the upgrade flow on tap. Only the exact string "0" counts as free.
            if (libraries.get(position).getIsPro() != null && libraries.get(position).getIsPro().equals("0")) {
                holder.proBadge.setVisibility(View.GONE);
                // The click reads the model at the position captured when the row was bound.
                holder.itemView.setOnClickListener(view1 -> listener.onLibraryFontClick(libraries.get(position).getId(),
                        libraries.get(position).getName(), libraries.get(position).getIsPro()));
            } else {
                holder.proBadge.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle params = new Bundle();
                        // Tags the Go_premium event with this adapter as its source.
                        params.putString("InAppPurchase", "FontLibraryAdapter");
                        FirebaseAnalytics.getInstance(activity).logEvent("Go_premium", params);
                        AdLauncher.launch(activity, null, null, null);
                    }
                });
            }
        } else {
            holder.proBadge.setVisibility(View.GONE);
            // For premium users every row calls the listener and the badge stays hidden, whatever
            // isPro holds.
            holder.itemView.setOnClickListener(view1 -> onItemClick(position, view1));
        }
    }

    private void onItemClick(int position, View view1) {
        listener.onLibraryFontClick(libraries.get(position).getId(),
                libraries.get(position).getName(), libraries.get(position).getIsPro());
    }
}
