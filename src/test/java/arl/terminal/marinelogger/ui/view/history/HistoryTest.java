/*
 * Drives the history screen and checks rows, expansion, long-press comments, photo limits and the
 * edit window. Each test starts from a fresh activity through AppRun. Tests that fix the Joda
 * clock release it afterwards, because the edit icon's visibility is computed from the current
 * time whenever a row view is built. Row views from row() are detached copies, while
 * history().getChildAt gives the views actually on screen.
 */
package arl.terminal.marinelogger.ui.view.history;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.AppRun;
import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.adapters.MilestoneHistoryAdapter;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.ui.presenters.milestoneLog.LogMilestonePresenter;
import arl.terminal.marinelogger.ui.view.milestoneLog.LogMilestoneFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppRun {
    /**
     * This is the instant at which row 1's edit window closes; the tests probe it and the
     * millisecond before it.
     */
    private static final long EDIT_WINDOW_END = DateTime.parse("2027-12-10T08:00").getMillis();

    @After
    public void releaseClock() {
        // Joda's clock is static, so without this reset a fixed time would leak into later tests
        // in the same JVM.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void rowsShowEachLogOfThePortCall() {
        assertEquals(5, history().getExpandableListAdapter().getGroupCount());
        assertEquals("Arrival | 2026-12-10 06:00 | Comments: 0 | Photos:  | Pilot | J. Smith | ", shownText(row(0)));
        // Row 1's edit icon shows as "[Edit] | " only inside its edit window, so it is stripped to
        // keep this check independent of the clock.
        assertEquals("Hold 1:Discharge | [Posted after the event] | 2026-12-10 08:00 | Trucks: 2 | Duration: | 1h 05m | "
                + "Comments: 2 | Photos: hatch-1.jpg, hatch-2.jpg | Truck | Hatch 1 | ", shownText(row(1)).replace("[Edit] | ", ""));
        ImageView icon = row(1).findViewById(R.id.historyMilestoneIcon);
        // The icon's background is compared with an exact colour value.
        assertEquals(Color.parseColor("#C62828"), ((ColorDrawable) icon.getBackground()).getColor());
        assertEquals("layout/history_milestone_item_child_0", row(2).getTag());
        assertEquals("Discharge | 2026-12-10 08:30 | Comments: 0 | Photos:  | Truck | TR-12 | ", shownText(row(2)));
    }

    @Test
    public void aLogAddedByTheFormShowsOnceTheHistoryReloads() {
        MilestoneHistoryAdapter adapter = (MilestoneHistoryAdapter) history().getExpandableListAdapter();
        // Creating a child through the presenter writes it into the port call at once, and the
        // flag is set just as the form's onPause would set it. The adapter still keeps its old
        // list until refreshHistory: the last group is still the departure log, and after the
        // reload there are six groups.
        new LogMilestonePresenter("log-discharge", activity.getResources()).createChildMilestoneLog();
        MarineLoggerApplication.getInstance().setIsNeedHistoryRefresh(true);
        assertEquals("log-departure", ((MilestoneLog) adapter.getGroup(adapter.getGroupCount() - 1)).getId());
        adapter.refreshHistory();
        assertEquals(6, adapter.getGroupCount());
    }

    @Test
    public void expandingARowListsItsOtherFilledFields() {
        // Expanding group 0 inserts its one child row, the details list, directly below it, which
        // is why it is child view 1.
        history().expandGroup(0);
        idle();
        RecyclerView details = (RecyclerView) history().getChildAt(1);
        // The details list leaves out Pilot, the header field that the row already shows.
        assertEquals("Agent ref | AG-77 | Draft (m) | 9.5 | ", shownText(details));
        // An expanded row shows the close icon, and a collapsed row shows the open icon.
        assertEquals(R.drawable.ic_group_close, shadowOf(((ImageView) history().getChildAt(0)
                .findViewById(R.id.explication_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_group_open, shadowOf(((ImageView) row(1).findViewById(R.id.explication_icon))
                .getDrawable()).getCreatedFromResId());
        // After collapsing group 0 and expanding group 1, the views run row 0, row 1, then row 1's
        // details. A check-list field shows each item with YES or NO on its own line.
        history().collapseGroup(0);
        history().expandGroup(1);
        idle();
        assertEquals("Checks | Hatch open = YES;\nCrane ready = NO;\n | Weighed | YES | ", shownText(history().getChildAt(2)));
    }

    @Test
    public void rowsWithNothingMoreToShowDoNotExpand() {
        // Departure has only its header field, an empty Remarks, so nothing is left to expand and
        // its expand icon is hidden.
        View departure = row(4);
        assertEquals("Departure | 2026-12-10 18:00 | Comments: 0 | Photos:  | Remarks |  | ", shownText(departure));
        // A row that is clickable consumes the tap itself, so the list never expands it. Row 0 has
        // details and stays unclickable, so the tap reaches the list.
        assertTrue(departure.isClickable());
        assertEquals(View.INVISIBLE, departure.findViewById(R.id.explication_icon).getVisibility());
        assertTrue(row(2).isClickable());
        assertFalse(row(0).isClickable());
    }

    @Test
    public void longPressOnARowEditsTheLogsComment() {
        // The attached row is long-pressed, so the press reaches the list's item long-click
        // listener through its parent; a detached row() copy would not reach it.
        history().getChildAt(0).performLongClick();
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("commentDialog")).getDialog();
        EditText comment = views(dialog.getWindow().getDecorView(), EditText.class).get(0);
        // The dialog is seeded with the log's current comment, which is empty for arrival.
        assertEquals("", comment.getText().toString());
        comment.setText("Pilot late");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog writes to the port call, re-renders the row with one comment and
        // turns the sync item to Not synced.
        assertEquals("Pilot late", MarineLoggerApplication.getInstance().getPortCall().getMilestoneLog("log-arrival").getComment());
        assertTrue(shownText(history().getChildAt(0)).contains("Comments: 1"));
        assertEquals("Not synced", syncItem());
    }

    @Test
    public void aCommentForAnUnknownLogChangesNothing() {
        MilestoneHistoryAdapter adapter = (MilestoneHistoryAdapter) history().getExpandableListAdapter();
        // An id that matches no log is ignored, so nothing is marked unsynced.
        adapter.onValueEntered("no-such-log", "Lost");
        assertEquals("Synced", syncItem());
    }

    @Test
    public void withoutPhotoLoggingThePhotoControlSaysWhy() throws Exception {
        // These settings turn photo logging off and leave comments and mobile editing on, with an
        // ISO 8601 expiry period of one year.
        Setting noPhotos = new Setting(new JSONObject("{allowPhotoLogging: false, allowMilestonesComments: true,"
                + " allowEditOnMobile: true, expirationPeriodForEditOnMobile: 'P1Y'}"));
        HistoryMilestonesFragment fragment = (HistoryMilestonesFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // A separate adapter with these settings renders row 1 without touching the adapter on
        // screen.
        View row = new MilestoneHistoryAdapter(activity, fragment, activity.getFragmentManager(), noPhotos)
                .getGroupView(1, false, null, history());
        View photos = row.findViewById(R.id.photo_control_info_group);
        assertFalse(photos.isEnabled());
        // The disabled photo group shows only its label, with no file names.
        assertEquals("Photos: ", shownText(photos).replace(" | ", ""));
        long now = SystemClock.uptimeMillis();
        // A down and up at the same point on the disabled group still opens the
        // limited-functionality message, so the control explains itself instead of ignoring the
        // touch.
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("limitedFunctionalityMessageFragment"));
    }

    @Test
    public void theEditIconShowsOnlyInsideTheEditWindowAndOpensTheForm() {
        // At the window end the icon is gone for row 1; one millisecond earlier it is visible
        // there, while row 0 does not show it even then.
        DateTimeUtils.setCurrentMillisFixed(EDIT_WINDOW_END);
        assertEquals(View.GONE, row(1).findViewById(R.id.iconEditMilestoneLog).getVisibility());
        DateTimeUtils.setCurrentMillisFixed(EDIT_WINDOW_END - 1);
        assertEquals(View.GONE, row(0).findViewById(R.id.iconEditMilestoneLog).getVisibility());
        View edit = row(1).findViewById(R.id.iconEditMilestoneLog);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // A click inside the window opens the form in the content area with allowEdit true.
        edit.performClick();
        idle();
        LogMilestoneFragment form = (LogMilestoneFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(form.getArguments().getBoolean("allowEdit"));
    }

    @Test
    public void aWindowThatClosedBeforeTheTapOpensTheFormReadOnly() {
        // The row is built while the window is still open, but the clock passes the end before the
        // tap. The click therefore decides by the time of the click and opens the form read-only.
        DateTimeUtils.setCurrentMillisFixed(EDIT_WINDOW_END - 1);
        View edit = row(1).findViewById(R.id.iconEditMilestoneLog);
        DateTimeUtils.setCurrentMillisFixed(EDIT_WINDOW_END);
        edit.performClick();
        idle();
        RecyclerView fields = (RecyclerView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
        // A read-only form intercepts every touch, so even a single down event returns true.
        assertTrue(fields.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }
}
