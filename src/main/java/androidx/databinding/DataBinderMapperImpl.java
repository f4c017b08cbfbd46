/*
 * Looks up the binding for a layout id: only the history milestone child item layout is known, and
 * its root view must carry the matching tag before a binding is built over it.
 */
package androidx.databinding;

import android.view.View;

import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.databinding.HistoryMilestoneItemChildBindingImpl;

/**
 * The mapper that the data binding build generates for this app: a bound layout's id to its
 * binding class, checked against the tag on the layout's root.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.history_milestone_item_child)
            return null;
        Object tag = view.getTag();
        // Any other tag, null included, throws rather than binding the wrong view.
        if (!"layout/history_milestone_item_child_0".equals(tag))
            throw new IllegalArgumentException("The tag for history_milestone_item_child is invalid. Received: " + tag);
        return new HistoryMilestoneItemChildBindingImpl(component, view);
    }
}
