/*
 * A comment attached to a field or to one card of a checklist, addressed by a key path that the
 * form and history compare with their own keys.
 */
package arl.terminal.marinelogger.domain.entities;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A comment on one of a log's fields, or on one card of a checklist field (cardKey set).
 */
public class MilestoneLogComment {
    private final String fieldCode;
    private final String cardKey;
    private final String text;

    public MilestoneLogComment(String fieldCode, String cardKey, String text) {
        this.fieldCode = fieldCode;
        this.cardKey = cardKey;
        this.text = text;
    }

    /**
     * The keys of what the comment is on: the field's code, then the card's key for a card.
     */
    public List<String> getParentKeys() {
        // LogMilestonePresenter matches these lists with equals, so the order of code then card
        // matters.
        return cardKey == null ? Collections.singletonList(fieldCode) : Arrays.asList(fieldCode, cardKey);
    }

    public String getText() {
        return text;
    }
}
