/*
 * Feeds an ExpandableListView with the milestone logs of the current port call, loaded through a
 * HistoryAdapterPresenter that the constructor creates. Each log is one group with exactly one
 * child: the group row is a parent or child summary, and the child row shows the log's details.
 * The cached list is reloaded only when the application-wide history-refresh flag is set or after
 * a comment update succeeds, and both paths clear that flag and redraw. Parent items send their
 * taps to the hosting fragment for navigation.
 */
package arl.terminal.marinelogger.adapters;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.common.interfaces.IActivityBase;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.ui.presenters.HistoryAdapterPresenter;
import arl.terminal.marinelogger.ui.presenters.IView;
import arl.terminal.marinelogger.ui.view.history.HistoryItemChild;
import arl.terminal.marinelogger.ui.view.history.HistoryItemParent;
import arl.terminal.marinelogger.ui.view.history.HistoryMilestonesFragment;
import arl.terminal.marinelogger.ui.view.history.loggedMilestoneDetails.LoggedMilestoneDetailsPresentation;

import com.arl.shipping.ui.controls.dialogs.ArlTextualInputDialog;

import java.util.List;

public class MilestoneHistoryAdapter extends BaseExpandableListAdapter implements
        IView,
        ArlTextualInputDialog.OnValueEnteredListener,
        HistoryItemParent.OnClickMilestoneLogListener {

    private HistoryAdapterPresenter presenter;
    private List<MilestoneLog> milestoneLogs;
    private Activity activity;
    private FragmentManager fm;
    private HistoryMilestonesFragment fragment;
    private Resources resources;
    private Setting settings;


    public MilestoneHistoryAdapter(Activity activity, HistoryMilestonesFragment fragment,
                                   FragmentManager fm, Setting settings) {
        super();
        this.activity = activity;
        this.fragment = fragment;
        this.resources = this.activity.getResources();
        this.fm = fm;
        this.settings = settings;
        // The presenter gets the activity's resources and the settings, and the list is loaded at
        // once, so the adapter has data before its first draw.
        this.presenter = new HistoryAdapterPresenter(resources, this.settings);
        this.milestoneLogs = this.presenter.getMilestoneLogsForCurrentPortCall();
    }

    public void refreshHistory() {
        // Reloads only while the shared flag is set, then clears it, so later calls do nothing
        // until something sets the flag again.
        if (MarineLoggerApplication.getInstance().getIsNeedHistoryRefresh()) {
            milestoneLogs = presenter.getMilestoneLogsForCurrentPortCall();
            MarineLoggerApplication.getInstance().setIsNeedHistoryRefresh(false);
            notifyDataSetChanged();
        }
    }

    /**
     * A null cached list gives zero groups. Otherwise the count is that of milestoneLogs, so it
     * stays in step with getGroup until the list is reloaded.
     */
    public int getGroupCount() {
        return this.milestoneLogs == null ? 0
                : this.milestoneLogs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.milestoneLogs == null ? null : this.milestoneLogs.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Uses the hash of the log id, which hasStableIds promises is stable. Two ids with the
        // same hash would share a group id.
        return getMilestoneLog(groupPosition).getId().hashCode();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has one child, its details row, whatever the log holds.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child is the same log object as its group.
        return milestoneLogs == null ? null : milestoneLogs.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        final MilestoneLog milestoneLog = getMilestoneLog(groupPosition);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The child summary layout is used only for a non-parent log that has a parent group id.
        // Every other log, including a non-parent with no parent id, gets the parent layout. A new
        // view is inflated on every call, so any recycled convertView is replaced.
        if (milestoneLog.getIsParent() == false
                && milestoneLog.getParentGroupLogId() != null) {
            convertView = inflater.inflate(R.layout.history_milestone_item_child, null);
            convertView.findViewById(R.id.arl_gallery_image_view).setVisibility(View.GONE);

            setExpanderIcon(isExpanded, convertView);

            HistoryItemChild item = new HistoryItemChild(convertView, activity.getResources(),
                    presenter, fm, settings);
            item.setData(milestoneLog);

            // A clickable row handles the tap itself, so the list does not expand the group when
            // expanding is disabled for this log.
            convertView.setClickable(LoggedMilestoneDetailsPresentation.isExpandDisabled(milestoneLog));

            return item.resultView();
        }

        convertView = inflater.inflate(R.layout.history_milestone_item_parent, null);
        convertView.findViewById(R.id.arl_gallery_image_view).setVisibility(View.GONE);

        setExpanderIcon(isExpanded, convertView);

        HistoryItemParent item = new HistoryItemParent(convertView, activity.getResources(),
                presenter, fm, settings, this::onClickMilestoneLog);
        item.setData(milestoneLog);

        convertView.setClickable(LoggedMilestoneDetailsPresentation.isExpandDisabled(milestoneLog));

        return item.resultView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final MilestoneLog milestoneLog = getMilestoneLog(groupPosition);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Unlike the group row, the details layout is chosen by getIsParent alone.
        if (milestoneLog.getIsParent()) {
            convertView = inflater.inflate(R.layout.history_milestone_details_parent, null);
        } else {
            convertView = inflater.inflate(R.layout.history_milestone_details_child, null);
        }

        LoggedMilestoneDetailsPresentation.setLoggedMilestoneDetailsRecyclerView(milestoneLog,
                convertView);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private MilestoneLog getMilestoneLog(int position) {
        // No null check: callers receive positions only while getGroupCount reports a non-null
        // list.
        return milestoneLogs.get(position);
    }

    private void setExpanderIcon(boolean isExpanded, View convertView) {
        // An expanded group shows the close icon and a collapsed group shows the open icon.
        if (isExpanded) {
            LoggedMilestoneDetailsPresentation.getExpanderIconView(convertView)
                    .setImageResource(R.drawable.ic_group_close);
        } else {
            LoggedMilestoneDetailsPresentation.getExpanderIconView(convertView)
                    .setImageResource(R.drawable.ic_group_open);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
    }

    @Override
    public void onClickMilestoneLog(MilestoneLog milestoneLog, boolean isExpandButton) {
        // Forwards the log and whether the expand button was the tap target to the fragment, which
        // chooses the screen.
        this.fragment.navigateMilestonesScreen(milestoneLog, isExpandButton);
    }

    @Override
    public void onValueEntered(String milestoneLogId, String newComment) {
        // The list is reloaded only when the presenter reports the comment was updated; a failed
        // update leaves the list and the flag untouched. The host activity must implement
        // IActivityBase, or the cast that refreshes the sync button throws.
        if (this.presenter.updateLogComment(milestoneLogId, newComment)) {
            milestoneLogs = this.presenter.getMilestoneLogsForCurrentPortCall();
            MarineLoggerApplication.getInstance().setIsNeedHistoryRefresh(false);
            notifyDataSetChanged();
            ((IActivityBase) activity).invalidateSyncButtonState();
        }
    }
}
