package com.arl.shipping.ui.controls.arlViewModels.cards;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

import java.util.List;

/**
 * Stand-in for the controls library's check card view model (the library is not served).
 */
public class ArlCheckCardViewModel extends ArlCardViewModel {
    public ArlCheckCardViewModel(String key, List<String> parentKeys, ArlCheckCardModel model) {
        super(key, parentKeys, ArlFieldType.arlCheckBoxCard, model);
    }
}
