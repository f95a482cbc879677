/*
 * Lists one sticker folder's numbered images in a three-column grid and turns an action on an item
 * into a local file. The adapter calls onStickerAction with the item's relative path and that
 * item's progress views. The method first looks for a local copy and, only if none exists and the
 * device is online, downloads into one of two storage folders. A plain tap ends in returnSticker,
 * which hands the absolute path to the caller and finishes; a status-icon save stays on the grid
 * and redraws it.
 */
package video.poster.maker.designer.store.activities.stickers;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

import java.io.File;
import java.util.ArrayList;

import app.poster.ui.AppConstants;
import app.sticker2.StickerDownloadAdapter;
import app.ui.AdHelper;
import app.ui.AppUtils;
import storage.FontStoragePaths;
import video.poster.maker.R;
import video.poster.maker.designer.activity.BaseActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

/**
 * One sticker folder of the store (FOLDER_PATH with TOTAL_COUNT stickers 1.png .. N.png under
 * Sticker/ on the server), through StickerDownloadAdapter. A tap downloads the sticker and
 * returns it as "finalPath"; the status icon saves it to the collection ("my stickers") and stays.
 */
public class StickerChooserActivity extends BaseActivity implements StickerDownloadAdapter.OnStickerActionListener {

    AdHelper prefs;
    RecyclerView recyclerView;
    StickerDownloadAdapter adapter;
    String folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_chooser);
        prefs = new AdHelper(this);
        Bundle extras = getIntent().getExtras();
        // Without extras the folder is null and the count 0, so the loop below adds nothing and
        // the grid stays empty.
        folder = extras != null ? extras.getString("FOLDER_PATH") : null;
        int count = extras != null ? extras.getInt("TOTAL_COUNT") : 0;
        TextView title = findViewById(R.id.title_text);
        title.setText(extras != null ? extras.getString("FOLDER_NAME") : null);
        ImageView back = findViewById(R.id.back_icon);
        back.setOnClickListener(v -> onBackPressed());

        // With TOTAL_COUNT 3 and folder "Animals" the list is "Animals/1.png", "Animals/2.png",
        // "Animals/3.png": numbering starts at 1 and includes the count.
        ArrayList<String> stickers = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            stickers.add(folder + "/" + i + ".png");
        }
        recyclerView = findViewById(R.id.sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The activity is both the context and the listener, so every item action comes back to
        // onStickerAction.
        adapter = new StickerDownloadAdapter(this, stickers, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStickerAction(String stickerPath, boolean fromStatusIcon, ProgressBar progressBar, TextView progressText) {
        // The same local name as the adapter's "downloaded" check: "<folder>_<n>.png".
        String[] parts = stickerPath.split("/");
        // Only the last two segments are used: "Animals/3.png" becomes "Animals_3.png", and a
        // folder with deeper segments keeps only its last one. The path always has at least two
        // parts because onCreate builds it with a slash.
        String name = parts[parts.length - 2] + "_" + parts[parts.length - 1];
        File saved = new File(FontStoragePaths.secondaryPath, name);
        File downloaded = new File(FontStoragePaths.primaryPath, name);
        // The saved copy wins over the downloaded one when both exist, so a tap returns the saved
        // file.
        File existing = saved.exists() ? saved : downloaded.exists() ? downloaded : null;
        if (existing != null) {
            if (fromStatusIcon) {
                Toast.makeText(this, R.string.sticker_already_saved, Toast.LENGTH_SHORT).show();
            } else {
                returnSticker(existing.getAbsolutePath());
            }
            return;
        }
        // Checked only after the local lookup, so stickers already on the device work offline.
        if (!ConnectivityReceiver.isConnected()) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }
        // A status-icon save goes to the saved folder and a tap to the download folder, under the
        // same name the lookup used, so the next action on this item finds the file.
        File target = fromStatusIcon ? saved : downloaded;
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.download(prefs.getString(AppConstants.BASE_URL) + AppConstants.STICKER_BASE_URL + stickerPath,
                        target.getParent(), name)
                .build()
                .setDownloadProgressListener((bytesDone, bytesTotal) -> {
                    // A total of zero or less means the size is unknown, and skipping it avoids
                    // dividing by zero; 512 of 2048 bytes shows "25%".
                    if (bytesTotal > 0) {
                        progressText.setText((int) (bytesDone * 100 / bytesTotal) + "%");
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progressBar.setVisibility(View.GONE);
                        // Adds the new file to the system media index.
                        MediaScannerConnection.scanFile(StickerChooserActivity.this, new String[]{target.getAbsolutePath()}, null, null);
                        if (fromStatusIcon) {
                            Toast.makeText(StickerChooserActivity.this, R.string.sticker_saved, Toast.LENGTH_SHORT).show();
                            // Redraws every item so the saved sticker's status changes.
                            adapter.notifyDataSetChanged();
                        } else {
                            returnSticker(target.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Only the bar is hidden; the progress text keeps its last percentage.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(StickerChooserActivity.this, R.string.sticker_download_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same result contract as StickerCollectionActivity.returnSticker: RESULT_OK with the path
     * under "finalPath".
     */
    void returnSticker(String path) {
        Intent result = new Intent();
        result.putExtra("finalPath", path);
        setResult(RESULT_OK, result);
        finish();
    }
}
