/*
 * Shows downloadable overlay images as thumbnails and reports a row tap or an action-icon tap to
 * ThumbnailListener. For each item it derives a local file name from the thumbnail path and checks
 * two storage folders for that file to choose the action icon. It then loads the thumbnail from
 * the base URL plus that path while a progress bar is shown. Both taps pass the thumbnail path,
 * the image value and the holder's progress bar and label; only the boolean differs, false for the
 * row and true for the icon.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.poster.ui.AppConstants;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.List;

import logging.Logger;

import storage.FontStoragePaths;

import app.ui.AdHelper;

import video.poster.maker.R;
import video.poster.maker.designer.store.models.OverlayEffectLetestModel;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
 Context context;
 /**
  * Used only to read the AppConstants.BASE_URL string that prefixes thumbnail paths.
  */
 AdHelper imageCache;
 ThumbnailListener listener;
 List items;
 
 public interface ThumbnailListener {
     void onThumbnailAction(String str, String str2, boolean z, ProgressBar progressBar, TextView label);
 }
 
 public static class ThumbnailHolder extends RecyclerView.ViewHolder {
     ImageView actionIcon;
     TextView label;
     ProgressBar progressBar;
     ImageView thumbnail;
 
     public ThumbnailHolder(View view) {
         super(view);
         this.thumbnail = (ImageView) view.findViewById(R.id.Y4);
         this.actionIcon = (ImageView) view.findViewById(R.id.V4);
         this.progressBar = (ProgressBar) view.findViewById(R.id.m8);
         this.label = (TextView) view.findViewById(R.id.ne);
     }
 }
 
 public ThumbnailAdapter(Context context, List items, ThumbnailListener listener) {
     this.context = context;
     this.items = items;
     this.listener = listener;
     this.imageCache = new AdHelper(context);
 }
 
 private void onSelectItem(int position, ThumbnailHolder holder, View view) {
     this.listener.onThumbnailAction(((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image(), ((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getImage(), false, holder.progressBar, holder.label);
 }
 
 private void onDownloadItem(int position, ThumbnailHolder holder, View view) {
     this.listener.onThumbnailAction(((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image(), ((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getImage(), true, holder.progressBar, holder.label);
 }
 
 @Override
 public int getItemCount() {
     return this.items.size();
 }
 
 @Override
 public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     return new ThumbnailHolder(LayoutInflater.from(this.context).inflate(R.layout.Z1, parent, false));
 }
 
 @Override
 public void onBindViewHolder(final ThumbnailHolder holder, final int position) {
     Logger.log("--->", "image :" + this.items.get(position));
     // The file name is the last two segments of the thumbnail path joined by an underscore. For
     // example, "overlays/fire/01.png" splits into three parts and gives "fire_01.png". The path
     // needs at least two segments, or index length - 2 falls below zero.
     final String url = ((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image().split("/")[((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image().split("/").length - 2] + "_" + ((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image().split("/")[((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image().split("/").length - 1];
     File primaryFolder = new File(FontStoragePaths.PRIMARY_DIR);
     // PRIMARY_DIR is created here if it is absent; SECONDARY_DIR is only checked, never created.
     if (!primaryFolder.exists()) {
         primaryFolder.mkdirs();
     }
     File file = new File(FontStoragePaths.PRIMARY_DIR + "/" + url);
     File file2 = new File(FontStoragePaths.SECONDARY_DIR + "/" + url);
     // A file found in either folder selects one action icon, and its absence selects the other.
     // The choice is fixed at bind time and changes only when this item is bound again.
     if (file.exists() || file2.exists()) {
         holder.actionIcon.setImageResource(R.drawable.o5);
     } else {
         holder.actionIcon.setImageResource(R.drawable.n5);
     }
     String url2 = this.imageCache.getString(AppConstants.BASE_URL) + ((OverlayEffectLetestModel.JsonFormat) this.items.get(position)).getThumb_image();
     // Shown before the request starts and hidden by both listener callbacks, so it clears on
     // success and on failure.
     holder.progressBar.setVisibility(View.VISIBLE);
     Glide.with(this.context).load(url2).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).listener(new RequestListener<Drawable>() {


		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
				DataSource dataSource, boolean isFirstResource) {
			return onImageReady(resource,model,target,dataSource,isFirstResource);
		}

		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			holder.progressBar.setVisibility(View.GONE);
			// Returning false leaves Glide to finish the failed request in its usual way instead
			// of marking it handled here.
			return false;
		}

		public boolean onImageReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			holder.progressBar.setVisibility(View.GONE);
			// Returning false lets Glide place the loaded drawable into the thumbnail view as
			// usual.
			return false;
		}

       

		
     }).into(holder.thumbnail);
     holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override // android.view.View.OnClickListener
         public final void onClick(View view) {
             ThumbnailAdapter.this.onSelectItem(position, holder, view);
         }
     });
     // The icon gets its own listener, so tapping it sends true while a tap anywhere else on the
     // row sends false.
     holder.actionIcon.setOnClickListener(new View.OnClickListener() {
         @Override // android.view.View.OnClickListener
         public final void onClick(View view) {
             ThumbnailAdapter.this.onDownloadItem(position, holder, view);
         }
     });
 }
}
