/*
 * Checks what the discharge form shows and what it writes back to the port call. The tests cover
 * typed text, check cards, type conversion, comments keyed by field code, child-log cards, the
 * return to the history and the slide-in setting. The tall screen qualifier keeps every field card
 * laid out, so a view holder exists for each position that the tests read.
 */
package arl.terminal.marinelogger.ui.view.milestoneLog;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.AppRun;
import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.adapters.FieldsAdapter;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.MilestoneLogAdditionalField;
import arl.terminal.marinelogger.domain.entities.PortCall;
import arl.terminal.marinelogger.ui.view.settings.AnimationSwitcher;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The form of the parent log that is inside its edit window, opened by its row's edit icon.
 */
@Config(qualifiers = "h2000dp")
public class LogFormTest extends AppRun {
    private PortCall portCall;
    private MilestoneLog discharge;
    private RecyclerView fields;
    private FieldsAdapter adapter;

    @Before
    public void openForm() {
        // The fixed clock puts the discharge log inside its edit window, so its edit icon is
        // visible. A child added later is stamped with this time, as the history check in
        // childLogsAreAddedAndRemovedAsCards shows.
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2026-12-15T00:00").getMillis());
        portCall = MarineLoggerApplication.getInstance().getPortCall();
        discharge = portCall.getMilestoneLog("log-discharge");
        // Clicking row 1's edit icon opens the form, and idling runs the fragment commit before
        // the view is read.
        row(1).findViewById(R.id.iconEditMilestoneLog).performClick();
        idle();
        fields = (RecyclerView) form().getView();
        adapter = (FieldsAdapter) fields.getAdapter();
    }

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private LogMilestoneFragment form() {
        return (LogMilestoneFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private View field(int position) {
        // This works only for laid-out positions; for any other position the holder is null and
        // the call throws.
        return fields.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * What Activity.onBackPressed does; Robolectric's shadow of it only finishes the activity.
     */
    private void back() {
        // Popping the entry pauses the form, which runs its change check, and resumes the history,
        // which reloads its rows.
        activity.getFragmentManager().popBackStackImmediate();
        idle();
    }

    @Test
    public void theFormShowsTheLogsFieldsAndSavesWhatIsTyped() {
        assertEquals("Truck | Hatch 1 | Comments: 1 | ", shownText(field(0)));
        assertEquals("Cargo | Coal | Comments: 0 | ", shownText(field(1)));
        assertNull(adapter.getFieldViewModel(1).getValue());
        EditText truck = views(field(0), EditText.class).get(0);
        truck.setText("Hatch 2");
        // The text is committed through the done action before the stored value is checked.
        truck.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // The second checkbox, Crane ready, goes from NO to YES. The stored value joins each item
        // as name, "_=_", YES or NO, and a semicolon.
        views(field(2), CheckBox.class).get(1).performClick();
        assertEquals("Hatch 2", discharge.getAdditionalField("201").getValue());
        assertEquals("Hatch open_=_YES;Crane ready_=_YES;", discharge.getAdditionalField("203").getValue());
        // A model marked unchecked sets Hatch open to NO, while Crane ready keeps YES.
        form().onCheckItem(2, new ArlCheckCardModel("Hatch open", "Hatch open", false));
        assertEquals("Hatch open_=_NO;Crane ready_=_YES;", discharge.getAdditionalField("203").getValue());
        // Back pauses the changed form, so the sync item turns Not synced and row 1's header shows
        // the new truck value.
        back();
        assertEquals("Not synced", syncItem());
        assertEquals("Truck | Hatch 2 | ", shownText(history().getChildAt(1).findViewById(R.id.search_field_details_header)));
    }

    @Test
    public void valuesAreSavedAsTheirFieldsType() {
        // An arlNumber value changes no field here, so isDataChanged stays false; the updates
        // below write to fields 204, 205 and 201.
        adapter.updateArlField("9", ArlFieldType.arlNumber);
        assertFalse(adapter.isDataChanged());
        // The text "false" is stored as a Boolean false.
        adapter.updateArlField("false", ArlFieldType.arlBoolean);
        assertEquals(false, discharge.getAdditionalField("204").getValue());
        adapter.updateArlField("2026-12-10T08:15", ArlFieldType.arlDateTime);
        // An unparsable date-time is ignored, and the value parsed just before it stays.
        adapter.updateArlField("not a time", ArlFieldType.arlDateTime);
        assertEquals(DateTime.parse("2026-12-10T08:15"), discharge.getAdditionalField("205").getValue());
        // Empty text clears the field to null.
        adapter.updateArlField("", ArlFieldType.arlText);
        assertNull(discharge.getAdditionalField("201").getValue());

        // These fields are built directly: a number field parses to a double, and an integer field
        // keeps its last integer value when given a fractional one, so 2 then 2.5 leaves 2.
        MilestoneLogAdditionalField draft = new MilestoneLogAdditionalField("102", ArlFieldType.arlNumber);
        draft.setValue("9.75");
        assertEquals(9.75, draft.getFieldDoubleValue(), 0);
        MilestoneLogAdditionalField tugs = new MilestoneLogAdditionalField("103", ArlFieldType.arlInteger);
        tugs.setValue("2");
        tugs.setValue("2.5");
        assertEquals(Long.valueOf(2), tugs.getFieldLongValue());
    }

    @Test
    public void commentsOnAFieldAndOnACardAreSavedUnderTheFieldsCode() {
        // A comment on the truck field raises its count from 1 to 2.
        addComment(views(field(0), ArlCommentConfiguration.class).get(0), "Seal broken");
        assertEquals("Comments: 2", views(field(0), ArlCommentConfiguration.class).get(0).getText().toString());
        // A comment on a card of the check field is keyed by the field code and then the card
        // name, here 203 and Hatch open.
        addComment(views(field(2), ArlCommentConfiguration.class).get(0), "Wet");
        List<String> cardKeys = discharge.getCommentList().get(discharge.getCommentList().size() - 1).getParentKeys();
        assertEquals(Arrays.asList("203", "Hatch open"), cardKeys);
        assertEquals("Comments: 1", views(field(2), ArlCommentConfiguration.class).get(0).getText().toString());
        adapter.onAddComment(new CommentItem("On nothing", Collections.emptyList()));
        adapter.onAddComment(new CommentItem("On the log", Collections.singletonList("0")));
        assertEquals(3, discharge.getCommentList().size());
    }

    private void addComment(View commentControl, String text) {
        commentControl.performClick();
        idle();
        // The comment control opens a dialog fragment tagged "comment"; its first EditText takes
        // the text, and the positive button saves it.
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("comment")).getDialog();
        views(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void childLogsAreAddedAndRemovedAsCards() {
        // Field 5 is the child-log card list: two Discharge cards, each with Remove, then Add.
        // Buttons 0 and 1 are the removes, and button 2 is Add.
        assertEquals("Children | Discharge | Remove | Discharge | Remove | Add | Comments: 0 | ", shownText(field(5)));
        List<Button> buttons = views(field(5), Button.class);
        // Add comes first, then the first card is removed. The button list was captured before the
        // add, so index 0 is still the first card's Remove, for log-truck-1.
        buttons.get(2).performClick();
        idle();
        buttons.get(0).performClick();
        idle();
        // The removed child leaves the port call at once, and two children remain.
        assertNull(portCall.getMilestoneLog("log-truck-1"));
        assertEquals(2, portCall.getChildMilestoneLogs("log-discharge").size());
        assertEquals(3, views(field(5), Button.class).size());
        back();
        // Back in the history there are still five groups: the removed discharge is gone, and the
        // new one, stamped with the fixed clock and an empty truck, comes last.
        assertEquals(5, history().getExpandableListAdapter().getGroupCount());
        assertEquals("Discharge | 2026-12-10 09:05 | Comments: 0 | Photos:  | Truck | TR-31 | ", shownText(row(2)));
        assertEquals("Discharge | 2026-12-15 00:00 | Comments: 0 | Photos:  | Truck |  | ", shownText(row(4)));
    }

    @Test
    public void fieldsSlideInUnlessAnimationsAreOff() {
        // Idling runs the posted slide-in, which gives the first card one animation.
        idle();
        assertEquals(1, shadowOf(field(0)).getAnimations().size());
        back();
        // With the preference turned off, the form opened again gives its first card no animation.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AnimationSwitcher.ANIMATION_ENABLED, false).commit();
        openForm();
        idle();
        assertTrue(shadowOf(field(0)).getAnimations().isEmpty());
    }
}
