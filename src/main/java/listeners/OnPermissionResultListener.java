package listeners;

/**
 * Told by the premium broadcast (AppUtils.registerPremiumReceiver) that the purchase state has
 * changed, so the screen can refresh what it shows for free and premium users.
 */
public interface OnPermissionResultListener {
    void onPermissionResult();
}
