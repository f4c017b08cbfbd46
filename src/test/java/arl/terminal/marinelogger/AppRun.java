/*
 * Serves as the base for the Robolectric tests and starts MainActivity through its full lifecycle
 * before each test. history and row read the list in the content area. syncItem reads the menu
 * title after running queued main-thread work. shownText and views walk a view's children
 * depth-first, pre-order.
 */
package arl.terminal.marinelogger;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import arl.terminal.marinelogger.ui.view.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it: the launcher activity over the shipped port call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected ExpandableListView history() {
        // The history fragment's view is the only child of the content frame, so this holds only
        // while the history, not the form, is shown.
        return (ExpandableListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected View row(int group) {
        // The adapter is asked for a fresh group view with nothing to reuse, so the row reflects
        // the data and clock at call time, not what is on screen.
        return history().getExpandableListAdapter().getGroupView(group, false, null, history());
    }

    protected String syncItem() {
        // Idling first lets a pending invalidateOptionsMenu rebuild the menu before item 0 is
        // read.
        idle();
        return shadowOf(activity).getOptionsMenu().getItem(0).getTitle().toString();
    }

    protected static void idle() {
        // This runs everything queued on the paused main looper, such as fragment commits, dialogs
        // and posted animations.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the view shows: its visible texts, and the descriptions of its visible images.
     */
    protected static String shownText(View view) {
        // A view that is INVISIBLE or GONE counts as nothing, together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        // A TextView, including a Button or EditText, adds its text followed by " | ", and its
        // children are not searched. For example, a label and a value give "Truck | Hatch 1 | ".
        if (view instanceof TextView)
            return ((TextView) view).getText() + " | ";
        // An image counts only if it has a description, which is shown in brackets; other images
        // add nothing.
        if (view instanceof ImageView && view.getContentDescription() != null)
            return "[" + view.getContentDescription() + "] | ";
        StringBuilder text = new StringBuilder();
        // The loop condition also checks the type, so a plain leaf view returns the empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            text.append(shownText(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    protected static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The view itself is added before its children, so tests that pick by index rely on this
        // depth-first, pre-order sequence.
        if (type.isInstance(view))
            found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            found.addAll(views(((ViewGroup) view).getChildAt(i), type));
        return found;
    }
}
