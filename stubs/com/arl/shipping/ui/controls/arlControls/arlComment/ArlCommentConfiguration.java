package com.arl.shipping.ui.controls.arlControls.arlComment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;

import java.util.List;

/**
 * Stand-in for the controls library's comment control (the library is not served): it shows how
 * many comments an item has.
 */
public class ArlCommentConfiguration extends TextView {
    public ArlCommentConfiguration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(List<CommentItem> comments) {
        setText("Comments: " + comments.size());
    }
}
