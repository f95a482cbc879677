/*
 * Runs once the crop-confirm interstitial is dismissed. It stores the cropped image in shared
 * state, opens the poster editor with the selected ratio, and closes the crop screen.
 */
package video.poster.maker.designer.main;

import android.content.Intent;

import app.poster.ui.AppConstants;

import com.jaltanix.customadstimer.AppDataUtils;

class CropConfirmCallback implements AppDataUtils.AdDismissCallback {
    final PMCropActivity activity;

    CropConfirmCallback(PMCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // The crop result is handed over through a static field rather than the intent, and it is
        // set before the next activity starts.
        AppConstants.sharedBitmap = this.activity.binding.cropImageView.getCroppedImage();
        Intent intent = new Intent(this.activity, PMPosterActivity.class);
        intent.putExtra("ratio", AppConstants.selectedRatio);
        intent.putExtra("loadUserFrame", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
