package adapter;

import effects.Effect;
import effects.IntensityEffect;

/**
 * Drives an effect parameter from a 0..100 progress value. Effects that are not IntensityEffect
 * are silently ignored.
 */
public class ProgressController {

    private final UpdateAction updater;

    private abstract class UpdateAction {
        private Effect target;

        public UpdateAction setTarget(Effect t) {
            this.target = t;
            return this;
        }

        public Effect getTarget() {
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
            ((IntensityEffect) getTarget()).setIntensity(interpolate(progress, 0.0f, 1.0f));
        }
    }

    public ProgressController(Effect object) {
        if (object instanceof IntensityEffect) {
            // FloatUpdate maps progress straight onto intensity 0.0..1.0.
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
