/*
 * Shows the port call's logs as an expandable list backed by one MilestoneHistoryAdapter. The
 * adapter is built once in onCreate and reloaded on every resume, so the rows pick up what the
 * form changed. A long-press opens a text dialog seeded with that log's id and comment, and the
 * adapter itself receives the entered value. navigateMilestonesScreen swaps this fragment for the
 * form in its own container and records the swap on the back stack, so back returns here and
 * resumes the history.
 */
package arl.terminal.marinelogger.ui.view.history;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.adapters.MilestoneHistoryAdapter;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.ui.view.milestoneLog.LogMilestoneFragment;

import com.arl.shipping.ui.controls.dialogs.ArlTextualInputDialog;

/**
 * The current port call's history: a row per log; a long-press edits the log's comment.
 */
public class HistoryMilestonesFragment extends Fragment {

    /**
     * The adapter is built in onCreate rather than onCreateView, so it survives view recreation
     * and keeps its state across the trip to the form and back.
     */
    private MilestoneHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MilestoneHistoryAdapter(getActivity(), this, getFragmentManager(),
                MarineLoggerApplication.getInstance().getPortCall().getSettings());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ExpandableListView history = new ExpandableListView(getActivity());
        // The list's own group indicator is removed because each row draws its own open or close
        // icon.
        history.setGroupIndicator(null);
        history.setAdapter(adapter);
        history.setOnItemLongClickListener((parent, view, position, id) -> {
            // The long-press position is a flat list position that counts expanded child rows, so
            // it is unpacked into a group index. For example, with group 0 expanded, flat position
            // 1 is its details row and flat position 2 is group 1. A press on a details row
            // therefore edits its parent log.
            int group = ExpandableListView.getPackedPositionGroup(history.getExpandableListPosition(position));
            MilestoneLog milestoneLog = (MilestoneLog) adapter.getGroup(group);
            new ArlTextualInputDialog(milestoneLog.getId(), milestoneLog.getComment(), adapter)
                    .show(getFragmentManager(), "commentDialog");
            // Returning true consumes the long-press, so no click follows it.
            return true;
        });
        return history;
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.refreshHistory();
    }

    /**
     * Opens the log form; it is read-only unless allowEdit.
     */
    public void navigateMilestonesScreen(MilestoneLog milestoneLog, boolean allowEdit) {
        // The replace targets this fragment's own container, found through getId, so the form
        // takes the history's place.
        getFragmentManager().beginTransaction()
                .replace(getId(), LogMilestoneFragment.newInstance(milestoneLog.getId(), allowEdit))
                .addToBackStack(null)
                .commit();
    }
}
