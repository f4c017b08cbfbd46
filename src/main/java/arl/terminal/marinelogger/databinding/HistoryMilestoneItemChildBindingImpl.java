/*
 * Supplies the concrete binding for the history_milestone_item_child layout: a static table maps
 * view ids to slots in an array, the constructor casts each slot to its view type and hands it to
 * the base class. The layout has no variables or observed fields, so the only state is a dirty
 * flag. invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package arl.terminal.marinelogger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import arl.terminal.marinelogger.R;

import com.arl.shipping.photologging.ArlPhotoLoggingControl;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;

/**
 * Data Binding wrapper for the history_milestone_item_child.xml layout file.
 */
public class HistoryMilestoneItemChildBindingImpl extends HistoryMilestoneItemChildBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to its index in the boundViews array; indices run 1 to 15 and slot 0
        // belongs to the root, which is why mapBindings is asked for 16 slots. Example:
        // R.id.border_top maps to 3, so boundViews[3] becomes borderTop.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_field_details_header, 1);
        sViewsWithIds.put(R.id.background_item, 2);
        sViewsWithIds.put(R.id.border_top, 3);
        sViewsWithIds.put(R.id.icon_history_expanded_guideline_1, 4);
        sViewsWithIds.put(R.id.historyMilestoneIcon, 5);
        sViewsWithIds.put(R.id.icon_history_expanded_guideline_2, 6);
        sViewsWithIds.put(R.id.left_history_layout, 7);
        sViewsWithIds.put(R.id.historyMilestone, 8);
        sViewsWithIds.put(R.id.historyOccurredTime, 9);
        sViewsWithIds.put(R.id.historyPostTimestamp, 10);
        sViewsWithIds.put(R.id.common_controls_layout, 11);
        sViewsWithIds.put(R.id.iconComment, 12);
        sViewsWithIds.put(R.id.fake_icon_comment, 13);
        sViewsWithIds.put(R.id.photo_control_info_group, 14);
        sViewsWithIds.put(R.id.history_bottom_barrier, 15);
    }

    // Non-zero while bindings are pending.
    private long mDirtyFlags = -1;

    /**
     * Default constructor for the data binding generated class.
     *
     * @param bindingComponent The data binding component.
     * @param rootView         The rootView the data binding system is binding.
     */
    public HistoryMilestoneItemChildBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View rootView) {
        // The 16 must stay one more than the highest index in sViewsWithIds, or a slot would fall
        // outside the array.
        this(bindingComponent, rootView, mapBindings(
                bindingComponent, rootView, 16, sIncludes, sViewsWithIds));
    }

    // Casts the mapped views to their types and hands them to the base class.
    private HistoryMilestoneItemChildBindingImpl(DataBindingComponent bindingComponent,
                                                 View rootView, Object[] boundViews) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // historyMilestone is slot 8 but comes seventh.
        super(bindingComponent, rootView, 0, (ConstraintLayout)boundViews[0],
                (View)boundViews[2], (View)boundViews[3], (ConstraintLayout)boundViews[11],
                (ArlCommentConfiguration)boundViews[13], (Barrier)boundViews[15],
                (TextView)boundViews[8], (ImageView)boundViews[5], (TextView)boundViews[9],
                (ImageView)boundViews[10], (ArlCommentConfiguration)boundViews[12], (Guideline)boundViews[4],
                (Guideline)boundViews[6], (ConstraintLayout)boundViews[7], (ArlPhotoLoggingControl)boundViews[14],
                (View)boundViews[1]);
        // Clears the tag on the root card view once it has been found.
        arlCardItem.setTag(null);
        // Tags the root view so this binding can later be found from it.
        setRootTag(rootView);
        // Marks everything dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used, since there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With zero local fields no observable can report a change, so this always returns false.
        return false;
    }

    // No expressions to evaluate; only clears the pending state.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work done; after it hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
