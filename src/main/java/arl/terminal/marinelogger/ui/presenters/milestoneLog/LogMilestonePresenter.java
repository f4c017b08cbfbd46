/*
 * Turns one log of the port call into the form's field view models and writes the form's edits
 * back into that log. The fields come from the milestone's configuration for the log's cluster,
 * filled with stored values and with the comments whose key path matches; a checklist becomes a
 * map of check cards built from its configured items and the stored text. Saves, comments and
 * adding or deleting children change the shared port call in place and mark it not synced.
 */
package arl.terminal.marinelogger.ui.presenters.milestoneLog;

import android.content.res.Resources;

import arl.terminal.marinelogger.MarineLoggerApplication;
import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.common.viewModels.ChildMilestoneLogsFiledViewModel;
import arl.terminal.marinelogger.common.viewModels.FieldValueView;
import arl.terminal.marinelogger.domain.entities.ConfigurationField;
import arl.terminal.marinelogger.domain.entities.MilestoneLog;
import arl.terminal.marinelogger.domain.entities.MilestoneLogAdditionalField;
import arl.terminal.marinelogger.domain.entities.MilestoneLogComment;
import arl.terminal.marinelogger.domain.entities.PortCall;
import arl.terminal.marinelogger.domain.entities.Setting;
import arl.terminal.marinelogger.factories.FieldViewModelsFactory;

import com.arl.shipping.general.timeAndLocation.time.ArlTimeProvider;
import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.arl.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The log form's presenter for one log of the current port call. Every change marks the port
 * call not synced.
 */
public class LogMilestonePresenter {
    /**
     * The key of the field that lists a parent log's child logs.
     */
    private static final String CHILD_LOGS_KEY = "childLogs";

    /**
     * The same object that HistoryAdapterPresenter reads, so the history sees every edit made
     * here.
     */
    private final PortCall portCall = MarineLoggerApplication.getInstance().getPortCall();
    private final MilestoneLog milestoneLog;
    private final Resources resources;

    public LogMilestonePresenter(String milestoneLogId, Resources resources) {
        this.milestoneLog = portCall.getMilestoneLog(milestoneLogId);
        this.resources = resources;
    }

    public Setting getSettings() {
        return portCall.getSettings();
    }

    /**
     * The fields of the log's cluster, keyed by code, with their stored values and comments; for a
     * parent log, its child logs last.
     */
    public LinkedHashMap<String, ArlFieldViewModel> getFieldViewModels() {
        LinkedHashMap<String, ArlFieldViewModel> viewModels = new LinkedHashMap<>();
        for (ConfigurationField configurationField : milestoneLog.getMilestone()
                .getConfigurationFieldsForCluster(milestoneLog.getCluster().getId())) {
            String code = configurationField.getFieldCode();
            MilestoneLogAdditionalField field = milestoneLog.getAdditionalField(code);
            Object value = field == null ? null : field.getValue();
            boolean isCheckList = configurationField.getFieldType() == ArlFieldType.arlCheckList;
            // For a checklist the stored text is replaced by a map of cards, so the view model's
            // value is a map here and a single value otherwise; saveValue tells them apart by
            // that.
            if (isCheckList)
                value = getCheckCards(code, configurationField.getDefaultValues(), (String) value);
            ArlFieldViewModel viewModel = new ArlFieldViewModel(code, configurationField.getFieldName(),
                    configurationField.getFieldType(), value, configurationField.getSelectOnly(),
                    configurationField.getDefaultValues(), isCheckList);
            // Only comments keyed exactly [code] attach to the field; card comments keyed [code,
            // item] go to their card.
            viewModel.getCommentItems().addAll(getComments(Collections.singletonList(code)));
            viewModels.put(code, viewModel);
        }
        // Children are found in the port call by this log's id each time the models are built.
        if (milestoneLog.getIsParent())
            viewModels.put(CHILD_LOGS_KEY, new ChildMilestoneLogsFiledViewModel(CHILD_LOGS_KEY,
                    resources.getString(R.string.children_caption), portCall.getChildMilestoneLogs(milestoneLog.getId())));
        return viewModels;
    }

