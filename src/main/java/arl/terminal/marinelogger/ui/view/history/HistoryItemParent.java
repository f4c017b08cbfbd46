/*
 * Fills a top-level milestone history row from a MilestoneLog. setData builds the title, resets
 * the child-count and duration widgets and then shows them only when there is data, and sets the
 * icon, photo, post-timestamp and comment controls. It then decides whether the edit icon is
 * shown. Edit permission is a time window checked against ArlTimeProvider and the settings; the
 * check runs once at bind time and again when the icon is tapped, and the tap-time result goes to
 * the OnClickMilestoneLogListener. LoggedMilestoneDetailsPresentation fills the details header
 * last.
 */
package arl.terminal.marinelogger.ui.view.history;

import android.app.FragmentManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.common.enums.BehaviourType;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.ui.presenters.HistoryAdapterPresenter;
import arl.terminal.marinelogger.ui.view.history.loggedMilestoneDetails.LoggedMilestoneDetailsPresentation;

import com.arl.shipping.general.timeAndLocation.time.ArlTimeProvider;
import com.arl.shipping.photologging.ArlPhotoLoggingControl;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;
import com.arl.shipping.ui.controls.dialogs.ArlLimitedFunctionalityDialog;

public class HistoryItemParent {
    private View view;
    private int widthPixels;
    private Resources resources;
    private FragmentManager fm;
    private Setting settings;
    private String milestoneLogId;
    private OnClickMilestoneLogListener listener;
    private HistoryAdapterPresenter presenter;

    /**
     * Returns the constructor's view; it holds the bound data only after setData has run.
     */
    public View resultView(){return view;}

    /**
     * The view must already contain every id looked up below, because a missing id makes
     * findViewById return null and setData throw.
     */
    public HistoryItemParent(View view, Resources resources, HistoryAdapterPresenter presenter, FragmentManager fragmentManager, Setting settingConfiguration, OnClickMilestoneLogListener listener){
        this.view = view;
        this.resources = resources;
        this.fm = fragmentManager;
        this.settings = settingConfiguration;
        this.presenter = presenter;

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        widthPixels = displayMetrics.widthPixels;
        // The listener is called only from the edit icon's click handler.
        this.listener = listener;
    }

    public void setData(final MilestoneLog milestoneLog) {
        // The count text is cleared to this empty string before the count view is hidden.
        String notDetectedText = "";

        final BehaviourType behaviourType = milestoneLog.getMilestone().getBehaviourType();
        final String milestoneName;
        // Only durational and interrupting milestones can carry the cluster prefix, and only when
        // the presenter asks for it. For example, cluster "North" with milestone "Loading" gives
        // "North:Loading", with no space after the colon.
        if (behaviourType == BehaviourType.Durational || behaviourType == BehaviourType.Interrupting) {
            milestoneName = (this.presenter.isShowClusterName()) ?
                    String.format("%s:%s", milestoneLog.getCluster().getName(), milestoneLog.getMilestone().getName()) :
                    milestoneLog.getMilestone().getName();
        }
        else {
            milestoneName = milestoneLog.getMilestone().getName();
        }
        getMilestoneName(view).setText(milestoneName);
        // The count, duration and duration label are hidden on every bind so each call starts from
        // a known state; the checks below show them again only when they have content.
        final TextView countGroups = getCountGroups(view);
        countGroups.setText(notDetectedText);
        countGroups.setVisibility(View.GONE);
        getDuration(view).setVisibility(View.GONE);
        getLabelDuration(view).setVisibility(View.GONE);
        if (milestoneLog.getIsParent()) {
            String groupName = milestoneLog.getMilestone().getGroupName();
            // Falls back to the children_caption string resource when the milestone has no group
            // name.
            if (groupName == null)
                groupName = resources.getString(R.string.children_caption);
            final Integer countChildMilestoneLogs = this.presenter.getCountChildMilestoneLogs(milestoneLog.getId());
            // A null count from the presenter leaves the count hidden. For example, group
            // "Containers" with 3 children shows "Containers: 3".
            if (countChildMilestoneLogs != null) {
                getCountGroups(view).setText(String.format("%s: %s", groupName, countChildMilestoneLogs));
                getCountGroups(view).setVisibility(View.VISIBLE);
            }
        }
        getOccurred(view).setText(presenter.convertOccurredDateToUIString(milestoneLog.getOccurred()));
        getDuration(view).setText(this.presenter.getDuration(milestoneLog));
        // The duration and its label appear only when the presenter's text is neither null nor
        // empty.
        if (getDuration(view).getText() != null && !getDuration(view).getText().equals("")) {
            getDuration(view).setVisibility(View.VISIBLE);
            getLabelDuration(view).setVisibility(View.VISIBLE);
            // Caps the label at 45% of the screen width in pixels. For
            // example, 1080 px gives 486 px.
            getLabelDuration(view).setMaxWidth(widthPixels * 45 / 100);
        }
        final ImageView milestoneIcon = getMilestoneIcon(view);
        milestoneIcon.setImageBitmap(milestoneLog.getMilestone().getBitmap(resources));
        milestoneIcon.setBackgroundColor(Color.parseColor(milestoneLog.getMilestone().getColour()));
        milestoneLogId = milestoneLog.getId();
        if (this.settings.getAllowPhotoLogging()) {
            enablePhoto(getPhotoLoggingControl(view), milestoneLog);
        } else {
            disablePhoto(getPhotoLoggingControl(view));
        }

        int postTimestampVisibility = (milestoneLog.getPostTimestamp() == null) ? View.GONE : View.VISIBLE;
        getPostTimestampOccurredIcon(view).setVisibility(postTimestampVisibility);
        // The comment control follows the same rules as in the child row: enabling depends on the
        // setting, the value is always set, and the old click listener is cleared.
        getArlComment(view).setEnabled(settings.isAllowMilestonesComments());
        getArlComment(view).setValue(presenter.getCommentItemList(milestoneLog));
        getArlComment(view).setOnClickListener(null);
        // Computed once here to set visibility and enabled state. The tap handler computes it
        // again, so a row left on screen after its window closes still shows the icon, but the
        // listener receives false.
        final boolean allowEditMilestoneLog = allowEditMilestoneLog(milestoneLog);
        int editVisibility = (!allowEditMilestoneLog) ? View.GONE : View.VISIBLE;
        getEditMilestoneLogIcon(view).setVisibility(editVisibility);
        getEditMilestoneLogIcon(view).setEnabled(allowEditMilestoneLog);
        // The lambda captures this call's milestoneLog, so the handler always refers to the log
        // most recently bound to this view.
        getEditMilestoneLogIcon(view).setOnClickListener(v -> showMilestoneLog(milestoneLog));
        LoggedMilestoneDetailsPresentation.setLoggedMilestoneDetailsHeader(milestoneLog, view);
    }

