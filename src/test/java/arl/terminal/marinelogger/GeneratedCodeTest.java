/*
 * Checks the binding class for the child history row and two flavor settings. The first test
 * inflates the binding, checks that its root carries the binding as its tag, and checks that each
 * bound field is the same object as the view with the matching id. It then checks that bind
 * accepts a row inflated from the child layout and refuses one from the parent layout. The second
 * test compares FlavorSettings' time server URL and system path with fixed strings.
 */
package arl.terminal.marinelogger;

import android.view.LayoutInflater;
import android.view.View;

import arl.terminal.marinelogger.databinding.HistoryMilestoneItemChildBinding;
import arl.terminal.marinelogger.databinding.HistoryMilestoneItemChildBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GeneratedCodeTest {

    @Test
    public void theChildRowsBindingHoldsTheLayoutsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        HistoryMilestoneItemChildBinding binding = HistoryMilestoneItemChildBinding.inflate(inflater);
        // inflate must return the Impl subclass, not just any HistoryMilestoneItemChildBinding.
        assertTrue(binding instanceof HistoryMilestoneItemChildBindingImpl);
        // The binding stores itself as the root view's tag, so a root view can be mapped back to
        // its binding.
        assertSame(binding, binding.arlCardItem.getTag());
        // views and ids are parallel arrays, so entry i of one pairs with entry i of the other; a
        // view added to the layout needs an entry in both at the same index.
        View[] views = {binding.backgroundItem, binding.borderTop, binding.commonControlsLayout, binding.fakeIconComment,
                binding.historyBottomBarrier, binding.historyMilestone, binding.historyMilestoneIcon, binding.historyOccurredTime,
                binding.historyPostTimestamp, binding.iconComment, binding.iconHistoryExpandedGuideline1,
                binding.iconHistoryExpandedGuideline2, binding.leftHistoryLayout, binding.photoControlInfoGroup,
                binding.searchFieldDetailsHeader};
        int[] ids = {R.id.background_item, R.id.border_top, R.id.common_controls_layout, R.id.fake_icon_comment,
                R.id.history_bottom_barrier, R.id.historyMilestone, R.id.historyMilestoneIcon, R.id.historyOccurredTime,
                R.id.historyPostTimestamp, R.id.iconComment, R.id.icon_history_expanded_guideline_1,
                R.id.icon_history_expanded_guideline_2, R.id.left_history_layout, R.id.photo_control_info_group,
                R.id.search_field_details_header};
        // Each id is searched from the root, and findViewById returns the first match, so a
        // duplicate id earlier in the tree would fail this check.
        for (int i = 0; i < ids.length; i++)
            assertSame(binding.arlCardItem.findViewById(ids[i]), views[i]);

        View row = inflater.inflate(R.layout.history_milestone_item_child, null);
        // Binding a layout root returns a binding whose arlCardItem is that same root object.
        assertSame(row, HistoryMilestoneItemChildBinding.bind(row).arlCardItem);
        View otherRow = inflater.inflate(R.layout.history_milestone_item_parent, null);
        // A view tree from the parent-row layout is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> HistoryMilestoneItemChildBinding.bind(otherRow));
    }

    @Test
    public void flavorSettingsLoad() {
        // Both values are compared with fixed strings, so a change to either setting must be
        // copied here.
        assertEquals("https://ml.vendor.example/api/mobile/time/", FlavorSettings.getArlTimeServerUrl());
        assertEquals("/ARL/DBHT/.system", FlavorSettings.getApplicationSystemPath());
    }
}
