/*
 * Reads one boolean from the default shared preferences under ANIMATION_ENABLED and treats a
 * missing key as on. The log form's slide-in depends on this value, as LogFormTest shows.
 */
package arl.terminal.marinelogger.ui.view.settings;

import android.content.Context;
import android.preference.PreferenceManager;

public class AnimationSwitcher {
    public static final String ANIMATION_ENABLED = "animation_enabled";

    /**
     * On unless the setting is turned off.
     */
    public static boolean isAnimationEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(ANIMATION_ENABLED, true);
    }
}