    /**
     * Uses the instance presenter to convert the photos, and sets the log id as meta info after
     * the refresh.
     */
    public void enablePhoto(ArlPhotoLoggingControl arlPhotoLoggingControl, MilestoneLog milestoneLog){
        arlPhotoLoggingControl.setEnabled(true);
        arlPhotoLoggingControl.setPhotos(this.presenter.convertToPhotos(milestoneLog.getPhotos()));
        arlPhotoLoggingControl.refresh();
        arlPhotoLoggingControl.setMetaInfo(milestoneLog.getId());
    }

    /**
     * Leaves existing photos in place and routes any tap to the limited-functionality dialog.
     */
    public void disablePhoto(ArlPhotoLoggingControl arlPhotoLoggingControl) {
        arlPhotoLoggingControl.setEnabled(false);
        arlPhotoLoggingControl.setOnClickListener(view -> showLimitedFunctionalityMessage());
        arlPhotoLoggingControl.refresh();
    }

    private void showLimitedFunctionalityMessage() {
        (new ArlLimitedFunctionalityDialog()).show(this.fm, "limitedFunctionalityMessageFragment");
    }

    /**
     * Checks edit permission again at tap time rather than reusing the value from bind time.
     */
    private void showMilestoneLog(final MilestoneLog milestoneLog) {
        final boolean allowEditMilestoneLog = allowEditMilestoneLog(milestoneLog);
        listener.onClickMilestoneLog(milestoneLog, allowEditMilestoneLog);
    }

    /**
     * Editing is allowed only when the mobile-edit setting is on and the current time is strictly
     * before the log's time value plus the expiration period. For example, a time value of 10:00
     * with a two-hour period allows edits until just before 12:00; at exactly 12:00, isBefore
     * returns false.
     */
    private boolean allowEditMilestoneLog(final MilestoneLog milestoneLog) {
        return  (ArlTimeProvider.getInstance().get().getTime().isBefore(milestoneLog.getTimeValue().plus(settings.getExpirationPeriodForEditOnMobile())) && this.settings.getAllowEditOnMobile());
    }

    private TextView getMilestoneName(final View view) {
        return view.findViewById(R.id.historyMilestone);
    }

    private TextView getOccurred(final View view) {
        return view.findViewById(R.id.historyOccurredTime);
    }

    private TextView getDuration(final View view) {
        return view.findViewById(R.id.loggedMilestone_duration);
    }

    private TextView getLabelDuration(final View view) {
        return view.findViewById(R.id.loggedMilestone_label_duration);
    }

    private TextView getCountGroups(final View view) {
        return view.findViewById(R.id.historyGroups);
    }

    private ArlPhotoLoggingControl getPhotoLoggingControl(final View view) {
        return view.findViewById(R.id.photo_control_info_group);
    }

    private ArlCommentConfiguration getArlComment(final View view) {
        return view.findViewById(R.id.iconComment);
    }

    private ImageView getMilestoneIcon(final View view) {
        return view.findViewById(R.id.historyMilestoneIcon);
    }

    private ImageView getPostTimestampOccurredIcon(final View view) {
        return view.findViewById(R.id.historyPostTimestamp);
    }

    private ImageView getEditMilestoneLogIcon(final View view) {
        return view.findViewById(R.id.iconEditMilestoneLog);
    }


    /**
     * Receives the tapped log and the edit permission computed at the moment of the tap.
     */
    public interface OnClickMilestoneLogListener {
        void onClickMilestoneLog(MilestoneLog milestoneLog, boolean allowEditMilestoneLog);
    }
}
