package com.arl.shipping.ui.controls.arlField;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the controls library's value fields (the library is not served): the value as
 * text; the keyboard's done action enters what was typed.
 */
public class ArlTextField extends ArlField {

    private final EditText input;

    public ArlTextField(Context context) {
        super(context);
        input = new EditText(context);
        input.setSingleLine();
        input.setOnEditorActionListener((view, actionId, event) -> {
            listener.valueEntered(this, input.getText().toString());
            return false;
        });
        addView(input, 1);
    }

    @Override
    public void setValue(Object value) {
        input.setText(value == null ? "" : value.toString());
    }
}
