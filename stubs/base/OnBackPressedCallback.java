// Stand-in for AndroidX activity's OnBackPressedCallback.
package base;

public abstract class OnBackPressedCallback {
    /**
     * Fixed once built; AndroidX adds setEnabled.
     */
    private boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();

    public final boolean isEnabled() {
        return enabled;
    }
}
