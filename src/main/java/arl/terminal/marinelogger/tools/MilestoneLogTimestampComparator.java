/*
 * Orders logs by occurred time, the order that the history list and durations use.
 */
package arl.terminal.marinelogger.tools;

import arl.terminal.marinelogger.domain.entities.MilestoneLog;

import java.util.Comparator;

public class MilestoneLogTimestampComparator {
    /**
     * Oldest occurred time first.
     */
    public static Comparator<MilestoneLog> get() {
        return Comparator.comparing(MilestoneLog::getOccurred);
    }
}
