/*
 * Shows a numbered set of stickers for one category, each bound from a cached file under the app
 * folder or, when absent, from a remote URL, and lets the user download uncached stickers one at a
 * time. The constructor fills stickers with the integers 0 to size-1, so every row built by it is
 * a type-0 sticker row. Binding turns each entry into a 1-based image number, builds the remote
 * URL and the local path from it, and wires two taps: the tile picks a cached sticker through the
 * FontPickListener, and the overlay starts a download. The download is guarded by the shared ready
 * flag, which DownloadCallbackImpl resets before refreshing the list.
 */
package adapter;

import listener.FontPickListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.Logger;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;

import app.ui.AdHelper;
import app.ui.AppUtils;

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * Shared by all rows: false while a download runs, so a second overlay tap anywhere shows a
     * toast instead of starting another download.
     */
    private boolean ready = true;
    Activity activity;
    List items;
    private String category;
    private int categoryIndex;
    private AdHelper fileHelper;
    private FontPickListener listener;
    String folder;
    int position = 0;

    public void setFullSize(boolean fullSize) {
        // When true, bind sizes the tile at 100 by 100 pixels instead of imageSize.
        this.useFixedSize = fullSize;
    }

    /**
     * Tile edge used when useFixedSize is false; at the default 0 both dimensions are set to zero
     * until setImageSize is called.
     */
    int imageSize = 0;
    boolean useFixedSize = false;

    public void setImageSize(int size) {
        this.imageSize = size;
    }

    /**
     * size decides the row count: for size 3 the list holds 0, 1 and 2, which bind maps to image
     * numbers 1, 2 and 3.
     */
    public StickerAdapter(Activity activity, int size, String category, int categoryIndex, String folder) {
        this.stickers = new ArrayList<>();
        this.activity = activity;
        this.items = items;
        this.categoryIndex = categoryIndex;
        this.category = category;
        this.folder = folder;
        fileHelper = new AdHelper(activity);
        for (int i = 0; i < size; i++) {
            stickers.add(i);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer entries become sticker rows of type 0; any other entry becomes a shimmer
        // placeholder row of type 2.
        if (stickers.get(position) instanceof Integer) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.b1, parent, false);
            StickerHolder holder = new StickerHolder(view);
            parent.setFocusable(false);
            parent.setFocusableInTouchMode(false);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.o0, parent, false);
            ShimmerHolder holder = new ShimmerHolder(view);
            return holder;
        }
    }

    class DownloadCallbackImpl implements DownloadListener {

        @Override
        public void onDownloadComplete() {
            // Both outcomes clear ready and rebind every row; after success the file exists and
            // the overlay stays hidden, after failure the missing file makes bind show the overlay
            // again.
            ready = true;
            notifyDataSetChanged();
            Logger.log("PMStickerAdapter", "onDownloadComplete: ");
        }

        @Override
        public void onError(ANError error) {
            ready = true;
            Logger.log("PMStickerAdapter", "onError: ");
            notifyDataSetChanged();
            AppUtils.showToast(activity, activity.getResources().getString(R.string.f));
        }
    }

    public void downloadSticker(String resId, String name, String path) {
        // AndroidNetworking.download takes the URL, the target directory and the file name, and
        // every download reports to a new DownloadCallbackImpl.
        AndroidNetworking.download(resId, name, path).build().startDownload(new DownloadCallbackImpl());
    }

    public void setListener(FontPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (getItemViewType(i) == 0) {
            // The entry at the holder's adapter position plus one gives the image number, so entry
            // 0 maps to image1.png.
            final int number = ((Integer) stickers.get(((StickerHolder) viewHolder).getAdapterPosition())) + 1;
            // Layout params are in pixels, and the overlay gets the same size as the image so it
            // covers the whole tile.
            if (useFixedSize) {
                ((StickerHolder) viewHolder).imageView.getLayoutParams().height = 100;
                ((StickerHolder) viewHolder).imageView.getLayoutParams().width = 100;
                ((StickerHolder) viewHolder).imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ((StickerHolder) viewHolder).overlay.getLayoutParams().height = 100;
                ((StickerHolder) viewHolder).overlay.getLayoutParams().width = 100;
            } else {
                ((StickerHolder) viewHolder).imageView.getLayoutParams().height = imageSize;
                ((StickerHolder) viewHolder).imageView.getLayoutParams().width = imageSize;
                ((StickerHolder) viewHolder).imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ((StickerHolder) viewHolder).overlay.getLayoutParams().height = imageSize;
                ((StickerHolder) viewHolder).overlay.getLayoutParams().width = imageSize;
            }
            ((StickerHolder) viewHolder).progressBar.setVisibility(View.INVISIBLE);
            // For example, with folder "cats" and number 2 this is BASE_URL, then
            // STICKER_BASE_URL, then "cats/image2.png".
            String image = fileHelper.getString(AppConstants.BASE_URL) + String.format(Locale.getDefault(), AppConstants.STICKER_BASE_URL + "" + folder + "/image%d.png", number);
            Logger.log("PMStickerAdapter", "sticker url : " + image);
            // The cached file is APP_FOLDER/sticker/ followed by category and number with no
            // separator or extension, for example "cats2" for category "cats".
            final File file = new File(fileHelper.getString(AppConstants.APP_FOLDER) + "/sticker/" + category + number);
            // A cached file hides the download overlay and loads from disk; otherwise the overlay
            // stays visible above a remote preview.
            if (file.exists()) {
                ((StickerHolder) viewHolder).overlay.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(file.getPath())
                        .thumbnail(0.1f)
                        .dontTransform()
                        .dontAnimate()
                        .placeholder(R.drawable.e3)
                        .error(R.drawable.e3)
                        .into(((StickerHolder) viewHolder).imageView);
            } else {
                ((StickerHolder) viewHolder).overlay.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(image)
                        .thumbnail(0.1f)
                        .dontTransform()
                        .dontAnimate()
                        .placeholder(R.drawable.e3)
                        .error(R.drawable.e3)
                        .into(((StickerHolder) viewHolder).imageView);
            }

            ((StickerHolder) viewHolder).clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file is checked again at tap time, since it may have been downloaded
                    // after this row was bound; an uncached tile does nothing, and setListener
                    // must have been called before a cached tile is tapped.
                    File stickerFile = new File(fileHelper.getString(AppConstants.APP_FOLDER) + "/sticker/" + category + number);
                    if (stickerFile.exists()) {
                        listener.onItemPicked(null, i, stickerFile.getPath(), activity);
                    }
                }
            });
            ((StickerHolder) viewHolder).overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked before the ready flag, so an offline tap leaves any
                    // running download untouched.
                    if (!ConnectivityReceiver.isConnected()) {
                        AppUtils.showNoNetworkDialog(activity);
                    } else {
                        if (ready) {
                            // Cleared before the download starts so that taps on any row are
                            // refused until DownloadCallbackImpl sets it back.
                            ready = false;
                            ((StickerHolder) viewHolder).progressBar.setVisibility(View.VISIBLE);
                            String resId = fileHelper.getString(AppConstants.BASE_URL) + String.format(Locale.getDefault(), AppConstants.STICKER_BASE_URL + "" + folder + "/image%d.png", number);
                            // The directory and file name match the path built during bind, so
                            // after a download the next rebind finds the file.
                            File file = new File(fileHelper.getString(AppConstants.APP_FOLDER) + "/sticker/");
                            String filePath = category + number;
                            Logger.log("PMStickerAdapter", "download url : " + resId);
                            ((StickerHolder) viewHolder).overlay.setVisibility(View.GONE);
                            downloadSticker(resId, file.getPath(), filePath);
                        } else {
                            AppUtils.showToast(activity, activity.getResources().getString(R.string.i));
                        }
                    }
                }
            });
        } else {
            getItemViewType(i);
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in stickers, which the constructor fills with size entries.
        return stickers.size();
    }

    /**
     * Holder for type-2 rows; it only looks up its container and shimmer view and is given no data
     * in bind.
     */
    public class ShimmerHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        ShimmerFrameLayout shimmer;

        public ShimmerHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.H7);
            shimmer = itemView.findViewById(R.id.lb);
        }
    }

    /**
     * Holder for type-0 rows: the tile image, the download overlay, the tap area and the per-row
     * progress bar.
     */
    public class StickerHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RelativeLayout overlay;
        RelativeLayout clickArea;
        TextView nameText;
        ProgressBar progressBar;

        public StickerHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.g5);
            overlay = itemView.findViewById(R.id.F3);
            nameText = itemView.findViewById(R.id.g8);
            clickArea = itemView.findViewById(R.id.f6);
            progressBar = itemView.findViewById(R.id.f2);
        }
    }

    /**
     * Row data: Integer entries are zero-based sticker indexes, and any other type marks a shimmer
     * row.
     */
    ArrayList stickers;
}
