package animation;

/**
 * Ease-out curve for the layer animations: fast at the start, slowing to the end.
 */
public final class Easing {
    private Easing() {
    }

    /**
     * Maps progress t in [0, 1] to 1 - (1 - t)^power.
     */
    public static double ease(double t, double power) {
        if (t <= 0) {
            return 0;
        }
        if (t >= 1) {
            return 1;
        }
        return 1 - Math.pow(1 - t, power);
    }
}
