package adapter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;

/**
 * Drives a GPUImage filter parameter from a 0..100 progress value: the blur size of a
 * GPUImageGaussianBlurFilter. Other filters are silently ignored.
 */
public class ProgressController {

    private final UpdateAction updater;

    private abstract class UpdateAction {
        private GPUImageFilter target;

        public UpdateAction setTarget(GPUImageFilter t) {
            this.target = t;
            return this;
        }

        public GPUImageFilter getTarget() {
            return this.target;
        }

        // Maps a 0..100 progress value onto the range [from, to].
        protected float interpolate(int progress, float from, float to) {
            // Linear, with no clamping. For example, 50 in 0..1 gives 0.5, and 150 gives 1.5.
            return ((((float) progress) * (to - from)) / 100.0f) + from;
        }

        public abstract void apply(int i);
    }

    private class FloatUpdate extends UpdateAction {
        private FloatUpdate() {
            super();
        }

        public void apply(int progress) {
            ((GPUImageGaussianBlurFilter) getTarget()).setBlurSize(interpolate(progress, 0.0f, 1.0f));
        }
    }

    public ProgressController(GPUImageFilter object) {
        if (object instanceof GPUImageGaussianBlurFilter) {
            // FloatUpdate maps progress straight onto the blur size 0.0..1.0.
            this.updater = new FloatUpdate().setTarget(object);
        } else {
            this.updater = null;
        }
    }

    public void update(int progress) {
        UpdateAction updateAction = this.updater;
        if (updateAction != null) {
            updateAction.apply(progress);
        }
    }
}
