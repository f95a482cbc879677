/*
 * Lists the newest overlay sticker categories, each with a thumbnail, a title and a pro badge, and
 * turns a tap into either a selection or a premium prompt. onBindViewHolder loads the image from
 * the base URL string read through AdHelper plus the item's category image path. It then picks a
 * branch from AdsHelper.isPremium() and the item's isPro value. A selection serializes the item's
 * overlay to JSON with Gson and passes it, with the item's name, to StickerListener; a locked tap
 * logs an analytics event and calls AdLauncher instead.
 */
package app.adapters;

import launcher.AdLauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import app.ui.AdHelper;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.gson.Gson;

import ads.AdsHelper;

import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import video.poster.maker.R;
import video.poster.maker.designer.store.models.OverlayEffectLetestModel;

public class StickerLatestAdapter extends RecyclerView.Adapter<StickerLatestAdapter.StickerHolder> {
 Activity activity;
 /**
  * Only its getString is used here, to read the prefix for image URLs.
  */
 AdHelper helper;
 List items;
 StickerListener listener;
 
 public interface StickerListener {
     void onStickerSelected(String str, String str2);
 }
 
 public static class StickerHolder extends RecyclerView.ViewHolder {
     ImageView image;
     TextView proBadge;
     TextView title;
 
     public StickerHolder(View view) {
         super(view);
         this.image = (ImageView) view.findViewById(R.id.W4);
         this.title = (TextView) view.findViewById(R.id.a5);
         this.proBadge = (TextView) view.findViewById(R.id.Rd);
     }
 }
 
 public StickerLatestAdapter(Activity activity, List items, StickerListener listener) {
     this.activity = activity;
     this.items = items;
     this.listener = listener;
     this.helper = new AdHelper(activity);
 }
 
 /**
  * Runs for pro items while the user is not premium. It logs a Go_premium Firebase event with
  * InAppPurchase set to this adapter's name, then calls AdLauncher.launch with the activity and
  * null for the other three arguments.
  */
 private void onGoPremium(View view) {
     Bundle bundle = new Bundle();
     bundle.putString("InAppPurchase", "StickerLatestAdapter");
     FirebaseAnalytics.getInstance(this.activity).logEvent("Go_premium", bundle);
     AdLauncher.launch(this.activity, null, null, null);
 }
 
 /**
  * Builds the same payload as a free-item tap: the overlay as Gson JSON plus the display name.
  */
 private void onItemSelected(int i, View view) {
     String json = new Gson().toJson(((OverlayEffectLetestModel) this.items.get(i)).getOverlay());
     this.listener.onStickerSelected(json, ((OverlayEffectLetestModel) this.items.get(i)).getName());
 }
 
 @Override
 public int getItemCount() {
     return this.items.size();
 }
 
 @Override
 public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     return new StickerHolder(LayoutInflater.from(this.activity).inflate(R.layout.W1, parent, false));
 }
 
 @Override
 public void onBindViewHolder(final StickerHolder holder, final int position) {
     // thumbnail(0.05f) first shows a copy at 5% of the full size, then cross-fades to the full
     // image.
     Glide.with(this.activity).load(this.helper.getString(AppConstants.BASE_URL) + ((OverlayEffectLetestModel) this.items.get(position)).getCategory_image()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image);
     holder.title.setText(((OverlayEffectLetestModel) this.items.get(position)).getName());
     // Every branch sets both the badge visibility and a click listener, because a recycled holder
     // would otherwise keep the state of the item it showed before.
     if (!AdsHelper.isPremium()) {
         // Only the exact string "0" counts as free; any other value, such as "1", shows the badge
         // and locks the item.
         if (((OverlayEffectLetestModel) this.items.get(position)).getIsPro().equals("0")) {
             holder.proBadge.setVisibility(View.GONE);
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override // android.view.View.OnClickListener
                 public final void onClick(View view) {
                     StickerLatestAdapter.this.listener.onStickerSelected(new Gson().toJson(((OverlayEffectLetestModel) StickerLatestAdapter.this.items.get(position)).getOverlay()), ((OverlayEffectLetestModel) StickerLatestAdapter.this.items.get(position)).getName());
                 }
             });
             return;
         } else {
             holder.proBadge.setVisibility(View.VISIBLE);
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override // android.view.View.OnClickListener
                 public final void onClick(View view) {
                     StickerLatestAdapter.this.onGoPremium(view);
                 }
             });
             return;
         }
     }
     holder.proBadge.setVisibility(View.GONE);
     holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override // android.view.View.OnClickListener
         public final void onClick(View view) {
             StickerLatestAdapter.this.onItemSelected(position, view);
         }
     });
 }
}
