/*
 * Shows a grid of numbered background thumbnails. Each one comes from a local file under the app
 * folder's bg directory, or is previewed from a remote URL with an overlay the user taps to
 * download it. The constructor fills itemIds with 0..count-1. Each bind turns that entry into a
 * 1-based background number, which names both the URL and the local file "background<n>". Tapping
 * the overlay starts an AndroidNetworking download into that same directory, and the enabled flag
 * allows one download at a time. DownloadCallback then rebinds every row. Tapping select on a
 * downloaded item reports its file path to the FontPickListener.
 */
package adapter;

import listener.FontPickListener;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import logging.Logger;

import video.poster.maker.R;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class BackgroundAdapter extends RecyclerView.Adapter {

    public static SparseBooleanArray selectedItems = new SparseBooleanArray();
    Activity activity;
    HashMap cache;
    int thumbSize;
    int pendingCount;
    private FontPickListener listener;
    private AdHelper storage;
    private int[] sizes;
    private int itemCount;
    /**
     * Holds false while a download is in flight. Only the overlay click clears it and only
     * DownloadCallback sets it back, so a tap in between shows a toast instead of starting a
     * second download.
     */
    private boolean enabled;
    /**
     * Holds one Integer per background, 0..count-1; getItemCount reports the size of this list.
     */
    private ArrayList itemIds;
    /**
     * When true, bind sizes each tile to a fixed 100 pixels instead of thumbSize.
     */
    private boolean fullSize;

    public BackgroundAdapter(Activity activity2, int[] sizes2, int count) {
        this.itemCount = 0;
        this.enabled = true;
        this.thumbSize = 0;
        this.fullSize = false;
        this.cache = new HashMap();
        this.itemIds = new ArrayList();
        this.pendingCount = 0;
        this.activity = activity2;
        this.sizes = sizes2;
        this.itemCount = count;
        this.storage = new AdHelper(activity2);
        int i = 0;
        // For count 3 this adds 0, 1 and 2, which bind later turns into background numbers 1, 2
        // and 3.
        while (i < count) {
            this.itemIds.add(i);
            i++;
        }
    }

    public int getItemCount() {
        return this.itemIds.size();
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getItemViewType(int position) {
        // Every entry the constructor adds is an Integer, so rows get type 0 and a
        // BackgroundViewHolder; type 2 would get a ShimmerViewHolder.
        return this.itemIds.get(position) instanceof Integer ? 0 : 2;
    }

    public void downloadBackground(String url, String filePath, String name) {
        // The file is saved as name inside filePath, and the outcome is reported to a new
        // DownloadCallback bound to this adapter.
        AndroidNetworking.download(url, filePath, name).build().startDownload(new DownloadCallback());
    }

    public void setListener(FontPickListener listener2) {
        this.listener = listener2;
    }

    public void setThumbSize(int thumbSize2) {
        this.thumbSize = thumbSize2;
    }

    public void setFullSize(boolean fullSize2) {
        this.fullSize = fullSize2;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            // Adds one because entries are 0-based while file names and URLs are 1-based; entry 4
            // gives background5. The entry is read through getAdapterPosition rather than the
            // position argument.
            final int bgNumber = ((Integer) this.itemIds.get(((BackgroundViewHolder) holder).getAdapterPosition())).intValue() + 1;
            BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
            // Hides any spinner left visible on a recycled row before the row's state is chosen.
            backgroundViewHolder.progressBar.setVisibility(View.GONE);
            // The remote URL is the stored base URL followed by the format constant filled with
            // the background number, formatted in the default locale.
            final String str = this.storage.getString(AppConstants.BASE_URL) + String.format(Locale.getDefault(), AppConstants.BACKGROUND_URL_FORMAT, new Object[]{Integer.valueOf(bgNumber)});
            Logger.log("PMBackgroundAdapter", "sticker url : " + str);
            File bgDir = new File(this.storage.getString(AppConstants.APP_FOLDER) + "/bg/background" + bgNumber);
            // An existing file at APP_FOLDER/bg/background<n> counts as downloaded: the overlay is
            // hidden and Glide loads it from disk. Otherwise the overlay stays and Glide previews
            // the remote URL. Both paths use a 10% thumbnail and the same placeholder and error
            // drawable.
            if (bgDir.exists()) {
                backgroundViewHolder.overlay.setVisibility(View.GONE);
                Glide.with(this.activity).load(bgDir.getPath())
                        .thumbnail(0.1f).dontTransform().dontAnimate().placeholder(R.drawable.e3).error(R.drawable.e3).into(backgroundViewHolder.image);
            } else {
                backgroundViewHolder.overlay.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(str).thumbnail(0.1f).dontTransform().dontAnimate().placeholder(R.drawable.e3).error(R.drawable.e3).into(backgroundViewHolder.image);
            }
            // Image and overlay are resized together so the overlay covers the whole thumbnail.
            // thumbSize stays 0 unless setThumbSize is called first.
            if (this.fullSize) {
                backgroundViewHolder.image.getLayoutParams().height = 100;
                backgroundViewHolder.image.getLayoutParams().width = 100;
                backgroundViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                backgroundViewHolder.overlay.getLayoutParams().height = 100;
                backgroundViewHolder.overlay.getLayoutParams().width = 100;
            } else {
                backgroundViewHolder.image.getLayoutParams().height = this.thumbSize;
                backgroundViewHolder.image.getLayoutParams().width = this.thumbSize;
                backgroundViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                backgroundViewHolder.overlay.getLayoutParams().height = this.thumbSize;
                backgroundViewHolder.overlay.getLayoutParams().width = this.thumbSize;
            }
            ((BackgroundViewHolder) holder).selectButton.setOnClickListener(new View.OnClickListener() {

                // The file is checked again on each click, so select does nothing until the
                // download has produced it. The listener is called without a null check, so it
                // must be set by then.
                public void onClick(View v) {
                    File file = new File(BackgroundAdapter.this.storage.getString(AppConstants.APP_FOLDER) + "/bg/background" + bgNumber);
                    if (file.exists()) {
                        FontPickListener pickListener = BackgroundAdapter.this.listener;
                        int i = position;
                        // Passes the position captured when the row was bound.
                        pickListener.onItemPicked(null, i, file.getPath(), BackgroundAdapter.this.activity);
                    }
                }
            });
            backgroundViewHolder.overlay.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // An offline tap shows the no-network dialog and leaves the enabled flag
                    // untouched.
                    if (!ConnectivityReceiver.isConnected()) {
                        AppUtils.showNoNetworkDialog(BackgroundAdapter.this.activity);
                    } else if (BackgroundAdapter.this.enabled) {
                        BackgroundAdapter.this.enabled = false;
                        ((BackgroundViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        String downloadUrl = BackgroundAdapter.this.storage.getString(AppConstants.BASE_URL) + String.format(Locale.getDefault(), AppConstants.BACKGROUND_URL_FORMAT, Integer.valueOf(bgNumber));
                        // Downloads into the bg directory under the name background<n>, the same
                        // path that bind and select check.
                        File bgDir = new File(BackgroundAdapter.this.storage.getString(AppConstants.APP_FOLDER) + "/bg/");
                        String bgName = "background" + bgNumber;
                        Logger.log("PMBackgroundAdapter", "download url : " + downloadUrl);
                        ((BackgroundViewHolder) holder).overlay.setVisibility(View.GONE);
                        BackgroundAdapter.this.downloadBackground(downloadUrl, bgDir.getPath(), bgName);
                    } else {
                        // Reached while another download is running; shows the toast for string i.
                        Activity activity = BackgroundAdapter.this.activity;
                        AppUtils.showToast(activity, activity.getResources().getString(R.string.i));
                    }
                }
            });
        } else {
            getItemViewType(position);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { View v;

        // Type 0 inflates layout w0 into a BackgroundViewHolder; any other type inflates the
        // shimmer layout.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.w0, parent, false);
            return new BackgroundViewHolder(v);
        }
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.o0, parent, false);
        return new ShimmerViewHolder(v);
    }

    /**
     * Both outcomes re-enable downloads and call notifyDataSetChanged so every row rechecks its
     * file; the error path also shows a toast.
     */
    class DownloadCallback implements DownloadListener {

        public void onDownloadComplete() {
            BackgroundAdapter.this.enabled = true;
            BackgroundAdapter.this.notifyDataSetChanged();
            Logger.log("PMBackgroundAdapter", "onDownloadComplete: ");
        }

        public void onError(ANError error) {
            BackgroundAdapter.this.enabled = true;
            BackgroundAdapter.this.notifyDataSetChanged();
            Logger.log("PMBackgroundAdapter", "onError: ");
            Activity activity = BackgroundAdapter.this.activity;
            AppUtils.showToast(activity, activity.getResources().getString(R.string.f));
        }
    }

    public class ShimmerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ShimmerFrameLayout shimmerView;

        public ShimmerViewHolder(View itemView) {
            super(itemView);
            this.container = (LinearLayout) itemView.findViewById(R.id.H7);
            this.shimmerView = (ShimmerFrameLayout) itemView.findViewById(R.id.lb);
        }
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout overlay;
        ImageView image;
        LinearLayout selectButton;
        ProgressBar progressBar;

        public BackgroundViewHolder(View view) {
            super(view);
            this.overlay = (RelativeLayout) view.findViewById(R.id.F3);
            this.image = (ImageView) view.findViewById(R.id.qc);
            this.selectButton = (LinearLayout) view.findViewById(R.id.b8);
            this.progressBar = (ProgressBar) view.findViewById(R.id.f2);
        }
    }
}
