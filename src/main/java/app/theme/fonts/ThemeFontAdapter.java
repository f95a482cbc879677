/*
 * Binds a RecyclerView list of theme fonts; each row shows a thumbnail fetched from a stored base
 * URL, the font name, and an icon that shows whether the font file is already in the theme font
 * folder. bindFontItem picks the click behaviour from the premium state and the item's isPro
 * value. Selectable rows forward the item's fields and the row's own progress views to
 * ThemeFontDownloadListener. Pro rows for non-premium users log an analytics event and open
 * AdLauncher. All four forwarding handlers first read the shared "DownloadCompleted" preference,
 * and show a toast instead of calling the listener while it is true.
 */
package app.theme.fonts;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;


import launcher.AdLauncher;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;


import video.poster.maker.R;
import video.poster.maker.designer.store.models.ThemeFontFileModel;

import storage.FontStoragePaths;


import app.ui.AdHelper;

import ads.AdsHelper;


public class ThemeFontAdapter extends RecyclerView.Adapter {
   /**
    * Preference store read for the "DownloadCompleted" flag before each selection and for the
    * AppConstants.BASE_URL prefix of thumbnail addresses.
    */
   AdHelper prefs;
   Activity activity;
   /**
    * Raw list whose elements are cast to ThemeFontFileModel wherever they are read, so any other
    * element type fails at that cast.
    */
   List items;
   ThemeFontDownloadListener listener;

   public ThemeFontAdapter(Activity activity, List items, ThemeFontDownloadListener listener) {
      this.activity = activity;
      this.items = items;
      this.listener = listener;
      this.prefs = new AdHelper(this.activity);
   }

   /**
    * Row tap on a free item for a non-premium user, passing false as fromDownloadButton. While
    * "DownloadCompleted" is true the listener is skipped and a short toast is shown (duration 0 is
    * Toast.LENGTH_SHORT).
    */
   private void onFontClick(int position, ThemeFontAllViewHolder holder, View view) {
      if (!this.prefs.getBoolean("DownloadCompleted", false)) {
         this.listener
            .onFontSelected(
               ((ThemeFontFileModel)this.items.get(position)).getImage(),
               ((ThemeFontFileModel)this.items.get(position)).getFont(),
               ((ThemeFontFileModel)this.items.get(position)).getMaskingImage(),
               ((ThemeFontFileModel)this.items.get(position)).getName(),
               ((ThemeFontFileModel)this.items.get(position)).getIsPro(),
               false,
               holder.progressBar,
               holder.progressText,
               ((ThemeFontFileModel)this.items.get(position)).getBorderColor(),
               ((ThemeFontFileModel)this.items.get(position)).getShadowColor()
            );
      } else {
         Activity current = this.activity;
         Toast.makeText(current, current.getString(R.string.download_in_progress), 0)
            .show();
      }
   }

   /**
    * Same as onFontClick except that fromDownloadButton is true, because this handler is attached
    * to the download icon.
    */
   private void onFontClickWithBorder(int position, ThemeFontAllViewHolder holder, View view) {
      if (!this.prefs.getBoolean("DownloadCompleted", false)) {
         this.listener
            .onFontSelected(
               ((ThemeFontFileModel)this.items.get(position)).getImage(),
               ((ThemeFontFileModel)this.items.get(position)).getFont(),
               ((ThemeFontFileModel)this.items.get(position)).getMaskingImage(),
               ((ThemeFontFileModel)this.items.get(position)).getName(),
               ((ThemeFontFileModel)this.items.get(position)).getIsPro(),
               true,
               holder.progressBar,
               holder.progressText,
               ((ThemeFontFileModel)this.items.get(position)).getBorderColor(),
               ((ThemeFontFileModel)this.items.get(position)).getShadowColor()
            );
      } else {
         Activity current = this.activity;
         Toast.makeText(current, current.getString(R.string.download_in_progress), 0)
            .show();
      }
   }

   /**
    * Used for premium users; it behaves like onFontClick and differs only in passing the string
    * resource id straight to Toast.
    */
   private void onLockedFontClick(int position, ThemeFontAllViewHolder holder, View view) {
      if (!this.prefs.getBoolean("DownloadCompleted", false)) {
         this.listener
            .onFontSelected(
               ((ThemeFontFileModel)this.items.get(position)).getImage(),
               ((ThemeFontFileModel)this.items.get(position)).getFont(),
               ((ThemeFontFileModel)this.items.get(position)).getMaskingImage(),
               ((ThemeFontFileModel)this.items.get(position)).getName(),
               ((ThemeFontFileModel)this.items.get(position)).getIsPro(),
               false,
               holder.progressBar,
               holder.progressText,
               ((ThemeFontFileModel)this.items.get(position)).getBorderColor(),
               ((ThemeFontFileModel)this.items.get(position)).getShadowColor()
            );
      } else {
         Toast.makeText(this.activity, R.string.download_in_progress, 0).show();
      }
   }

