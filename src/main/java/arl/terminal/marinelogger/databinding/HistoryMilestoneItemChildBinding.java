/*
 * Holds typed references to the views of the history_milestone_item_child layout and offers static
 * inflate and bind factories that return this binding. Each factory passes the layout id to
 * ViewDataBinding, which builds the concrete subclass; that subclass's constructor then hands the
 * already-cast views to the constructor here, which stores them in final fields. Overloads without
 * a component argument forward DataBindingUtil.getDefaultComponent() to the overload that takes
 * one.
 */
package arl.terminal.marinelogger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import arl.terminal.marinelogger.R;

import com.arl.shipping.photologging.ArlPhotoLoggingControl;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;

/**
 * Data Binding wrapper for the history_milestone_item_child.xml layout file.
 */
public abstract class HistoryMilestoneItemChildBinding extends ViewDataBinding {

    // Bound views using the corresponding java variable.
    // See history_milestone_item_child.xml.

    @NonNull
    public final ConstraintLayout arlCardItem;

    @NonNull
    public final View backgroundItem;

    @NonNull
    public final View borderTop;

    @NonNull
    public final ConstraintLayout commonControlsLayout;

    /**
     * Shares its type with iconComment; the subclass takes this one from slot 13 and iconComment
     * from slot 12, so swapping those slots would silently swap the two fields.
     */
    @NonNull
    public final ArlCommentConfiguration fakeIconComment;

    /**
     * Only constrains layout here; no code in this class reads or sets it.
     */
    @NonNull
    public final Barrier historyBottomBarrier;

    @NonNull
    public final TextView historyMilestone;

    @NonNull
    public final ImageView historyMilestoneIcon;

    @NonNull
    public final TextView historyOccurredTime;

    @NonNull
    public final ImageView historyPostTimestamp;

    @NonNull
    public final ArlCommentConfiguration iconComment;

    /**
     * Guideline 1 comes from slot 4 and guideline 2 from slot 6 in the subclass's view array.
     */
    @NonNull
    public final Guideline iconHistoryExpandedGuideline1;

    @NonNull
    public final Guideline iconHistoryExpandedGuideline2;

    @NonNull
    public final ConstraintLayout leftHistoryLayout;

    @NonNull
    public final ArlPhotoLoggingControl photoControlInfoGroup;

    @NonNull
    public final View searchFieldDetailsHeader;

    /**
     * Every argument after _localFieldCount must arrive already cast and in this exact order; the
     * subclass passes 0 for _localFieldCount because the layout observes no fields.
     */
    protected HistoryMilestoneItemChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ConstraintLayout arlCardItem, View backgroundItem, View borderTop,
                                               ConstraintLayout commonControlsLayout, ArlCommentConfiguration fakeIconComment,
                                               Barrier historyBottomBarrier, TextView historyMilestone,
                                               ImageView historyMilestoneIcon, TextView historyOccurredTime,
                                               ImageView historyPostTimestamp, ArlCommentConfiguration iconComment,
                                               Guideline iconHistoryExpandedGuideline1, Guideline iconHistoryExpandedGuideline2,
                                               ConstraintLayout leftHistoryLayout, ArlPhotoLoggingControl photoControlInfoGroup,
                                               View searchFieldDetailsHeader) {
        // Java requires the super call before the fields are assigned; the base class registers
        // _root and _localFieldCount first.
        super(_bindingComponent, _root, _localFieldCount);
        this.arlCardItem = arlCardItem;
        this.backgroundItem = backgroundItem;
        this.borderTop = borderTop;
        this.commonControlsLayout = commonControlsLayout;
        this.fakeIconComment = fakeIconComment;
        this.historyBottomBarrier = historyBottomBarrier;
        this.historyMilestone = historyMilestone;
        this.historyMilestoneIcon = historyMilestoneIcon;
        this.historyOccurredTime = historyOccurredTime;
        this.historyPostTimestamp = historyPostTimestamp;
        this.iconComment = iconComment;
        this.iconHistoryExpandedGuideline1 = iconHistoryExpandedGuideline1;
        this.iconHistoryExpandedGuideline2 = iconHistoryExpandedGuideline2;
        this.leftHistoryLayout = leftHistoryLayout;
        this.photoControlInfoGroup = photoControlInfoGroup;
        this.searchFieldDetailsHeader = searchFieldDetailsHeader;
    }

    @NonNull
    public static HistoryMilestoneItemChildBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Forwards to the four-argument overload with the default component, so both paths end in
        // the same inflateInternal call.
        return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryMilestoneItemChildBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup viewGroup, boolean attachToParent,
                                                           @Nullable Object component) {
        // inflateInternal inflates this layout with viewGroup as parent and attaches the result
        // only when attachToParent is true; the returned binding is cast to this type.
        return (HistoryMilestoneItemChildBinding)inflateInternal(inflater, R.layout.history_milestone_item_child,
                viewGroup, attachToParent, component);
    }

    @NonNull
    public static HistoryMilestoneItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, same as the three-argument overload, but with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryMilestoneItemChildBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflating with a null parent and false means the root is not attached and, by
        // LayoutInflater rules, its layout params from the XML are not applied until the caller
        // adds it.
        return (HistoryMilestoneItemChildBinding)inflateInternal(inflater, R.layout.history_milestone_item_child, null,
                false, component);
    }

    @NonNull
    public static HistoryMilestoneItemChildBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HistoryMilestoneItemChildBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to ViewDataBinding.bind, so the given view has to be the root of
        // a history_milestone_item_child layout.
        return (HistoryMilestoneItemChildBinding)bind(component, view, R.layout.history_milestone_item_child);
    }
}
