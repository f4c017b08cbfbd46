/*
 * Supplies the history list with logs and their display values, reading the port call that the
 * application holds. Logs come back in time order, comments join the log's own comment to its
 * field comments, and a parent's duration and child count come from scanning the port call's logs
 * for that parent's id. Its one change is a log's comment, which marks the port call not synced.
 */
package arl.terminal.marinelogger.ui.presenters;

import android.content.res.Resources;

import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.MilestoneLogComment;
import arl.terminal.marinelogger.domain.entities.MilestoneLogPhoto;
import arl.terminal.marinelogger.domain.entities.PortCall;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.tools.MilestoneLogTimestampComparator;

import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The history's view of the current port call.
 */
public class HistoryAdapterPresenter {
    /**
     * The parent keys of a comment on the log itself rather than on one of its fields.
     */
    private static final List<String> LOG_COMMENT_KEYS = Collections.singletonList("0");

    /**
     * Read once at construction, so the application must have finished onCreate first.
     */
    private final PortCall portCall = MarineLoggerApplication.getInstance().getPortCall();

    /**
     * The history's presenter reads all it shows from the port call; it keeps neither argument.
     */
    public HistoryAdapterPresenter(Resources resources, Setting settings) {
    }

    /**
     * Oldest first, so that child logs follow their parent.
     */
    public List<MilestoneLog> getMilestoneLogsForCurrentPortCall() {
        // The copy is sorted so that the port call's own list order stays as it was.
        List<MilestoneLog> logs = new ArrayList<>(portCall.getMilestoneLogs());
        logs.sort(MilestoneLogTimestampComparator.get());
        return logs;
    }

    /**
     * False when the port call has no log of that id.
     */
    public boolean updateLogComment(String milestoneLogId, String comment) {
        MilestoneLog milestoneLog = portCall.getMilestoneLog(milestoneLogId);
        if (milestoneLog == null)
            return false;
        milestoneLog.setComment(comment);
        // Even a comment set to the same text marks the port call not synced.
        portCall.setSynced(false);
        return true;
    }

    /**
     * The log's own comment, when it has one, then the comments on its fields.
     */
    public List<CommentItem> getCommentItemList(MilestoneLog milestoneLog) {
        List<CommentItem> comments = new ArrayList<>();
        if (!milestoneLog.getComment().isEmpty())
            comments.add(new CommentItem(milestoneLog.getComment(), LOG_COMMENT_KEYS));
        for (MilestoneLogComment comment : milestoneLog.getCommentList())
            comments.add(new CommentItem(comment.getText(), comment.getParentKeys()));
        return comments;
    }

    public String convertOccurredDateToUIString(DateTime occurred) {
        return occurred.toString("yyyy-MM-dd HH:mm");
    }

    public List<String> convertToPhotos(List<MilestoneLogPhoto> photos) {
        List<String> fileNames = new ArrayList<>();
        for (MilestoneLogPhoto photo : photos)
            fileNames.add(photo.getFileName());
        return fileNames;
    }

    public boolean isShowClusterName() {
        // With one cluster every log shares it, so its name is shown only for two or more.
        return portCall.getClusters().size() > 1;
    }

    public Integer getCountChildMilestoneLogs(String milestoneLogId) {
        return portCall.getChildMilestoneLogs(milestoneLogId).size();
    }

    /**
     * From a parent log's occurred time to its last child's, such as "1h 05m"; empty for a log
     * without children.
     */
    public String getDuration(MilestoneLog milestoneLog) {
        if (!milestoneLog.getIsParent())
            return "";
        List<MilestoneLog> children = portCall.getChildMilestoneLogs(milestoneLog.getId());
        if (children.isEmpty())
            return "";
        // The latest child by occurred time ends the span, whatever order the children were added
        // in.
        DateTime last = Collections.max(children, MilestoneLogTimestampComparator.get()).getOccurred();
        // getStandardMinutes drops the leftover seconds: 65 minutes 59 seconds counts as 65.
        long minutes = new Duration(milestoneLog.getOccurred(), last).getStandardMinutes();
        // For 65 minutes this gives 65 / 60 = 1 and 65 % 60 = 5, printed "1h 05m"; hours do not
        // wrap at 24, so 1500 minutes gives "25h 00m".
        return String.format("%dh %02dm", minutes / 60, minutes % 60);
    }
}
