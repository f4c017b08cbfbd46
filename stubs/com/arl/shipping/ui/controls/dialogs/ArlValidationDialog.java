package com.arl.shipping.ui.controls.dialogs;

/**
 * Stand-in for the controls library's validation dialog (the library is not served): only its
 * listener is used here.
 */
public class ArlValidationDialog {
    public interface OnConfirmInvalidListener {
        void onConfirmInvalid();
    }
}
