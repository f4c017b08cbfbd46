/*
 * Wraps a parent log's child logs as one form field whose value is a LinkedHashMap from log id to
 * log, so children keep their order and are added or removed by id.
 */
package arl.terminal.marinelogger.common.viewModels;

import arl.terminal.marinelogger.domain.entities.MilestoneLog;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The log form's field of a parent log's child logs, keyed by log id.
 */
public class ChildMilestoneLogsFiledViewModel extends ArlFieldViewModel {

    public ChildMilestoneLogsFiledViewModel(String key, String name, List<MilestoneLog> childMilestoneLogs) {
        // The map starts empty and is filled through addMilestoneLog, keeping the list's order.
        super(key, name, ArlFieldType.arlChildList, new LinkedHashMap<String, MilestoneLog>(), false,
                Collections.emptyList(), true);
        for (MilestoneLog milestoneLog : childMilestoneLogs)
            addMilestoneLog(milestoneLog);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LinkedHashMap<String, MilestoneLog> getValue() {
        return (LinkedHashMap<String, MilestoneLog>) super.getValue();
    }

    public void addMilestoneLog(MilestoneLog milestoneLog) {
        // A log whose id is already present replaces the old entry in its original position.
        getValue().put(milestoneLog.getId(), milestoneLog);
    }

    public void removeMilestoneLog(String milestoneLogId) {
        getValue().remove(milestoneLogId);
    }
}
