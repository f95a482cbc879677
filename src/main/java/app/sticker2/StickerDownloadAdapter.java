/*
 * Lists sticker paths as tiles that load a preview from the server and mark whether the sticker is
 * already stored locally. bindSticker turns each relative path into a local file name and checks
 * the two FontStoragePaths directories to choose the status icon. It then loads the preview
 * through Glide with a progress bar shown until loading finishes. Taps on the tile and on the
 * status icon both reach OnStickerActionListener with the same path, told apart by a boolean. The
 * holder's progress bar and title view are passed along so the listener can update them.
 */
package app.sticker2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.poster.ui.AppConstants;
import storage.FontStoragePaths;
import app.ui.AdHelper;


import video.poster.maker.R;


public class StickerDownloadAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Raw list of relative sticker paths such as "pack/item.png"; each element is cast to String,
     * and each needs at least two "/"-separated segments.
     */
    ArrayList stickerNames;
    OnStickerActionListener listener;
    AdHelper pathProvider;

    public interface OnStickerActionListener {
        /**
         * fromStatusIcon is false for a tap on the tile and true for a tap on the status icon; the
         * two views belong to the tapped row's holder.
         */
        void onStickerAction(String stickerPath, boolean fromStatusIcon, ProgressBar progressBar, TextView stickerName);
    }

    public StickerDownloadAdapter(Context context, ArrayList stickerNames, OnStickerActionListener listener) {
        this.context = context;
        this.stickerNames = stickerNames;
        this.listener = listener;
        this.pathProvider = new AdHelper(context);
    }

    private void handleClick(int position, StickerViewHolder holder, View view) {

        listener.onStickerAction((String) stickerNames.get(position), false, holder.progressBar, holder.titleText);

    }

    private void handleIconClick(int position, StickerViewHolder holder, View view) {

        listener.onStickerAction((String) stickerNames.get(position), true, holder.progressBar, holder.titleText);

    }

    @Override
    public int getItemCount() {
        return stickerNames.size();
    }

    public void bindSticker(StickerViewHolder holder , int position) {
        // Joins the last two path segments with "_", so "animals/cat.png" splits into ["animals",
        // "cat.png"] and becomes "animals_cat.png". A path with no "/" makes the index -1 and
        // throws ArrayIndexOutOfBoundsException.
        String name = ((String) stickerNames.get(position)).split("/")[((String) stickerNames.get(position)).split("/").length - 2] + "_" + ((String) stickerNames.get(position)).split("/")[((String) stickerNames.get(position)).split("/").length - 1];
        String primaryPath = FontStoragePaths.primaryPath;
        File file2 = new File(primaryPath);
        String secondaryPath = FontStoragePaths.secondaryPath;
        File filesDir = new File(secondaryPath);
        // Only the primary directory is created when missing; the secondary one is checked but
        // never created here.
        if (!file2.exists()) {
            file2.mkdirs();
        }

        File file3 = new File(primaryPath + "/" + name);
        File file4 = new File(secondaryPath + "/" + name);

        // A copy in either directory counts as downloaded and selects the o5 icon; otherwise the
        // n5 icon is used.
        if (file3.exists() || file4.exists()) {
            holder.statusIcon.setImageResource(R.drawable.o5);
        } else {
            holder.statusIcon.setImageResource(R.drawable.n5);
        }


        // The server URL is the base string, then "Sticker/", then the relative path as given,
        // unlike the flattened local name above.
        String url = pathProvider.getString(AppConstants.BASE_URL)+"Sticker/"+(String) stickerNames.get(position);
        holder.progressBar.setVisibility(View.VISIBLE);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // rebinding the same URL can skip the network.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false leaves Glide to apply its own failure handling to the
                        // target; this listener only hides the progress bar.
                        return false;
                    }



                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide still set the drawable into the thumbnail;
                        // the progress bar is hidden on success as well as on failure.
                        return false;
                    }
                })
                .into(holder.thumbnail);


        // Both listeners capture the position and holder from this bind, and they are set again on
        // every bind, so a recycled holder never keeps an older item's handlers.
        holder.itemView.setOnClickListener(v -> handleClick(position, holder, v));
        holder.statusIcon.setOnClickListener(v -> handleIconClick(position, holder, v));

    }



    public class StickerViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail,statusIcon;
        TextView titleText;
        ProgressBar progressBar;
        public StickerViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.Y4);
            statusIcon = itemView.findViewById(R.id.V4);
            progressBar = itemView.findViewById(R.id.m8);
            titleText = itemView.findViewById(R.id.ne);
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.Z1, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSticker((StickerViewHolder) holder, position);
    }
}
