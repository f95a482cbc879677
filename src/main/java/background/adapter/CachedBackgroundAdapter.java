/*
 * Binds each server-relative image path to a row. It looks for a saved copy in two local folders
 * to choose the status icon, then loads the thumbnail from the server through Glide with a spinner
 * that hides when loading ends. Taps go to the listener together with a flag that tells a row tap
 * from an icon tap. The listener also gets that row's progress bar and percent text, so it can
 * show download progress in the tapped row. The server's base address is read through AdHelper on
 * every bind.
 */
package background.adapter;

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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import storage.FontStoragePaths;

import video.poster.maker.R;

/**
 * The images of one background-store folder ("folder/n.webp" paths under the server's
 * "Background/"). A tap on the image picks it; a tap on the status icon adds it to the collection.
 * The icon shows whether the image is already on the device.
 */
public class CachedBackgroundAdapter extends RecyclerView.Adapter<CachedBackgroundAdapter.BackgroundViewHolder> {
    Context context;
    /**
     * Raw list whose elements are cast to String; each path needs at least one folder part, as in
     * "folder/n.webp", for the saved-name lookup in onBindViewHolder.
     */
    ArrayList imagePaths;
    ItemClickListener listener;
    AdHelper pathProvider;

    public interface ItemClickListener {
        void onItemClick(String path, boolean isCollectionImage, ProgressBar progressBar, TextView txtPercent);
    }

    public CachedBackgroundAdapter(Context context, ArrayList imagePaths, ItemClickListener listener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.listener = listener;
        this.pathProvider = new AdHelper(context);
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        String path = (String) imagePaths.get(position);
        // Stored under the last folder and file name of the path, as the chooser saves it
        String[] parts = path.split("/");
        // Only the last two path segments are used: "Animals/3.webp" becomes "Animals_3.webp", and
        // "a/b/c.webp" becomes "b_c.webp".
        String name = parts[parts.length - 2] + "_" + parts[parts.length - 1];
        // A copy in either the collection folder or the background folder counts as being on the
        // device and picks the o5 icon; otherwise n5 is shown.
        if (new File(FontStoragePaths.BACKGROUND_COLLECTION_DIR + "/" + name).exists()
                || new File(FontStoragePaths.BACKGROUND_DIR + "/" + name).exists()) {
            holder.statusIcon.setImageResource(R.drawable.o5);
        } else {
            holder.statusIcon.setImageResource(R.drawable.n5);
        }

        // The spinner is shown again on every bind because a recycled holder may have hidden it;
        // both callbacks below hide it once the load succeeds or fails.
        holder.progressBar.setVisibility(View.VISIBLE);
        // DiskCacheStrategy.ALL keeps the downloaded data on disk, so scrolling back to a row does
        // not fetch the image again.
        Glide.with(context).load(pathProvider.getString(AppConstants.BASE_URL) + "Background/" + path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the error or result drawable on
                        // the image view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.thumbnail);

        // Listeners are set again on each bind so they capture this row's current path; false
        // marks a tap on the image, and true on the icon marks an add to the collection.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(path, false, holder.progressBar, holder.percentText));
        holder.statusIcon.setOnClickListener(v -> listener.onItemClick(path, true, holder.progressBar, holder.percentText));
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params and leaves
        // attaching to RecyclerView.
        return new BackgroundViewHolder(LayoutInflater.from(context).inflate(R.layout.Z1, parent, false));
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, statusIcon;
        TextView percentText;
        ProgressBar progressBar;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.Y4);
            statusIcon = itemView.findViewById(R.id.V4);
            progressBar = itemView.findViewById(R.id.m8);
            percentText = itemView.findViewById(R.id.ne);
        }
    }
}
