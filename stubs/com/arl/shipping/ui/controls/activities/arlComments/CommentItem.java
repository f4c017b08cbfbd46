package com.arl.shipping.ui.controls.activities.arlComments;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the controls library's comment (the library is not served): its text and the keys
 * of the item it is on, a field's key or a field's and a card's key.
 */
public class CommentItem {
    private final String text;
    private final List<Field> fields;

    public CommentItem(String text, List<String> parentKeys) {
        this.text = text;
        this.fields = Collections.singletonList(new Field(parentKeys));
    }

    public String getText() {
        return text;
    }

    public List<Field> getFields() {
        return fields;
    }

    public static class Field {
        private final List<String> parentKeys;

        public Field(List<String> parentKeys) {
            this.parentKeys = parentKeys;
        }

        public List<String> getParentKeys() {
            return parentKeys;
        }
    }
}
