/*
 * Shows each entry of imagePaths as an image loaded by Glide from that string, and reports taps
 * and long presses on the image to an OnThumbnailClickListener. Listeners are attached once per
 * holder in its constructor, while binding only swaps the image, so recycled holders keep working.
 */
package app.sticker2;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import video.poster.maker.R;

public class ThumbnailAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of strings; each string is both the Glide load source and the value handed back to
     * the listener.
     */
    ArrayList imagePaths;
    Context context;
    OnThumbnailClickListener listener;

    public interface OnThumbnailClickListener {
        void onThumbnailClick(String stickerPath);
        /**
         * position is the adapter position of the pressed holder at the moment of the press.
         */
        void onLongClick(String stickerPath, int position);
    }

    public ThumbnailAdapter(Context context, ArrayList stickers, OnThumbnailClickListener listener) {
        this.context = context;
        this.imagePaths = stickers;
        this.listener = listener;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.a2, parent, false);
        return new ThumbnailViewHolder(view);
    }

    public void bindThumbnail(ThumbnailViewHolder thumbnailViewHolder, int position) {
        Context context = this.context;
        // The string is passed to Glide as is; listeners are not set here because the holder
        // constructor already attached them.
        Glide.with(context).load((String) this.imagePaths.get(position)).into(thumbnailViewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.Y4);
            this.thumbnail = imageView;

            // Set a click listener for the ImageView
            thumbnail.setOnClickListener(v -> {
                // The position is read when the tap happens rather than captured at bind time, so
                // it follows whichever item the recycled holder now shows.
                listener.onThumbnailClick((String) imagePaths.get(getAdapterPosition()));
            });

            // Set a long click listener for the ImageView
            thumbnail.setOnLongClickListener(v -> onLongClick(v));

        }


        /**
         * Returning true consumes the long press, so the click listener does not also fire.
         */
        private boolean onLongClick(View v) {
            // Sends the current path together with its adapter position, both read when the long
            // press occurs.
            listener.onLongClick((String) imagePaths.get(getAdapterPosition()), getAdapterPosition());
            return true;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnail((ThumbnailViewHolder) holder, position);
    }


}
