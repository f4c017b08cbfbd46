package com.arl.shipping.ui.controls.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Stand-in for the controls library's text input dialog (the library is not served): it edits a
 * text and hands it on with its key when OK is pressed.
 */
public class ArlTextualInputDialog extends DialogFragment {
    private final String key;
    private final String value;
    private final OnValueEnteredListener listener;

    public ArlTextualInputDialog(String key, String value, OnValueEnteredListener listener) {
        this.key = key;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(getActivity());
        input.setText(value);
        return new AlertDialog.Builder(getActivity())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onValueEntered(key, input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface OnValueEnteredListener {
        void onValueEntered(String key, String value);
    }
}
