package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime (not served): it inflates and binds layouts through the
 * generated DataBinderMapperImpl, maps a layout's views by id and runs pending bindings at once.
 */
public abstract class ViewDataBinding {
    private static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * This stub ignores all three arguments, whereas the library's constructor keeps the component
     * and the root and makes room for localFieldCount observed fields.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                     boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(bindingComponent, root, layoutId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return mapper.getDataBinder((DataBindingComponent) bindingComponent, root, layoutId);
    }

    /**
     * Slot 0 is the root; every view whose id viewsWithIds names goes to its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        // This stub never uses includes or bindingComponent, whereas the library also builds
        // bindings for the included layouts.
        Object[] bindings = new Object[numBindings];
        mapViews(root, viewsWithIds, bindings);
        bindings[0] = root;
        return bindings;
    }

    private static void mapViews(View view, SparseIntArray viewsWithIds, Object[] bindings) {
        int index = viewsWithIds.get(view.getId());
        if (index > 0)
            bindings[index] = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                mapViews(((ViewGroup) view).getChildAt(i), viewsWithIds, bindings);
        }
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        executeBindings();
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object variable);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    protected static class IncludedLayouts {
    }
}
