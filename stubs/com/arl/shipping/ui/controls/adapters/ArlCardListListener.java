package com.arl.shipping.ui.controls.adapters;

import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

/**
 * Stand-in for the controls library's card list events (the library is not served). position is
 * the card list's adapter position.
 */
public interface ArlCardListListener {
    void onAddItem(int position);

    void onRemoveItem(int position, String key);

    void onCheckItem(int position, ArlCheckCardModel model);
}