    /**
     * A check card per checklist item, checked when the stored text holds "item_=_YES;".
     */
    private LinkedHashMap<String, ArlCardViewModel> getCheckCards(String code, List<String> items, String stored) {
        LinkedHashMap<String, ArlCardViewModel> cards = new LinkedHashMap<>();
        for (String item : items) {
            // The ";" prefix makes a match start at an item boundary: stored "BA_=_YES;" checks
            // item "BA" but not item "A", since ";BA_=_YES;" holds no ";A_=_YES;".
            boolean checked = stored != null && (";" + stored).contains(";" + item + "_=_YES;");
            cards.put(item, FieldViewModelsFactory.getCardViewModel(item, Collections.singletonList(code),
                    ArlFieldType.arlCheckBoxCard, new ArlCheckCardModel(item, item, checked),
                    getComments(Arrays.asList(code, item)), getSettings(), resources));
        }
        return cards;
    }

    private List<CommentItem> getComments(List<String> parentKeys) {
        List<CommentItem> comments = new ArrayList<>();
        for (MilestoneLogComment comment : milestoneLog.getCommentList()) {
            // List equals compares every key in order, so a field's path never matches a card's
            // longer one.
            if (comment.getParentKeys().equals(parentKeys))
                comments.add(new CommentItem(comment.getText(), parentKeys));
        }
        return comments;
    }

    /**
     * Writes the value into the log's field of that code, typed by the field's type; a
     * checklist's cards as "title_=_YES;title_=_NO;".
     */
    public void saveValue(FieldValueView fieldValue) {
        Object value = fieldValue.getValue();
        // A card map is flattened to text: card A checked and card B unchecked give
        // "A_=_YES;B_=_NO;", the form getCheckCards reads back.
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder();
            for (Object card : ((Map<?, ?>) value).values()) {
                ArlCheckCardModel model = (ArlCheckCardModel) ((ArlCardViewModel) card).getValue();
                text.append(model.getTitle()).append("_=_").append(model.isChecked() ? "YES" : "NO").append(';');
            }
            value = text;
        }
        MilestoneLogAdditionalField field = milestoneLog.getAdditionalField(fieldValue.getCode());
        // A field saved for the first time takes the view model's type, which then decides how its
        // text is parsed.
        if (field == null) {
            field = new MilestoneLogAdditionalField(fieldValue.getCode(), fieldValue.getFieldType());
            milestoneLog.getAdditionalFields().add(field);
        }
        // Every value passes through text: null becomes "" and clears the field, and a Double 2.5
        // is written as "2.5" and read back as 2.5 for an arlNumber field.
        field.setValue(value == null ? "" : value.toString());
        portCall.setSynced(false);
    }

    /**
     * cardKey is null for a comment on the field itself.
     */
    public void saveComment(String fieldCode, String cardKey, CommentItem comment) {
        // Comments are only appended, so saving on the same key path again adds a second comment
        // beside the first.
        milestoneLog.getCommentList().add(new MilestoneLogComment(fieldCode, cardKey, comment.getText()));
        portCall.setSynced(false);
    }

    /**
     * A new child log of this log: the same milestone and cluster, occurred now.
     */
    public MilestoneLog createChildMilestoneLog() {
        // Adding the child to the flat log list is what lets getChildMilestoneLogs and the history
        // find it.
        MilestoneLog child = new MilestoneLog(milestoneLog, ArlTimeProvider.getInstance().get().getTime());
        portCall.getMilestoneLogs().add(child);
        portCall.setSynced(false);
        return child;
    }

    public void deleteChildMilestoneLog(String milestoneLogId) {
        // An id with no log finds null and removes nothing, while the port call is still marked
        // not synced.
        portCall.getMilestoneLogs().remove(portCall.getMilestoneLog(milestoneLogId));
        portCall.setSynced(false);
    }
}
