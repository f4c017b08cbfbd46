/*
 * Binds an ordered map of field view models to a RecyclerView form for logging a milestone, and
 * passes edits back to a LogMilestonePresenter. A position is an index into the insertion order of
 * the inherited values map, so each position-based method copies the map's values into a list and
 * indexes it. Value edits are written into the view model, wrapped in a FieldValueView for the
 * presenter, and raise a dataChanged flag that callers read through isDataChanged. Each bound view
 * holder is remembered by position so the slide animations can run over the rows bound so far.
 */
package arl.terminal.marinelogger.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.common.viewModels.ChildMilestoneLogsFiledViewModel;
import arl.terminal.marinelogger.common.viewModels.FieldValueView;
import arl.terminal.marinelogger.domain.entities.Milestone;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.factories.FieldViewModelsFactory;
import arl.terminal.marinelogger.tools.MilestoneLogTimestampComparator;
import arl.terminal.marinelogger.ui.presenters.milestoneLog.LogMilestonePresenter;
import arl.terminal.marinelogger.ui.view.settings.AnimationSwitcher;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;
import com.arl.shipping.ui.controls.adapters.ArlBaseRecyclerViewAdapter;
import com.arl.shipping.ui.controls.adapters.ArlCardListListener;
import com.arl.shipping.ui.controls.adapters.ArlFieldsAdapter;
import com.arl.shipping.ui.controls.arlField.ArlCheckList.ArlCheckListField;
import com.arl.shipping.ui.controls.arlField.ArlField;
import com.arl.shipping.ui.controls.arlField.arlCardList.ArlCardList;
import com.arl.shipping.ui.controls.arlViewModels.ArlItemViewModel;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCheckCardViewModel;
import com.arl.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;
import com.arl.shipping.ui.controls.dialogs.ArlValidationDialog;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;
import com.arl.shipping.ui.controls.models.ArlImageCardModel;
import com.arl.shipping.ui.controls.models.ArlImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FieldsAdapter extends ArlFieldsAdapter implements ArlValidationDialog.OnConfirmInvalidListener {

    private FragmentManager fragmentManager;
    private boolean is24Hour;
    private Context context;
    private LogMilestonePresenter presenter;
    private boolean dataChanged = false;
    private Setting settings = null;
    /**
     * Keyed by adapter position and filled in bind order, so iteration follows first-bind order
     * rather than position order. A rebound position replaces its holder but keeps its first slot.
     */
    private LinkedHashMap<Integer, ViewHolder> viewHolders;
    private Resources resources;

    /**
     * Settings are read from the presenter once here and reused for every card built later.
     * cardListListener is an inherited field.
     */
    public FieldsAdapter(LinkedHashMap<String, ArlFieldViewModel> dataValues, FragmentManager fragmentManager, boolean is24Hour,
                         LogMilestonePresenter presenter, ArlCardListListener arlCardListListener, Resources resources, Context context) {
        super(context, dataValues);
        this.fragmentManager = fragmentManager;
        this.is24Hour = is24Hour;
        this.presenter = presenter;
        this.settings = presenter.getSettings();
        this.resources = resources;
        this.context = context;
        this.cardListListener = arlCardListListener;
        viewHolders = new LinkedHashMap<>();
    }

    @Override
    protected void onValueEntered(ArlFieldViewModel viewModel, Object value) {
        super.onValueEntered(viewModel, value);
        this.saveValue(viewModel, value);
        this.setDataChanged();
    }

    @Override
    protected void bindItemViewHolder(ArlBaseRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        // The holder is recorded before the null-view check, so rows without a field view still
        // take part in setAnimation.
        super.bindItemViewHolder(viewHolder, position);
        ArlFieldViewModel field = new ArrayList<>(this.values.values()).get(position);
        ViewHolder customViewHolder = (ViewHolder) viewHolder;
        ArlField viewMapped = customViewHolder.getArlField();
        viewHolders.put(position, customViewHolder);
        if (viewMapped == null){
            return;
        }
        switch (field.getFieldType()) {
            case arlChildList:
                ArlCardList childList = (ArlCardList) viewMapped;
                ArlCardListListener listener = initCardListener(customViewHolder);
                childList.setCardListListener(listener);
                childList.setAllowAdd();
                // Child-list rows get their card listener and add permission before their cards,
                // which are built from a copy of the child logs so that the sort does not reorder
                // the view model's own map.
                viewMapped.setValue(getChildMilestoneLogCardViewModels(new ArrayList<>(((ChildMilestoneLogsFiledViewModel) field).getValue().values()), field.getKey()));
                break;
            default:
                // A select-only field with exactly one default shows that default while its value
                // is null. If such a field already has a value, nothing is set here and the view
                // keeps what the base bind gave it. Every other field shows its stored value.
                if (!field.getSelectOnly() || field.getDefaultValues().size() != 1) {
                    viewMapped.setValue(field.getValue());
                } else if (field.getValue() == null) {
                    viewMapped.setValueFromString(field.getDefaultValues().get(0));
                }
                break;
        }
    }

    /**
     * Sorts the given list in place with the timestamp comparator and returns cards keyed by log
     * id in that order. All cards share one parent-key list holding only parentKey. A repeated log
     * id overwrites the earlier card but keeps the earlier position.
     */
    private Map<String, ArlCardViewModel> getChildMilestoneLogCardViewModels(List<MilestoneLog> logList, String parentKey) {
        Map<String, ArlCardViewModel> viewModelList = new LinkedHashMap<>();
        List<String> keyList = new ArrayList<>();
        keyList.add(parentKey);
        Collections.sort(logList, MilestoneLogTimestampComparator.get());
        for (MilestoneLog log : logList) {
            Milestone milestone = log.getMilestone();
            ArlCardViewModel viewModel = getMilestoneViewObject(log.getId(), milestone, keyList);
            viewModelList.put(log.getId(), viewModel);
        }
        return viewModelList;
    }

    private ArlCardViewModel getMilestoneViewObject(String key, Milestone milestone, List<String> parentKeys) {
        // Each card is an image card carrying the milestone's bitmap, name and colour, with no
        // further content.
        Bitmap imageWithBadge = milestone.getBitmap(resources);
        return FieldViewModelsFactory.getCardViewModel(
                key, parentKeys, ArlFieldType.arlImageCard, new ArlImageCardModel(key, milestone.getName(), null, null, new ArlImageModel(imageWithBadge, milestone.getColour())), null,
                settings,
                resources
        );
    }

    public void startAnimationSlideIn() {
        if (AnimationSwitcher.isAnimationEnabled(context))
            setAnimation(R.anim.grid_layout_animation_from_left, R.anim.grid_layout_animation_from_right);
    }

    public void startAnimationSlideOut() {
        if (AnimationSwitcher.isAnimationEnabled(context))
            setAnimation(R.anim.grid_layout_animation_to_left, R.anim.grid_layout_animation_to_right);
    }

    /**
     * Rows alternate between the two animations: an even index gets id1 and an odd one gets id2.
     * Example: half, half, full, half gives indexes 0, 1, 2, and the full-width row resets the
     * count, so the last row is 0 again and gets id1. A layout animation is loaded for every
     * holder, but it only starts when the holder has a field view.
     */
    private void setAnimation(int id1, int id2) {

        int index = -1;

        for (Map.Entry<Integer, ViewHolder> viewHolder : viewHolders.entrySet()) {
            index++;

            LayoutAnimationController animation = AnimationUtils
                    .loadLayoutAnimation(context, index % 2 == 0 ? id1 : id2);

            if (animation != null && viewHolder.getValue().getArlField() != null) {
                View view = viewHolder.getValue().getArlField();
                view.startAnimation(animation.getAnimation());
            }
            // A full-width field restarts the left/right alternation
            if (getFieldViewModel(viewHolder.getKey()).getFullPlace())
                index = -1;

        }
    }

    @Override
    protected void onFieldValueChanged(Object newValue, Object oldValue, View fieldView) {
        // Null or unchanged values are ignored. An old value that is a LinkedHashMap marks a check
        // list. Such a field is saved only when the old map has entries, so a change from an empty
        // map neither saves nor sets the flag. Other changes only set the flag and do not redraw
        // the list.
        if (newValue == null || oldValue == null || newValue.equals(oldValue))
            return;
        if (LinkedHashMap.class.isAssignableFrom(oldValue.getClass())) {
            if (((LinkedHashMap) oldValue).size() > 0) {
                this.saveCheckList(newValue, fieldView);
            }

        } else {
            dataChanged = true;
        }


    }

    private void saveCheckList(Object newValue, View fieldView) {
        // Only a check list view that is attached to a parent is handled. The parent is cast to
        // RecyclerView, and the view's adapter position picks the view model in values order.
        if (!(fieldView instanceof ArlCheckListField) || fieldView.getParent() == null) {
            return;
        }
        RecyclerView listView = (RecyclerView) fieldView.getParent();
        int indexItem = listView.getChildAdapterPosition(fieldView);
        this.saveValue(new ArrayList<>(this.values.values()).get(indexItem), newValue);
        dataChanged = true;
    }

    public LinkedHashMap<String, ArlFieldViewModel> getFieldConfigurationViewModelList() {
        return this.values;
    }

    @Override
    protected void onFieldClick(ArlField viewMapped, ArlFieldViewModel viewModel, int viewType, boolean isReadOnly) {
        super.onFieldClick(viewMapped, viewModel, viewType, isReadOnly);
    }


    /**
     * The view model is updated before it is wrapped, so the FieldValueView sent to the presenter
     * carries the new value.
     */
    private void saveValue(ArlFieldViewModel viewModel, Object newValue) {
        viewModel.setValue(newValue);
        FieldValueView field = new FieldValueView(viewModel);
        this.presenter.saveValue(field);
    }

    /**
     * Picks the first field of the given type in map order. If no field has that type, nothing is
     * saved and nothing is flagged.
     */
    public void updateArlField(CharSequence value, ArlFieldType fieldType) {
        ArlFieldViewModel currentViewModel = null;
        boolean fieldFound = false;
        for (Map.Entry<String, ArlFieldViewModel> fieldItem : values.entrySet()) {
            if (fieldItem.getValue().getFieldType() == fieldType){
                fieldFound = true;
                currentViewModel = fieldItem.getValue();
                break;
            }
        }
        if (!fieldFound) {
            return;
        }
        saveValue(currentViewModel, value);
        setDataChanged();
    }

    @Override
    public void onAddComment(CommentItem comment) {
        // Ignored when there is no comment or no fields, when the first field has no parent keys,
        // or when its first parent key is "0".
        if (comment == null || comment.getFields() == null || comment.getFields().size() <= 0)
            return;
        List<String> parentsList = comment.getFields().get(0).getParentKeys();
        if (parentsList == null || parentsList.size() == 0 || parentsList.get(0).equals("0") )
            return;
        ArlItemViewModel viewModel = searchViewModelByParentKeys(parentsList);
        if (viewModel != null) {
            // A checkbox card is saved under the code of its parent field, looked up by the card's
            // first parent key, together with the card's own key. Any other match is treated as a
            // field and saved under its own code with no card key.
            switch (viewModel.getFieldType()) {
                case arlCheckBoxCard:
                    ArlCardViewModel cardViewModel = (ArlCardViewModel) viewModel;
                    ArlFieldViewModel viewModelParent = values.get(cardViewModel.getParentKeys().get(0));
                    presenter.saveComment(viewModelParent.getCode(), cardViewModel.getKey(), comment);
                    break;
                default:
                    presenter.saveComment(((ArlFieldViewModel) viewModel).getCode(), null, comment);
                    break;
            }
            viewModel.addCommentItem(comment);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    @Override
    public void onConfirmInvalid() {

    }

    /**
     * Sets the flag and also redraws every row, unlike the paths that only set the flag.
     */
    public void setDataChanged() {
        this.dataChanged = true;
        super.notifyDataSetChanged();
    }

    public boolean isDataChanged() {
        return this.dataChanged;
    }

    /**
     * Both this method and the update below pass the log to addMilestoneLog on the child-list
     * field at the position. That field must be a ChildMilestoneLogsFiledViewModel or the cast
     * throws.
     */
    public void addItemInCardList(int position, MilestoneLog milestoneLog) {
        ArlFieldViewModel field = new ArrayList<>(values.values()).get(position);
        ((ChildMilestoneLogsFiledViewModel) field).addMilestoneLog(milestoneLog);
        this.setDataChanged();
    }

    public void updateItemInCardList(int position, MilestoneLog milestoneLog) {
        ArlFieldViewModel field = new ArrayList<>(values.values()).get(position);
        ((ChildMilestoneLogsFiledViewModel) field).addMilestoneLog(milestoneLog);
        this.setDataChanged();
    }

    /**
     * Removes the child log with the given key from the child-list field at parentPosition, then
     * redraws the list.
     */
    public void removeItemInCardList(int parentPosition, String childKey) {
        ArlFieldViewModel field = new ArrayList<>(values.values()).get(parentPosition);
        ((ChildMilestoneLogsFiledViewModel) field).removeMilestoneLog(childKey);
        this.setDataChanged();
    }

    /**
     * The field's value must be a map of check cards that holds model.getKey(); otherwise the
     * lookup returns null and the setValue call fails. The whole field is sent to the presenter
     * and the flag is set without a redraw.
     */
    public void updateCheckBoxItemInCardList(int position, ArlCheckCardModel model) {
        ArlFieldViewModel viewModel = new ArrayList<>(values.values()).get(position);
        ArlCheckCardViewModel checkCardViewModel = ((LinkedHashMap<String, ArlCheckCardViewModel>)viewModel.getValue()).get(model.getKey());
        checkCardViewModel.setValue(model);
        FieldValueView field = new FieldValueView(viewModel);
        this.presenter.saveValue(field);
        this.dataChanged = true;
    }
}
