/*
 * Binds library overlay sticker categories to cards with an image, a title and a pro badge, and
 * routes each tap either to a sticker selection or to a premium prompt. The image URL joins the
 * base URL string read through AdHelper with the item's category image path. The tap action a card
 * gets depends on AdsHelper.isPremium() and the item's isPro value. A selection hands
 * StickerListener the item's overlay serialized by Gson, together with the item's name; a locked
 * card logs a Firebase event and calls AdLauncher.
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
import video.poster.maker.designer.store.models.OverlayEffectLibraryModel;

public class StickerLibraryAdapter extends RecyclerView.Adapter<StickerLibraryAdapter.StickerHolder> {
 Activity activity;
 /**
  * Used only to read the AppConstants.BASE_URL string that prefixes each image path.
  */
 AdHelper helper;
 List items;
 StickerListener listener;
 
 public interface StickerListener {
     /**
      * json is the Gson form of the chosen item's overlay; name is the item's display name.
      */
     void onStickerSelected(String json, String name);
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
 
 public StickerLibraryAdapter(Activity activity, List items, StickerListener listener) {
     this.activity = activity;
     this.items = items;
     this.listener = listener;
     this.helper = new AdHelper(activity);
 }
 
 /**
  * Logs Go_premium with InAppPurchase set to this adapter's name, then calls AdLauncher.launch
  * with the activity and null for the remaining three arguments; the clicked view is not used.
  */
 private void onGoPremium(View view) {
     Bundle bundle = new Bundle();
     bundle.putString("InAppPurchase", "StickerLibraryAdapter");
     FirebaseAnalytics.getInstance(this.activity).logEvent("Go_premium", bundle);
     AdLauncher.launch(this.activity, null, null, null);
 }
 
 private void onItemSelected(int i, View view) {
     String json = new Gson().toJson(((OverlayEffectLibraryModel) this.items.get(i)).getOverlay());
     this.listener.onStickerSelected(json, ((OverlayEffectLibraryModel) this.items.get(i)).getName());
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
     // The 0.05f thumbnail request shows a low-resolution version first; the cross-fade then swaps
     // in the full image once it loads.
     Glide.with(this.activity).load(this.helper.getString(AppConstants.BASE_URL) + ((OverlayEffectLibraryModel) this.items.get(position)).getCategory_image()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).into(holder.image);
     holder.title.setText(((OverlayEffectLibraryModel) this.items.get(position)).getName());
     // A premium user skips this block, and every item is then selectable with no badge. Otherwise
     // an item is free only when getIsPro() equals "0" exactly; a value such as "1" shows the
     // badge and opens the premium prompt.
     if (!AdsHelper.isPremium()) {
         if (((OverlayEffectLibraryModel) this.items.get(position)).getIsPro().equals("0")) {
             holder.proBadge.setVisibility(View.GONE);
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override // android.view.View.OnClickListener
                 public final void onClick(View view) {
                     StickerLibraryAdapter.this.listener.onStickerSelected(new Gson().toJson(((OverlayEffectLibraryModel) StickerLibraryAdapter.this.items.get(position)).getOverlay()), ((OverlayEffectLibraryModel) StickerLibraryAdapter.this.items.get(position)).getName());
                 }
             });
             return;
         } else {
             holder.proBadge.setVisibility(View.VISIBLE);
             holder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override // android.view.View.OnClickListener
                 public final void onClick(View view) {
                     StickerLibraryAdapter.this.onGoPremium(view);
                 }
             });
             return;
         }
     }
     holder.proBadge.setVisibility(View.GONE);
     holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override // android.view.View.OnClickListener
         public final void onClick(View view) {
             // position is the value captured at bind time, so the click selects whatever sat at
             // that position when this holder was last bound.
             StickerLibraryAdapter.this.onItemSelected(position, view);
         }
     });
 }
}
