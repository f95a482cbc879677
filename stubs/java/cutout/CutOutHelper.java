// Stand-in for the CutOut background-eraser library (its launcher and result readers). The
// stand-in removes no background: CutOutActivity hands the given image back unchanged as the
// result Uri, under the library's request code 368, so the app's flow goes on; a missing image
// comes back with the library's error result code 3680.
package cutout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CutOutHelper {

    public static final int CUTOUT_ACTIVITY_REQUEST_CODE = 368;
    public static final int CUTOUT_ACTIVITY_RESULT_ERROR_CODE = 3680;

    static final String EXTRA_SOURCE = "cutout.source";
    static final String EXTRA_RESULT = "cutout.result";
    static final String EXTRA_ERROR = "cutout.error";

    private CutOutHelper() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Uri getUri(Intent data) {
        return data != null ? (Uri) data.getParcelableExtra(EXTRA_RESULT) : null;
    }

    public static Exception getError(Intent data) {
        return data != null ? (Exception) data.getSerializableExtra(EXTRA_ERROR) : null;
    }

    public static final class Builder {
        private Uri source;

        public Builder source(Uri source) {
            this.source = source;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CutOutActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            activity.startActivityForResult(intent, CUTOUT_ACTIVITY_REQUEST_CODE);
        }
    }
}
