package com.arl.shipping.ui.controls.arlViewModels.fields;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.arlViewModels.ArlItemViewModel;

import java.util.List;

/**
 * Stand-in for the controls library's field view model (the library is not served). A field is
 * keyed by its code; fullPlace fields take the form's whole width.
 */
public class ArlFieldViewModel extends ArlItemViewModel {
    private final String name;
    private final boolean selectOnly;
    private final List<String> defaultValues;
    private final boolean fullPlace;

    public ArlFieldViewModel(String code, String name, ArlFieldType fieldType, Object value, boolean selectOnly,
                             List<String> defaultValues, boolean fullPlace) {
        super(code, fieldType, value);
        this.name = name;
        this.selectOnly = selectOnly;
        this.defaultValues = defaultValues;
        this.fullPlace = fullPlace;
    }

    public String getCode() {
        return getKey();
    }

    public String getName() {
        return name;
    }

    public boolean getSelectOnly() {
        return selectOnly;
    }

    public List<String> getDefaultValues() {
        return defaultValues;
    }

    public boolean getFullPlace() {
        return fullPlace;
    }
}
