package com.arl.shipping.ui.controls.arlViewModels.cards;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.arlViewModels.ArlItemViewModel;

import java.util.List;

/**
 * Stand-in for the controls library's card view model (the library is not served): a card of a
 * field, its value the card's model; the first parent key is the field's key.
 */
public class ArlCardViewModel extends ArlItemViewModel {
    private final List<String> parentKeys;

    public ArlCardViewModel(String key, List<String> parentKeys, ArlFieldType fieldType, Object model) {
        super(key, fieldType, model);
        this.parentKeys = parentKeys;
    }

    public List<String> getParentKeys() {
        return parentKeys;
    }
}