   /**
    * Premium counterpart of onFontClickWithBorder, also passing true for fromDownloadButton.
    */
   private void onLockedFontClickWithBorder(int position, ThemeFontAllViewHolder holder, View view) {
      if (!this.prefs.getBoolean("DownloadCompleted", false)) {
         this.listener
            .onFontSelected(
               ((ThemeFontFileModel)this.items.get(position)).getImage(),
               ((ThemeFontFileModel)this.items.get(position)).getFont(),
               ((ThemeFontFileModel)this.items.get(position)).getMaskingImage(),
               ((ThemeFontFileModel)this.items.get(position)).getName(),
               ((ThemeFontFileModel)this.items.get(position)).getIsPro(),
               true,
               holder.progressBar,
               holder.progressText,
               ((ThemeFontFileModel)this.items.get(position)).getBorderColor(),
               ((ThemeFontFileModel)this.items.get(position)).getShadowColor()
            );
      } else {
         Toast.makeText(this.activity, R.string.download_in_progress, 0).show();
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public void bindFontItem(ThemeFontAllViewHolder holder, int position) {
      // Takes the segment after the first dot of the image path as the extension, so "rose.png"
      // gives "png"; the path must contain a dot, or the index 1 lookup throws.
      String extension = ((ThemeFontFileModel)this.items.get(position)).getImage().split("\\.")[1];
      // The downloaded check joins the item name with that extension, so name "Rose" with image
      // "rose.png" looks for themeFontDir/Rose.png.
      if (new File(FontStoragePaths.themeFontDir + "/" + ((ThemeFontFileModel)this.items.get(position)).getName() + "." + extension).exists()) {
         holder.downloadButton.setImageResource(R.drawable.ic_font_downloaded);
      } else {
         holder.downloadButton.setImageResource(R.drawable.ic_font_download);
      }

      // Shown on every bind and hidden by either Glide callback below, so a recycled row shows it
      // again until its new thumbnail resolves.
      holder.progressBar.setVisibility(View.VISIBLE);
      // The address is the stored base URL followed by the item's image path; thumbnail(0.05F)
      // first displays a copy at 5% of full size while the full image loads.
      Glide.with(this.activity).load(this.prefs.getString(AppConstants.BASE_URL) + ((ThemeFontFileModel)this.items.get(position)).getImage()).thumbnail(0.05F).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
         public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            return false;
         }

         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Returning false from these callbacks lets Glide carry on as usual, setting the
            // drawable or its failure handling on holder.thumbnail.
            return this.onDrawableReady(resource, model, target, dataSource, isFirstResource);
         }

         public boolean onDrawableReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            holder.progressBar.setVisibility(View.GONE);
            return false;
         }
      }).into(holder.thumbnail);
      holder.titleView.setText(((ThemeFontFileModel)this.items.get(position)).getName());
      // For non-premium users only the exact string "0" counts as free; any other isPro value
      // takes the pro branch.
      if (!AdsHelper.isPremium()) {
         if (((ThemeFontFileModel)this.items.get(position)).getIsPro().equals("0")) {
            holder.proLabel.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.VISIBLE);
            // The lambdas capture the position given to this bind, so they read items at that
            // index until the row is bound again; list changes need a notify call to keep the
            // captured index correct.
            holder.downloadButton.setOnClickListener(view -> this.onFontClickWithBorder(position, holder, view));
            holder.itemView.setOnClickListener(view -> this.onFontClick(position, holder, view));
         } else {
            holder.proLabel.setVisibility(View.VISIBLE);
            holder.downloadButton.setVisibility(View.GONE);
            // No font is selected here: the tap records a "Go_premium" analytics event tagged with
            // this adapter's name and opens AdLauncher with null extra arguments.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                  Bundle bundle = new Bundle();
                  bundle.putString("InAppPurchase", "ThemeFontAllItemAdapter");
                  FirebaseAnalytics.getInstance(ThemeFontAdapter.this.activity).logEvent("Go_premium", bundle);
                  AdLauncher.launch(ThemeFontAdapter.this.activity, null, null, null);
               }
            });
         }
      } else {
         // Premium users can select every item, whatever its isPro value. This branch leaves the
         // visibility of proLabel and downloadButton as the layout or an earlier bind set them.
         holder.downloadButton
            .setOnClickListener(view -> this.onLockedFontClickWithBorder(position, holder, view));
         holder.itemView.setOnClickListener(view -> this.onLockedFontClick(position, holder, view));
      }
   }

   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder always returns ThemeFontAllViewHolder.
      this.bindFontItem((ThemeFontAllViewHolder)holder, position);
   }

   public ThemeFontAllViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
      // that the layout params resolve.
      return new ThemeFontAllViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_theme_font_all, parent, false));
   }

   public class ThemeFontAllViewHolder extends RecyclerView.ViewHolder {
      ImageView downloadButton;
      TextView proLabel;
      TextView progressText;
      ProgressBar progressBar;
      ImageView thumbnail;
      TextView titleView;

      public ThemeFontAllViewHolder(View view) {
         super(view);
         this.thumbnail = view.findViewById(R.id.iv_font_thumbnail);
         this.titleView = view.findViewById(R.id.tv_font_name);
         this.downloadButton = view.findViewById(R.id.iv_font_download);
         this.progressBar = view.findViewById(R.id.progress_font);
         this.proLabel = view.findViewById(R.id.tv_pro);
         this.progressText = view.findViewById(R.id.tv_progress);
      }
   }

   public interface ThemeFontDownloadListener {
      /**
       * Carries the chosen item's fields and the row's progress bar and progress text, so the
       * receiver can update that row directly; fromDownloadButton is true only for taps on the
       * download icon.
       */
      void onFontSelected(String image, String font, String maskingImage, String name, String isPro, boolean fromDownloadButton, ProgressBar progressBar, TextView progressText, String borderColor, String shadowColor);
   }
}
