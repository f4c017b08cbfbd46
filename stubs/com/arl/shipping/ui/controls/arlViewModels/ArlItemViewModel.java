package com.arl.shipping.ui.controls.arlViewModels;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the controls library's item view model (the library is not served): a keyed,
 * typed value and its comments.
 */
public class ArlItemViewModel {
    private final String key;
    private final ArlFieldType fieldType;
    private Object value;
    private final List<CommentItem> commentItems = new ArrayList<>();

    public ArlItemViewModel(String key, ArlFieldType fieldType, Object value) {
        this.key = key;
        this.fieldType = fieldType;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public ArlFieldType getFieldType() {
        return fieldType;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<CommentItem> getCommentItems() {
        return commentItems;
    }

    public void addCommentItem(CommentItem commentItem) {
        commentItems.add(commentItem);
    }
}
