package policy;

import android.content.Context;

import java.util.function.Supplier;

/**
 * One policy per process for the weekly paywall: the splash hands it the condition that blocks
 * the paywall's interstitial.
 */
public final class WeeklyPaywallPolicy {
    private static WeeklyPaywallPolicy instance;

    private Supplier<Boolean> condition = () -> false;

    private WeeklyPaywallPolicy() {
    }

    public static synchronized WeeklyPaywallPolicy get(Context context) {
        if (instance == null) {
            instance = new WeeklyPaywallPolicy();
        }
        return instance;
    }

    public void setCondition(Supplier<Boolean> condition) {
        this.condition = condition != null ? condition : () -> false;
    }
}
