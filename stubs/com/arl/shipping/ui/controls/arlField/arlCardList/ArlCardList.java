package com.arl.shipping.ui.controls.arlField.arlCardList;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arl.shipping.ui.controls.adapters.ArlCardListListener;
import com.arl.shipping.ui.controls.arlControls.arlComment.ArlCommentConfiguration;
import com.arl.shipping.ui.controls.arlField.ArlField;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCheckCardViewModel;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;
import com.arl.shipping.ui.controls.models.ArlImageCardModel;

import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the controls library's card list (the library is not served): a row per card, its
 * image and title, or its check box and comments; Remove and Add while adding is allowed. The
 * events leave with no position; the adapter's listener adds it.
 */
public class ArlCardList extends ArlField {

    private final LinearLayout cards;
    private ArlCardListListener cardListListener;
    private boolean allowAdd;

    public ArlCardList(Context context) {
        super(context);
        cards = new LinearLayout(context);
        cards.setOrientation(VERTICAL);
        addView(cards, 1);
    }

    public void setCardListListener(ArlCardListListener cardListListener) {
        this.cardListListener = cardListListener;
    }

    public void setAllowAdd() {
        allowAdd = true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        cards.removeAllViews();
        for (ArlCardViewModel card : ((Map<String, ArlCardViewModel>) value).values()) {
            LinearLayout row = new LinearLayout(getContext());
            if (card instanceof ArlCheckCardViewModel) {
                ArlCheckCardModel model = (ArlCheckCardModel) card.getValue();
                CheckBox check = new CheckBox(getContext());
                check.setText(model.getTitle());
                check.setChecked(model.isChecked());
                check.setOnCheckedChangeListener((view, checked) -> onCheck((ArlCheckCardViewModel) card,
                        new ArlCheckCardModel(model.getKey(), model.getTitle(), checked)));
                ArlCommentConfiguration comments = new ArlCommentConfiguration(getContext(), null);
                showComments(comments, card, Arrays.asList(card.getParentKeys().get(0), card.getKey()));
                row.addView(check);
                row.addView(comments);
            } else {
                ArlImageCardModel model = (ArlImageCardModel) card.getValue();
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(model.getImage().getBitmap());
                image.setBackgroundColor(Color.parseColor(model.getImage().getColour()));
                TextView title = new TextView(getContext());
                title.setText(model.getTitle());
                row.addView(image);
                row.addView(title);
            }
            if (allowAdd)
                row.addView(button("Remove", () -> cardListListener.onRemoveItem(RecyclerView.NO_POSITION, card.getKey())));
            cards.addView(row);
        }
        if (allowAdd)
            cards.addView(button("Add", () -> cardListListener.onAddItem(RecyclerView.NO_POSITION)));
    }

    protected void onCheck(ArlCheckCardViewModel card, ArlCheckCardModel model) {
        cardListListener.onCheckItem(RecyclerView.NO_POSITION, model);
    }

    private Button button(String text, Runnable onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(view -> onClick.run());
        return button;
    }
}
