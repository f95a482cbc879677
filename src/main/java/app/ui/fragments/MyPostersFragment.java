/*
 * Shows two horizontal rows: poster templates the user saved in the local database, and image
 * files from the app's posters folder, newest first. Both rows load only when storage access, or
 * media-images access on Android 13 and later, is granted. Otherwise a dialog that cannot be
 * cancelled asks for it, and the permission result either loads the rows or shows the dialog
 * again. Rows also reload on each resume while access is held and the Delete_Dialog preference is
 * not set. Tapping an item shows an interstitial ad and, once it is dismissed, opens the template
 * editor or the poster detail screen; the "more" links open the full lists.
 */
package app.ui.fragments;

import app.databinding.ItemImageButtonBinding;

import adapter.MediaAdapter;

import adapter.TemplateListAdapter;

import ads.AdPlacement;

import ads.AdsHelper;

import listener.IndexClickListener;

import app.ui.AdHelper;

import app.ui.AppUtils;

import media.MediaPickerHelper;

import permissions.PermissionHelper;

import storage.FontStoragePaths;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.main.DraftActivity;
import video.poster.maker.designer.main.PMDetailViewPoster;
import video.poster.maker.designer.main.PMMyPosterActivity;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class MyPostersFragment extends Fragment {
    TemplateListAdapter templateAdapter;
    public TextView templatesMoreText, templatesEmptyText, filesEmptyText, filesMoreText;
    RecyclerView templatesList, filesList;
    /**
     * Files of the posters folder in date order; positions in the file row index into this array.
     */
    File[] posterFiles;
    View rootView;
    Context context;
    Dialog permissionDialog;
    /**
     * Records which kind of item was tapped last: 1 for a template, 2 for a file.
     */
    int pickMode;
    /**
     * The same files as a list, sent whole to the detail screen.
     */
    private List posterList;
    /**
     * Count from the last listing; it keeps its previous value if the posters path is not a
     * directory.
     */
    private int fileCount = 0;
    AdHelper prefs;

    /**
     * Templates open only with a network connection; after the ad the editor starts with request
     * code 1124, Temp_Type MY_TEMP and zero poster and type ids.
     */
    IndexClickListener templateClickListener = new IndexClickListener() {
        @Override
        public void onItemClick(int position) {
            MyPostersFragment.this.pickMode = 1;
            if (ConnectivityReceiver.isConnected()) {
                AdsHelper.showInterstitial(MyPostersFragment.this.getActivity(), AdPlacement.OPEN_POSTER, new AppDataUtils.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        Intent intent = new Intent(MyPostersFragment.this.getActivity(), (Class<?>) PMPosterActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("loadUserFrame", false);
                        intent.putExtra("Temp_Type", "MY_TEMP");
                        intent.putExtra("poster_id", 0);
                        intent.putExtra("type_id", 0);
                        MyPostersFragment.this.startActivityForResult(intent, 1124);
                    }
                });
            } else {
                AppUtils.showNoNetworkDialog(MyPostersFragment.this.getActivity());
            }
        }
    };
    /**
     * Files open without a network check; position picks from posterFiles, which must still hold
     * the array the adapter was built from.
     */
    IndexClickListener fileClickListener = new IndexClickListener() {
        @Override
        public void onItemClick(int position) {
            MyPostersFragment.this.pickMode = 2;
            AdsHelper.showInterstitial(MyPostersFragment.this.getActivity(), AdPlacement.OPEN_POSTER, new AppDataUtils.AdDismissCallback() {
                @Override
                public void onDismissed() {
                    MyPostersFragment.this.openPosterDetail(MyPostersFragment.this.posterFiles[position].getAbsolutePath());
                }
            });
        }
    };
    private MediaAdapter fileAdapter;

    private void bindClickListeners() {
        this.templatesMoreText.setOnClickListener(view -> openDrafts(view));
        this.filesMoreText.setOnClickListener(view -> openMyPosters(view));
    }

    private void findViews() {
        this.templatesList = (RecyclerView) this.rootView.findViewById(R.id.h9);
        this.filesList = (RecyclerView) this.rootView.findViewById(R.id.i9);
        this.templatesMoreText = (TextView) this.rootView.findViewById(R.id.ue);
        this.filesMoreText = (TextView) this.rootView.findViewById(R.id.ve);
        this.templatesEmptyText = (TextView) this.rootView.findViewById(R.id.Zd);
        this.filesEmptyText = (TextView) this.rootView.findViewById(R.id.ae);
        ViewCompat.setNestedScrollingEnabled(this.templatesList, false);
        ViewCompat.setNestedScrollingEnabled(this.filesList, false);
    }

    private void loadTemplates() {
        // Orientation 0 is horizontal, without reversed layout.
        this.templatesList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        new ArrayList<>();
        VideoPosterDatabaseHelper dbHelper = VideoPosterDatabaseHelper.getInstance(getActivity());
        // Asks the database helper for the templates of type USER.
        ArrayList templates = dbHelper.getTemplates("USER");
        if (templates.size() == 0) {
            this.templatesEmptyText.setVisibility(0);
        } else {
            this.templatesEmptyText.setVisibility(8);
        }
        // The more link appears only for over five templates: six shows it, five hides it.
        if (templates.size() > 5) {
            this.templatesMoreText.setVisibility(0);
        } else {
            this.templatesMoreText.setVisibility(8);
        }
        if (getActivity() != null) {
            // The adapter also gets both text views, so it can change their visibility itself.
            this.templateAdapter = new TemplateListAdapter(getActivity(), templates, "MY_TEMP", this.templateClickListener, true, false, this.templatesEmptyText, this.templatesMoreText);
            this.templatesList.setAdapter(this.templateAdapter);
        }
        // The helper is closed after each load; the adapter keeps the list that was already read.
        dbHelper.close();
    }

    private void loadFiles() {
        this.filesList.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        File file = new File(FontStoragePaths.POSTERS_DIR);
        // Creates the posters folder on first use; mkdir makes only the last level, so its parent
        // must already exist.
        if (!file.exists()) {
            file.mkdir();
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            this.posterFiles = files;
            this.fileCount = files.length;
            // The array is sorted in place after being stored, so posterFiles sees the same order.
            Arrays.sort(files, (file1, file2) -> compareByDateDesc(file1, file2));
        }
        if (this.fileCount == 0) {
            this.filesEmptyText.setVisibility(0);
        } else {
            this.filesEmptyText.setVisibility(8);
        }
        if (this.fileCount > 5) {
            this.filesMoreText.setVisibility(0);
        } else {
            this.filesMoreText.setVisibility(8);
        }
        try {
            // The list for the detail screen and the adapter's list are separate copies made from
            // the same sorted array.
            this.posterList = new ArrayList(Arrays.asList(this.posterFiles));
            if (this.posterFiles != null && getActivity() != null) {
                this.fileAdapter = new MediaAdapter(getActivity(), new ArrayList(Arrays.asList(this.posterFiles)), this.fileClickListener, true);
                this.filesList.setAdapter(this.fileAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openDrafts(View view) {
        startActivity(new Intent(getActivity(), (Class<?>) DraftActivity.class));
    }

    private void openMyPosters(View view) {
        startActivity(new Intent(getActivity(), (Class<?>) PMMyPosterActivity.class));
    }

    // newest files first
    private static int compareByDateDesc(File file, File file2) {
        // Arguments are swapped against ascending order, so a larger lastModified sorts earlier.
        return Long.compare(file2.lastModified(), file.lastModified());
    }

    /**
     * Android 13 and later check only media-images access; older versions show the dialog only
     * when read and write storage are both denied.
     */
    private void checkPermissionAndLoad() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == -1) {
                showPermissionDialog();
                return;
            } else {
                loadTemplates();
                loadFiles();
                return;
            }
        }
        if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == -1 && this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == -1) {
            showPermissionDialog();
        } else {
            loadTemplates();
            loadFiles();
        }
    }

    /**
     * Closes the dialog, then sends the user to settings when the permission can no longer be
     * requested; otherwise it asks the system with request code 100, which
     * onRequestPermissionsResult handles.
     */
    private void requestStoragePermission(View view) {
        this.permissionDialog.dismiss();
        if (Build.VERSION.SDK_INT >= 33) {
            if (PermissionHelper.isPermanentlyDenied((Activity) this.context, "android.permission.READ_MEDIA_IMAGES")) {
                MediaPickerHelper.showSettingsDialog((Activity) this.context, 0);
                return;
            } else {
                // Nothing happens if access is already granted.
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_IMAGES") != 0) {
                    requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, 100);
                    return;
                }
                return;
            }
        }
        if (PermissionHelper.isPermanentlyDenied((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            MediaPickerHelper.showSettingsDialog((Activity) this.context, 1);
        } else {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
    }

    void openPosterDetail(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_POSTER", str);
        // posterList must have been set by loadFiles before a file is tapped; the ArrayList goes
        // into the bundle as Serializable.
        bundle.putSerializable("LIST_POSTER", (Serializable) this.posterList);
        Intent intent = new Intent(getActivity(), (Class<?>) PMDetailViewPoster.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showPermissionDialog() {
        this.permissionDialog = new Dialog(this.context, R.style.c);
        ItemImageButtonBinding binding = ItemImageButtonBinding.inflate(getLayoutInflater());
        this.permissionDialog.setContentView(binding.getRoot());
        // Not cancelable, so the dialog closes only through its button, which requests the
        // permission.
        this.permissionDialog.setCancelable(false);
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPostersFragment.this.requestStoragePermission(view);
            }
        });
        this.permissionDialog.show();
        // Clearing flag 8, FLAG_NOT_FOCUSABLE, lets the dialog window take focus.
        this.permissionDialog.getWindow().clearFlags(8);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for permission checks, the dialog and the Activity casts in
        // requestStoragePermission.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Views are looked up later, in onViewCreated.
        this.rootView = layoutInflater.inflate(R.layout.K, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 100, the one used by requestStoragePermission, is handled.
        if (requestCode != 100) {
            return;
        }
        // On Android 13 and later the current permission state is read again instead of
        // grantResults.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_MEDIA_IMAGES") == 0) {
                loadTemplates();
                loadFiles();
                return;
            } else {
                showPermissionDialog();
                return;
            }
        }
        // First result granted: the rows load only if both storage permissions are now held, and
        // otherwise nothing is shown.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                loadTemplates();
                loadFiles();
                return;
            }
            return;
        }
        // First result denied or no results: load if both permissions are held anyway, else ask
        // again through the dialog.
        if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            loadTemplates();
            loadFiles();
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the Delete_Dialog preference is true, resuming leaves both rows as they are.
        if (this.prefs.getBoolean("Delete_Dialog", false)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // Unlike the delayed check, resuming never shows the permission dialog; it only
            // reloads when access is already held.
            if (this.context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0) {
                loadTemplates();
                loadFiles();
                return;
            }
            return;
        }
        if (this.context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0 && this.context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            loadTemplates();
            loadFiles();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // prefs is created here, before onResume runs and reads it.
        this.prefs = new AdHelper(this.context);
        findViews();
        bindClickListeners();
        // One second later the permission is checked and the dialog or the lists follow, unless the
        // fragment has left its screen by then. If access was already granted, onResume has loaded
        // the lists too.
        new Handler().postDelayed(() -> {
            if (isAdded()) {
                checkPermissionAndLoad();
            }
        }, 1000L);
    }
}
