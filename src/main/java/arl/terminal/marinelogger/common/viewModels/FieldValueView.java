/*
 * Captures a field view model's code, type and value once, at construction, for
 * LogMilestonePresenter.saveValue to write into the log.
 */
package arl.terminal.marinelogger.common.viewModels;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

/**
 * What the log form saves of one field: its code, type and value.
 */
public class FieldValueView {
    private final String code;
    private final ArlFieldType fieldType;
    private final Object value;

    public FieldValueView(ArlFieldViewModel viewModel) {
        code = viewModel.getCode();
        fieldType = viewModel.getFieldType();
        // Only the reference is kept, so a mutable value such as a card map still shows later
        // changes made to it.
        value = viewModel.getValue();
    }

    public String getCode() {
        return code;
    }

    public ArlFieldType getFieldType() {
        return fieldType;
    }

    public Object getValue() {
        return value;
    }
}
