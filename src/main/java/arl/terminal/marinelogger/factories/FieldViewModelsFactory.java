/*
 * Builds the card view models that a checklist field shows, choosing the check-card class by type;
 * LogMilestonePresenter calls it once per checklist item.
 */
package arl.terminal.marinelogger.factories;

import android.content.res.Resources;

import arl.terminal.marinelogger.domain.entities.Setting;

import com.arl.shipping.ui.controls.ArlFieldType;
import com.arl.shipping.ui.controls.activities.arlComments.CommentItem;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.arl.shipping.ui.controls.arlViewModels.cards.ArlCheckCardViewModel;
import com.arl.shipping.ui.controls.models.ArlCheckCardModel;

import java.util.List;

public class FieldViewModelsFactory {

    /**
     * A check card for arlCheckBoxCard, else a card of that type; it carries the given comments.
     * Cards look the same whatever the settings and resources, which it takes but does not use.
     */
    public static ArlCardViewModel getCardViewModel(String key, List<String> parentKeys, ArlFieldType type, Object model,
                                                    List<CommentItem> comments, Setting settings, Resources resources) {
        // For arlCheckBoxCard the model must be an ArlCheckCardModel or the cast throws
        // ClassCastException; other types take the model as it is.
        ArlCardViewModel viewModel = type == ArlFieldType.arlCheckBoxCard
                ? new ArlCheckCardViewModel(key, parentKeys, (ArlCheckCardModel) model)
                : new ArlCardViewModel(key, parentKeys, type, model);
        // Null comments leave the card's comment list as its constructor made it.
        if (comments != null)
            viewModel.getCommentItems().addAll(comments);
        return viewModel;
    }
}
