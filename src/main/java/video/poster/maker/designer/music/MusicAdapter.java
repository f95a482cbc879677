/*
 * Shows MusicItem rows with the file name, an hours:minutes:seconds duration and the album art or
 * a default icon. Rows are read only from items, a list handed in by the activity and not copied.
 * A row tap checks that the file still exists and drops taps within 300 ms of the last accepted
 * one, then calls selectListener. The preview button calls previewListener directly, with no such
 * checks.
 */
package video.poster.maker.designer.music;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import common.MusicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.ui.AppUtils;
import video.poster.maker.R;

public class MusicAdapter extends RecyclerView.Adapter {
    private Context context;
    ArrayList items = new ArrayList();
    ArrayList durations;
    ArrayList paths;
    OnMusicSelectListener selectListener;
    OnMusicPreviewListener previewListener;
    /**
     * Starts at construction time, so a row tap within 300 ms of building the adapter is also
     * ignored.
     */
    long lastClickTime = System.currentTimeMillis();

    public interface OnMusicPreviewListener {
        void onMusicPreview(String path, long duration, String title);
    }

    public interface OnMusicSelectListener {
        void onMusicSelected(String path, String title, long duration);
    }

    public MusicAdapter(Context context2, ArrayList items2, ArrayList paths2, ArrayList durations2, OnMusicSelectListener selectListener2, OnMusicPreviewListener previewListener2) {
        this.context = context2;
        this.paths = paths2;
        this.durations = durations2;
        this.selectListener = selectListener2;
        this.previewListener = previewListener2;
        this.items = items2;
    }

    /**
     * Splits milliseconds into hours, leftover minutes and leftover seconds. For example, 3725000
     * ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, so "01:02:05". Hours are not capped, so
     * 100 h or more prints three digits.
     */
    private String formatDuration(Long duration) {
        TimeUnit timeUnitMilliseconds = TimeUnit.MILLISECONDS;
        return String.format("%02d:%02d:%02d", Long.valueOf(timeUnitMilliseconds.toHours(duration.longValue())), Long.valueOf(timeUnitMilliseconds.toMinutes(duration.longValue()) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration.longValue()))), Long.valueOf(timeUnitMilliseconds.toSeconds(duration.longValue()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration.longValue()))));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(MusicViewHolder holder, int position) {
        // The title shown and passed to both listeners is the file name from the path, not a
        // metadata title, e.g. "Music/song.mp3" gives "song.mp3".
        final String title = new File(((MusicItem) this.items.get(position)).getPath()).getName();
        holder.titleText.setText(title);
        holder.durationText.setText(formatDuration(Long.valueOf(((MusicItem) this.items.get(position)).getDuration())));
        if (((MusicItem) this.items.get(position)).getAlbumArt() != null) {
            // Both branches set an image, so a recycled row never keeps the previous track's art.
            Glide.with(this.context).asBitmap().load(((MusicItem) this.items.get(position)).getAlbumArt()).into(holder.thumbnailImage);
        } else {
            Glide.with(this.context).load(R.mipmap.a).into(holder.thumbnailImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Existence is checked at tap time, so a file deleted after the scan shows the
                // toast instead. The context must be an Activity for that cast.
                if (new File(((MusicItem) MusicAdapter.this.items.get(position)).getFilePath()).exists()) {
                    long clickTime = System.currentTimeMillis();
                    // ignore clicks that come within 300 ms of the previous one
                    if (clickTime - MusicAdapter.this.lastClickTime >= 300) {
                        MusicAdapter.this.lastClickTime = clickTime;
                        MusicAdapter.this.selectListener.onMusicSelected(((MusicItem) MusicAdapter.this.items.get(position)).getPath(), title, ((MusicItem) MusicAdapter.this.items.get(position)).getDuration());
                        return;
                    }
                    return;
                }
                AppUtils.showToast((Activity) MusicAdapter.this.context, MusicAdapter.this.context.getResources().getString(R.string.F));
            }
        });
        holder.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicAdapter musicAdapter = MusicAdapter.this;
                musicAdapter.previewListener.onMusicPreview(((MusicItem) musicAdapter.items.get(position)).getPath(), ((MusicItem) MusicAdapter.this.items.get(position)).getDuration(), title);
                System.currentTimeMillis();
            }
        });
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but doesn't attach; RecyclerView adds the
        // view itself.
        return new MusicViewHolder(LayoutInflater.from(this.context).inflate(R.layout.c0, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MusicViewHolder.
        bindItem((MusicViewHolder) holder, position);
    }

    /**
     * Looks up the four row views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {
        TextView durationText;
        ImageView previewButton;
        TextView titleText;
        ImageView thumbnailImage;

        public MusicViewHolder(View custom) {
            super(custom);
            titleText = (TextView) custom.findViewById(R.id.ac);
            durationText = (TextView) custom.findViewById(R.id.Zb);
            previewButton = (ImageView) custom.findViewById(R.id.E3);
            thumbnailImage = (ImageView) custom.findViewById(R.id.c4);
        }
    }
}
