/*
 * Blurs a bitmap off the main thread and shows the result in an ImageView, with a non-cancelable
 * progress dialog up meanwhile. onPreExecute builds and shows the dialog on the UI thread,
 * doInBackground hands off to processInBackground, which runs the GPUImage Gaussian blur and
 * replaces the stored bitmap, and onPostExecute dismisses the dialog and displays that bitmap. The
 * bitmap field is the only hand-off between the background step and the UI step.
 */
package video.poster.maker.designer.create;

import adapter.ProgressController;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

import app.poster.ui.AppConstants;

import video.poster.maker.R;
import video.poster.maker.designer.utils.CustomTypefaceSpan;

public class ProcessBitmapTask extends AsyncTask {
    Activity activity;
    Bitmap bitmap;
    ImageView imageView;
    private ProgressDialog progressDialog;

    public ProcessBitmapTask(Activity activity, Bitmap bitmap, ImageView imageView) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    /**
     * Sets a GPUImageGaussianBlurFilter on a fresh GPUImage and returns the bitmap with the filter
     * applied; a NullPointerException anywhere in that setup is printed and turned into a null
     * result.
     */
    private Bitmap blurBitmap(Activity activity, Bitmap bitmap) {
        try {
            final GPUImage gpuImage = new GPUImage(activity);
            final GPUImageGaussianBlurFilter gpuFilter = new GPUImageGaussianBlurFilter();
            gpuImage.setFilter(gpuFilter);
            new ProgressController(gpuFilter).update(300);
            gpuImage.requestRender();
            return gpuImage.getBitmapWithFilterApplied(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected String processInBackground(String... params) {
        // A failed blur stores null here, so showResult leaves the ImageView's current image in
        // place; the returned "yes" is ignored by showResult.
        this.bitmap = blurBitmap(activity, this.bitmap);
        return "yes";
    }

    protected void showResult(String result) {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        Bitmap processed = this.bitmap;
        if (processed != null) {
            this.imageView.setImageBitmap(processed);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return processInBackground((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(activity, R.style.b);
        SpannableString spannableString = new SpannableString(activity.getResources().getString(R.string.f1));
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH);
        spannableString.setSpan(new RelativeSizeSpan(1.0F), 0, spannableString.length(), 33);
        spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, spannableString.length(), 0);
        this.progressDialog.setMessage(spannableString);
        this.progressDialog.setCancelable(false);
        try {
            // The dialog is shown only while the activity is not finishing, and any exception from
            // show is printed and swallowed, so the blur still runs without a visible dialog.
            if (this.progressDialog != null && !activity.isFinishing()) {
                this.progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
