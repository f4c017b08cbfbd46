package com.arl.shipping.ui.controls.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Stand-in for the controls library's limited functionality dialog (the library is not served).
 */
public class ArlLimitedFunctionalityDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("This function is not available with your settings.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
