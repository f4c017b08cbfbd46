package com.arl.shipping.ui.controls.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;
import com.arl.shipping.ui.controls.arlField.ArlCheckList.ArlCheckListField;
import com.arl.shipping.ui.controls.arlField.ArlField;
import com.arl.shipping.ui.controls.arlField.ArlTextField;
import com.arl.shipping.ui.controls.arlField.arlCardList.ArlCardList;
import com.arl.shipping.ui.controls.arlViewModels.ArlItemViewModel;
import com.arl.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the controls library's fields adapter (the library is not served): one field view
 * per field type, in the order of values; the user's entries come back through the hooks.
 */
public abstract class ArlFieldsAdapter extends ArlBaseRecyclerViewAdapter implements ArlField.Listener {

    protected LinkedHashMap<String, ArlFieldViewModel> values;
    protected ArlCardListListener cardListListener;
    private final Context context;

    public ArlFieldsAdapter(Context context, LinkedHashMap<String, ArlFieldViewModel> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public int getItemViewType(int position) {
        return getFieldViewModel(position).getFieldType().ordinal();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ArlFieldType.values()[viewType]) {
            case arlChildList:
                return new ViewHolder(new ArlCardList(context));
            case arlCheckList:
                return new ViewHolder(new ArlCheckListField(context));
            default:
                return new ViewHolder(new ArlTextField(context));
        }
    }

    @Override
    protected void bindItemViewHolder(ArlBaseRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        ((ViewHolder) viewHolder).getArlField().bind(getFieldViewModel(position), this);
    }

    public ArlFieldViewModel getFieldViewModel(int position) {
        return new ArrayList<>(values.values()).get(position);
    }

    /**
     * The first key names a field; a second key names one of that field's cards.
     */
    protected ArlItemViewModel searchViewModelByParentKeys(List<String> parentKeys) {
        ArlItemViewModel viewModel = values.get(parentKeys.get(0));
        if (viewModel != null && parentKeys.size() > 1)
            viewModel = (ArlItemViewModel) ((Map<?, ?>) viewModel.getValue()).get(parentKeys.get(1));
        return viewModel;
    }

    /**
     * Hands a card list's events on to cardListListener with the card list's adapter position.
     */
    protected ArlCardListListener initCardListener(ViewHolder viewHolder) {
        return new ArlCardListListener() {
            @Override
            public void onAddItem(int position) {
                cardListListener.onAddItem(viewHolder.getAdapterPosition());
            }

            @Override
            public void onRemoveItem(int position, String key) {
                cardListListener.onRemoveItem(viewHolder.getAdapterPosition(), key);
            }

            @Override
            public void onCheckItem(int position, ArlCheckCardModel model) {
                cardListListener.onCheckItem(viewHolder.getAdapterPosition(), model);
            }
        };
    }

    @Override
    public void valueEntered(ArlField field, Object value) {
        onValueEntered(field.getViewModel(), value);
    }

    @Override
    public void valueChanged(ArlField field, Object newValue, Object oldValue) {
        onFieldValueChanged(newValue, oldValue, field);
    }

    protected void onValueEntered(ArlFieldViewModel viewModel, Object value) {
        viewModel.setValue(value);
    }

    protected void onFieldValueChanged(Object newValue, Object oldValue, View fieldView) {
    }

    protected void onFieldClick(ArlField viewMapped, ArlFieldViewModel viewModel, int viewType, boolean isReadOnly) {
    }

    @Override
    public void onAddComment(CommentItem comment) {
    }

    public static class ViewHolder extends ArlBaseRecyclerViewAdapter.ViewHolder {
        public ViewHolder(ArlField field) {
            super(field);
        }

        public ArlField getArlField() {
            return (ArlField) itemView;
        }
    }
}
