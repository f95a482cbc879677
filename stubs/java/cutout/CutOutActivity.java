// Stand-in for the CutOut library's eraser screen: it returns the given image unchanged (no
// background removal) as the result Uri, or the error result 3680 when no image was given.
package cutout;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CutOutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CutOutHelper.EXTRA_SOURCE);
        Intent result = new Intent();
        if (source != null) {
            result.putExtra(CutOutHelper.EXTRA_RESULT, source);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
        } else {
            result.putExtra(CutOutHelper.EXTRA_ERROR, new IllegalArgumentException("No image given"));
            setResult(CutOutHelper.CUTOUT_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
