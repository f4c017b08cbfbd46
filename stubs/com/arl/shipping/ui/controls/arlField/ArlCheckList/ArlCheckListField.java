package com.arl.shipping.ui.controls.arlField.ArlCheckList;

import android.content.Context;

import com.arl.shipping.ui.controls.arlField.arlCardList.ArlCardList;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCheckCardViewModel;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the controls library's checklist (the library is not served): a card list of check
 * cards; a changed card is reported as a new value of the whole field, a new map of cards.
 */
public class ArlCheckListField extends ArlCardList {

    public ArlCheckListField(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCheck(ArlCheckCardViewModel card, ArlCheckCardModel model) {
        Map<String, ArlCardViewModel> oldValue = (Map<String, ArlCardViewModel>) getViewModel().getValue();
        LinkedHashMap<String, ArlCardViewModel> newValue = new LinkedHashMap<>(oldValue);
        ArlCheckCardViewModel changed = new ArlCheckCardViewModel(card.getKey(), card.getParentKeys(), model);
        changed.getCommentItems().addAll(card.getCommentItems());
        newValue.put(card.getKey(), changed);
        listener.valueChanged(this, newValue, oldValue);
    }
}
