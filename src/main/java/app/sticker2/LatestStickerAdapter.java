/*
 * Binds a list of LatestModel entries to tiles that show a remote image and a name, and sends each
 * tap either to the caller's OnLatestItemListener or to a premium offer. onCreateViewHolder
 * inflates a tile, and onBindViewHolder hands it to bindLatest. bindLatest loads the image with
 * Glide and picks the click handler from AdsHelper.isPremium() and the entry's pro flag. The image
 * URL is the string pathProvider returns for AppConstants.BASE_URL with the entry's image path
 * appended.
 */
package app.sticker2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.drawable.Drawable;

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


import app.poster.ui.AppConstants;
import ads.AdsHelper;
import launcher.AdLauncher;
import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.store.models.LatestModel;

public class LatestStickerAdapter extends RecyclerView.Adapter<LatestStickerAdapter.LatestViewHolder> {

    Activity activity;
    AdHelper pathProvider;
    /**
     * Raw list: every element is cast to LatestModel when it is bound or clicked, so an element of
     * any other type throws ClassCastException.
     */
    List items;
    LatestStickerAdapter.OnLatestItemListener listener;

    public LatestStickerAdapter(Activity activity, List items, LatestStickerAdapter.OnLatestItemListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        // Built from the same activity; this adapter only uses its getString lookup of the base
        // URL.
        this.pathProvider = new AdHelper(activity);
    }


    public class LatestViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView proBadge, titleText;

        public LatestViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.W4);
            this.thumbnail = imageView;
            titleText = itemView.findViewById(R.id.a5);
            proBadge = itemView.findViewById(R.id.Rd);
        }
    }

    @Override
    public LatestStickerAdapter.LatestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.W1, parent, false);
        return new LatestStickerAdapter.LatestViewHolder(view);
    }

    public void bindLatest(LatestStickerAdapter.LatestViewHolder thumbnailViewHolder, int position) {
        Activity activity1 = this.activity;
        // thumbnail(0.05f) makes Glide first show a copy of the same image decoded at 5% of the
        // target size, then cross-fade to the full-size image.
        Glide.with(activity1).load(pathProvider.getString(AppConstants.BASE_URL) + ((LatestModel) items.get(position)).getImage()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(thumbnailViewHolder.thumbnail);

        thumbnailViewHolder.titleText.setText(((LatestModel) items.get(position)).getName());
        // There are three outcomes. When not premium and the pro flag is "0", a tap opens the
        // item. When not premium and the flag is anything else, the badge shows and a tap opens
        // the premium offer. When premium, the badge is hidden and every item opens whatever its
        // flag.
        if (!AdsHelper.isPremium()) {
            if (((LatestModel) items.get(position)).getIsPro().equals("0")) {
                thumbnailViewHolder.proBadge.setVisibility(View.GONE);
                // The count string is parsed only when the tile is tapped, so a non-numeric count
                // throws NumberFormatException at tap time rather than at bind time.
                thumbnailViewHolder.itemView.setOnClickListener(v -> listener.onItemSelected(((LatestModel) items.get(position)).getFolder(), ((LatestModel) items.get(position)).getName(), Integer.parseInt(((LatestModel) items.get(position)).getCount()), ((LatestModel) items.get(position)).getIsPro()));
            } else {
                thumbnailViewHolder.proBadge.setVisibility(View.VISIBLE);
                thumbnailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("InAppPurchase", "StickerLatestAdapter");

                        // Logs a Go_premium event tagged with this adapter's name before handing
                        // off to AdLauncher, with only the activity set.
                        FirebaseAnalytics.getInstance(activity).logEvent("Go_premium", bundle);
                        AdLauncher.launch(activity, null, null, null);
                    }
                });

            }
        } else {
            // Each branch sets both the badge visibility and the click listener, because holders
            // are recycled and would otherwise keep the previous item's badge or action.
            thumbnailViewHolder.proBadge.setVisibility(View.GONE);
            thumbnailViewHolder.itemView.setOnClickListener(v -> handleClick(position, v));
        }
    }

    private void handleClick(int position, View v) {
        // Sends the same four values as the free, non-premium branch: folder, name, parsed count
        // and the pro flag string unchanged.
        listener.onItemSelected(((LatestModel) items.get(position)).getFolder(), ((LatestModel) items.get(position)).getName(), Integer.parseInt(((LatestModel) items.get(position)).getCount()), ((LatestModel) items.get(position)).getIsPro());
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(LatestStickerAdapter.LatestViewHolder holder, int position) {
        bindLatest((LatestStickerAdapter.LatestViewHolder) holder, position);

    }


    public interface OnLatestItemListener {
        /**
         * Receives the chosen entry's folder, its name, its count already converted to int, and
         * its raw pro flag.
         */
        void onItemSelected(String folderPath, String title, int count, String isPro);
    }
}
