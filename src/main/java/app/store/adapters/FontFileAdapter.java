/*
 * Lists downloadable fonts from a remote catalogue. Each row shows a preview image, a name, a pro
 * badge and a lock icon that shows whether the font file is already on disk. bindItem picks the
 * row's behaviour from three cases: the user is premium, the font is free (isPro "0"), or the font
 * is pro. Free and premium rows report taps to a FontFileListener, and pro rows for non-premium
 * users open the upgrade flow. The listener also gets the row's progress bar and label view, so it
 * can update that row.
 */
package app.store.adapters;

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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;





import video.poster.maker.R;
import video.poster.maker.designer.store.models.FontFileModel;

import app.ui.AdHelper;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

import storage.FontStoragePaths;

public class FontFileAdapter extends RecyclerView.Adapter<FontFileAdapter.FontFileViewHolder> {

    Activity activity;
    List<FontFileModel> files;
    FontFileListener listener;
    /**
     * In this class it is used only to read the BASE_URL string that prefixes every preview image
     * path.
     */
    AdHelper downloader;

    public FontFileAdapter(Activity activity, List<FontFileModel> files, FontFileListener listener) {
        this.activity = activity;
        this.files = files;
        this.listener = listener;
        downloader = new AdHelper(activity);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface FontFileListener {
        /**
         * isDownloadClick is true for a tap on the lock/status icon and false for a tap anywhere
         * else on the row.
         */
        void onFontAction(String font, String fontName, String proStatus, boolean isDownloadClick, ProgressBar progressBar, TextView textView);
    }

    public class FontFileViewHolder extends RecyclerView.ViewHolder {
        ImageView preview;
        TextView nameView, proBadge, sizeView;
        ImageView lockIcon;
        ProgressBar progressBar;

        public FontFileViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.font_file_preview);
            nameView = itemView.findViewById(R.id.font_file_name);
            lockIcon = itemView.findViewById(R.id.font_file_status);
            progressBar = itemView.findViewById(R.id.font_file_progress);
            proBadge = itemView.findViewById(R.id.pro_badge);
            sizeView = itemView.findViewById(R.id.font_file_label);
        }
    }

    @Override
    public void onBindViewHolder(FontFileViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public FontFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_font_file, parent, false);
        return new FontFileViewHolder(view);
    }

    public void bindItem(FontFileViewHolder holder, int position) {
        // Takes the text after the last dot of the font string, as FontChooserActivity names the
        // downloaded file.
        String extension = files.get(position).getFont().substring(files.get(position).getFont().lastIndexOf('.') + 1);
        // A font counts as downloaded if name.extension exists in either FONTS_DIR or
        // COLLECTION_DIR. For example, name "Lobster" with font "x/Lobster.otf" checks
        // FONTS_DIR/Lobster.otf. If the font string has no dot, lastIndexOf gives -1, so the whole
        // string becomes the extension.
        File frontSlotFont = new File(FontStoragePaths.FONTS_DIR + "/" + files.get(position).getName() + "." + extension);
        File backSlotFont = new File(FontStoragePaths.COLLECTION_DIR + "/" + files.get(position).getName() + "." + extension);

        if (!frontSlotFont.exists() && !backSlotFont.exists()) {
            holder.lockIcon.setImageResource(R.drawable.ic_font_not_downloaded);
        } else {
            holder.lockIcon.setImageResource(R.drawable.ic_font_downloaded);
        }

        // The spinner is shown before each load and hidden in both Glide callbacks. Returning
        // false from them lets Glide still put the image or error drawable into the view.
        holder.progressBar.setVisibility(View.VISIBLE);
        // thumbnail(0.05f) first shows a copy of the image at 5% size while the full image loads.
        Glide.with(activity).load(downloader.getString(AppConstants.BASE_URL) + files.get(position).getImage())
                .thumbnail(0.05f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                     boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(holder.preview);

        holder.nameView.setText(files.get(position).getName());

        // Premium users get the free-font behaviour for every row whatever isPro says. Only
        // non-premium users are split by isPro.
        if (!AdsHelper.isPremium()) {
            if (files.get(position).getIsPro().equals("0")) {
                holder.proBadge.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
                // These lambdas capture the bind-time position, so a change to the files list
                // needs a notify call that rebinds the rows.
                holder.lockIcon.setOnClickListener(view -> onDownloadClick(position, holder, view));
                holder.itemView.setOnClickListener(view -> onItemClick(position, holder, view));
            } else {
                holder.proBadge.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle params = new Bundle();
                        // The event records which adapter led to the premium screen, with no font
                        // details.
                        params.putString("InAppPurchase", "FontAllItemAdapter");
                        FirebaseAnalytics.getInstance(activity).logEvent("Go_premium", params);
                        AdLauncher.launch(activity, null, null, null);
                    }
                });
            }
        } else {
            holder.proBadge.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.VISIBLE);
            holder.lockIcon.setOnClickListener(view -> onDownloadClickLocked(position, holder, view));
            holder.itemView.setOnClickListener(view -> onItemClickLocked(position, holder, view));
        }
    }

    private void onDownloadClick(int position, FontFileViewHolder holder, View view) {
        listener.onFontAction(files.get(position).getFont(),
                files.get(position).getName(),
                files.get(position).getIsPro(),
                true, holder.progressBar, holder.sizeView);
    }

    private void onItemClick(int position, FontFileViewHolder holder, View view) {
        listener.onFontAction(files.get(position).getFont(),
                files.get(position).getName(),
                files.get(position).getIsPro(),
                false, holder.progressBar, holder.sizeView);
    }

    /**
     * Sends the same arguments as onDownloadClick. Only the premium branch binds it.
     */
    private void onDownloadClickLocked(int position, FontFileViewHolder holder, View view) {
        listener.onFontAction(files.get(position).getFont(),
                files.get(position).getName(),
                files.get(position).getIsPro(),
                true, holder.progressBar, holder.sizeView);
    }

    /**
     * Sends the same arguments as onItemClick. It is used for premium users.
     */
    private void onItemClickLocked(int position, FontFileViewHolder holder, View view) {
        listener.onFontAction(files.get(position).getFont(),
                files.get(position).getName(),
                files.get(position).getIsPro(),
                false, holder.progressBar, holder.sizeView);
    }


}
