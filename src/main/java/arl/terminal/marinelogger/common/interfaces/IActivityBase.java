/*
 * A callback that lets code ask an activity to redraw its sync state.
 */
package arl.terminal.marinelogger.common.interfaces;

public interface IActivityBase {
    /**
     * Shows whether the port call has changes that are not synced yet.
     */
    void invalidateSyncButtonState();
}
