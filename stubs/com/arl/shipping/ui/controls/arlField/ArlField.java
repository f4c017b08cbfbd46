package com.arl.shipping.ui.controls.arlField;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;
import com.arl.shipping.ui.controls.arlViewModels.ArlItemViewModel;
import com.arl.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;
import com.arl.shipping.ui.controls.dialogs.ArlTextualInputDialog;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the controls library's field (the library is not served): the field's name, its
 * value view (added by the subclass) and its comment control. Children are built in code.
 */
public abstract class ArlField extends LinearLayout {

    private final TextView name;
    private final ArlCommentConfiguration comments;
    private ArlFieldViewModel viewModel;
    protected Listener listener;

    protected ArlField(Context context) {
        super(context);
        setOrientation(VERTICAL);
        name = new TextView(context);
        comments = new ArlCommentConfiguration(context, null);
        addView(name);
        addView(comments);
    }

    public void bind(ArlFieldViewModel viewModel, Listener listener) {
        this.viewModel = viewModel;
        this.listener = listener;
        name.setText(viewModel.getName());
        showComments(comments, viewModel, Collections.singletonList(viewModel.getKey()));
    }

    public ArlFieldViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setValue(Object value);

    public void setValueFromString(String value) {
        setValue(value);
    }

    /**
     * Shows how many comments the item has; a tap asks for a new one, which goes to the listener
     * with the item's parent keys.
     */
    protected void showComments(ArlCommentConfiguration control, ArlItemViewModel item, List<String> parentKeys) {
        control.setValue(item.getCommentItems());
        control.setOnClickListener(v -> new ArlTextualInputDialog(item.getKey(), "",
                (key, text) -> listener.onAddComment(new CommentItem(text, parentKeys)))
                .show(((Activity) getContext()).getFragmentManager(), "comment"));
    }

    public interface Listener {
        void valueEntered(ArlField field, Object value);

        void valueChanged(ArlField field, Object newValue, Object oldValue);

        void onAddComment(CommentItem comment);
    }
}
