/*
 * Imports a font file chosen with the system document picker into the app's font folder and puts
 * it at the top of the stored font list. The button opens the picker. The result callback then
 * resolves the URI to a path, checks the extension, checks whether a file of that name is already
 * collected, copies the file, and rewrites the font table with the new font at order 0. Every
 * failure path ends in a short toast or a printed stack trace.
 */
package app.fonts;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.ui.AppUtils;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.FontModel;

import storage.FontStoragePaths;

import utils.ConnectionDialogHelper;
import storage.FontStoragePaths;

public class FontImportFragment extends Fragment {

    /**
     * Opens the picker when clicked; its click is wired only when the fragment has an activity.
     */
    Button importButton;

    public FontImportFragment() {
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created,
     * which AndroidX requires of registerForActivityResult.
     */
    ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult object) {
            handleResult(object);
        }

        public void handleResult(ActivityResult result) {
            // A cancelled picker returns another result code, and that result is ignored without a
            // message.
            if (result.getResultCode() == Activity.RESULT_OK) {
                try {
                    Intent data = result.getData();
                    if (data != null) {
                        if (getActivity() != null) {
                            // The content URI is turned into a file path; a null or empty path
                            // leads to the error toast in the last else branch.
                            final String paht = AppUtils.getFilePathFromUri(getActivity(), data.getData());
                            if (paht != null && !paht.equals("")) {
                                // The check looks at how the path ends and is case-sensitive, so
                                // "Font.TTF" gets the rejection toast.
                                if (paht.endsWith(".ttf") || paht.endsWith(".otf")) {
                                    final File selectedFile = new File(paht);
                                    final String fileName = selectedFile.getName();
                                    boolean hasFile = false;
                                    // Duplicates are found by file name alone, so a different file
                                    // that has the same name as a collected one is not imported.
                                    ArrayList collectedFonts = new ArrayList(ConnectionDialogHelper.listFiles(FontStoragePaths.FONTS_DIR));
                                    if (collectedFonts.size() > 0) {
                                        for (int i = 0; i < collectedFonts.size(); i++) {
                                            // Matches a stored path whose file name equals the
                                            // picked file name. The loop stops at the first match,
                                            // so the toast shows once.
                                            if (new File((String) collectedFonts.get(i)).getName().equals(fileName)) {
                                                Toast.makeText(getActivity(), R.string.I, Toast.LENGTH_SHORT).show();
                                                hasFile = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!hasFile) {
                                        try {
                                            final File folder = new File(FontStoragePaths.FONTS_DIR);
                                            // mkdir creates only the last level of the folder
                                            // path.
                                            if (!folder.exists()) {
                                                folder.mkdir();
                                            }

                                            // From Android 10 the bytes are copied through the
                                            // content URI; older versions copy straight from the
                                            // resolved file path.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                ConnectionDialogHelper.copyFromUri(getActivity(), data.getData(), folder, fileName);
                                            } else {
                                                ConnectionDialogHelper.copyFile(selectedFile, folder, true);
                                            }

                                            // Rebuilds the stored path from the picked file name:
                                            // "/sdcard/Download/Roboto.ttf" gives "Roboto.ttf",
                                            // which is appended to FontStoragePaths.fontDir. The
                                            // table is changed only if that file exists.
                                            String path = paht.substring(paht.lastIndexOf("/") + 1);
                                            path = FontStoragePaths.fontDir + path;
                                            if (new File(path).exists()) {
                                                VideoPosterDatabaseHelper fontDao = new VideoPosterDatabaseHelper(getActivity().getApplicationContext());
                                                // The existing rows are read before the table is
                                                // cleared, so they can be written back behind the
                                                // new font.
                                                ArrayList models = fontDao.getFonts();
                                                fontDao.clearFonts();

                                                FontModel fontModel = new FontModel();
                                                fontModel.setFontPath(path);
                                                fontModel.setOrder(0);
                                                fontDao.insertFont(fontModel);

                                                // Old rows shift down by one: orders 0 and 1 become
                                                // 1 and 2, and the new font takes 0.
                                                for (int i = 0; i < models.size(); i++) {
                                                    ((FontModel) (models.get(i))).setOrder(i + 1);
                                                    fontDao.insertFont((FontModel) (models.get(i)));
                                                }
                                            }
                                            // Shown after any copy that returned without an
                                            // IOException, whether or not the table was updated.
                                            Toast.makeText(getActivity(), R.string.H, Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            // Copy failures only print a stack trace; no toast
                                            // follows.
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.r0, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.M0, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any other failure while handling the result is caught here and printed.
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.J1, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        importButton = view.findViewById(R.id.D);
        if (getActivity() != null) {
            // Adds a touch animation to the button before its click is wired.
            AppUtils.attachTouchAnimation(getActivity(), importButton);
            importButton.setOnClickListener(v -> openFilePicker(v));
        }
    }

    private void openFilePicker(View view) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        filePickerLauncher.launch(intent);
    }
}
