/*
 * Fills one child row of the milestone history from a MilestoneLog: setData sets up the photo and
 * comment controls, writes the name and occurred time, colours the icon, toggles the
 * post-timestamp marker, and then passes the same view to LoggedMilestoneDetailsPresentation for
 * the details header. Every widget is looked up again with findViewById on the view stored at
 * construction, so the object holds no widget references of its own. The Setting given to the
 * constructor decides on each call whether photos and comments are enabled. When photo logging is
 * off, tapping the photo control opens a dialog through the stored FragmentManager.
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
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.ui.presenters.HistoryAdapterPresenter;
import arl.terminal.marinelogger.ui.view.history.loggedMilestoneDetails.LoggedMilestoneDetailsPresentation;

import com.arl.shipping.photologging.ArlPhotoLoggingControl;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;
import com.arl.shipping.ui.controls.dialogs.ArlLimitedFunctionalityDialog;

public class HistoryItemChild {
    private View view;
    private int widthPixels;
    private Resources resources;
    private FragmentManager fm;
    private Setting settings;
    private String milestoneLogId;
    private HistoryAdapterPresenter presenter;
    /**
     * Returns the view passed to the constructor; it holds the bound data only after setData has
     * run.
     */
    public View resultView(){return view;}

    /**
     * The view must already contain every id looked up below; findViewById returns null for a
     * missing id, and setData would then fail with a NullPointerException on first use.
     */
    public HistoryItemChild(View view, Resources resources, HistoryAdapterPresenter presenter, FragmentManager fragmentManager, Setting configuration){
        this.view = view;
        this.resources = resources;
        this.fm = fragmentManager;
        this.settings = configuration;
        this.presenter = presenter;
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        widthPixels = displayMetrics.widthPixels;
    }

    public void setData(final MilestoneLog milestoneLog) {
        // The photo control is configured on each bind from the current setting, not only once at
        // construction.
        if (this.settings.getAllowPhotoLogging()) {
            enablePhoto(arlPhotoLoggingControl(view), milestoneLog, this.presenter);
        } else {
            disablePhoto(arlPhotoLoggingControl(view), this.fm);
        }

        // Enabling follows the setting, but the value is set whatever the setting, so a disabled
        // control still shows the log's comments.
        getArlComment(view).setEnabled(settings.isAllowMilestonesComments());
        getArlComment(view).setValue(presenter.getCommentItemList(milestoneLog));
        // Clears any click listener left on the comment control, so a handler attached earlier to
        // this view does not stay active.
        getArlComment(view).setOnClickListener(null);

        getMilestoneName(view).setText(milestoneLog.getMilestone().getName());
        getOccurred(view).setText(presenter.convertOccurredDateToUIString(milestoneLog.getOccurred()));
        final ImageView milestoneIcon = getMilestoneIcon(view);
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, so a malformed milestone colour stops the
        // whole bind.
        milestoneIcon.setBackgroundColor(Color.parseColor(milestoneLog.getMilestone().getColour()));
        milestoneIcon.setImageBitmap(milestoneLog.getMilestone().getBitmap(resources));
        // GONE rather than INVISIBLE, so the marker takes no space when the log has no post
        // timestamp.
        int postTimestampVisibility = (milestoneLog.getPostTimestamp() == null) ? View.GONE : View.VISIBLE;
        getPostTimestampOccurredIcon(view).setVisibility(postTimestampVisibility);
        // Runs last, once the row's own widgets are filled, and sets the header from the log's
        // additional fields.
        LoggedMilestoneDetailsPresentation.setLoggedMilestoneDetailsHeader(milestoneLog, view);
    }

    private static ArlPhotoLoggingControl arlPhotoLoggingControl(final View view) {
        return view.findViewById(R.id.photo_control_info_group);
    }

    private static ArlCommentConfiguration getArlComment(final View view) {
        return view.findViewById(R.id.iconComment);
    }

    private static ImageView getMilestoneIcon(final View view) {
        return view.findViewById(R.id.historyMilestoneIcon);
    }

    private static ImageView getPostTimestampOccurredIcon(final View view) {
        return view.findViewById(R.id.historyPostTimestamp);
    }

    private TextView getMilestoneName(final View view) {
        return view.findViewById(R.id.historyMilestone);
    }

    private TextView getOccurred(final View view) {
        return view.findViewById(R.id.historyOccurredTime);
    }

    /**
     * Loads the log's photos as converted by the presenter, redraws the control, and then tags it
     * with the log id.
     */
    private static void enablePhoto(ArlPhotoLoggingControl arlPhotoLoggingControl, MilestoneLog milestoneLog, HistoryAdapterPresenter presenter){
        arlPhotoLoggingControl.setEnabled(true);
        arlPhotoLoggingControl.setPhotos(presenter.convertToPhotos(milestoneLog.getPhotos()));
        arlPhotoLoggingControl.refresh();
        arlPhotoLoggingControl.setMetaInfo(milestoneLog.getId());
    }

    /**
     * Existing photos are left in place; the control is only disabled, and any tap is sent to the
     * limited-functionality dialog.
     */
    private static void disablePhoto(ArlPhotoLoggingControl arlPhotoLoggingControl, FragmentManager fm) {
        arlPhotoLoggingControl.setEnabled(false);
        arlPhotoLoggingControl.setOnClickListener(view -> showLimitedFunctionalityMessage(fm));
        arlPhotoLoggingControl.refresh();
    }

    /**
     * Shows the dialog under a fixed fragment tag.
     */
    private static void showLimitedFunctionalityMessage(FragmentManager fm) {
        (new ArlLimitedFunctionalityDialog()).show(fm, "limitedFunctionalityMessageFragment");
    }
}
