// Stand-in for the image-picker library's gallery screen: a trampoline that opens the system's
// image picker (ACTION_GET_CONTENT, image/*), copies each picked image into the app's cache (the
// app reads Image.getPath() as a file and shares it through its FileProvider) and returns them as
// an ArrayList of video.poster.maker.imagepicker.model.Image under "ImagePickerImages".
package picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import video.poster.maker.imagepicker.model.Image;

public class ImagePickerActivity extends Activity {

    static final String EXTRA_MULTIPLE = "picker.multiple";
    static final String EXTRA_MAX_SIZE = "picker.maxSize";
    private static final int REQUEST_SYSTEM_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTIPLE, false));
            startActivityForResult(pick, REQUEST_SYSTEM_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICK) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int maxSize = getIntent().getIntExtra(EXTRA_MAX_SIZE, Integer.MAX_VALUE);
        ArrayList<Image> images = new ArrayList<>();
        for (Uri uri : uris) {
            // If the system picker returns more than maxSize images, the extra ones are dropped
            // without a message, whereas the library's own gallery stops the selection at the
            // limit and shows its limit message.
            if (images.size() >= maxSize) {
                break;
            }
            // An image that cannot be copied is left out and the others still come back; if none
            // is left, the result is RESULT_CANCELED, as though nothing was picked.
            try {
                images.add(new Image(copyToCache(uri, images.size()).getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private File copyToCache(Uri uri, int index) throws IOException {
        File dir = new File(getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String extension = null;
        try {
            String type = getContentResolver().getType(uri);
            if (type != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            }
        } catch (RuntimeException e) {
            // The type only names the copy; the copy goes on without it.
        }
        if (extension == null) {
            extension = "jpg";
        }
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + "." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("No data at " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
