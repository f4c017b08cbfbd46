/*
 * One immutable name and value pair for a log's filled field, set once in the constructor;
 * LoggedMilestoneDetailsAdapter turns each pair into a row.
 */
package arl.terminal.marinelogger.ui.view.history.loggedMilestoneDetails;

/**
 * A filled field of a log, as the history shows it.
 */
public class LoggedMilestoneDetails {
    private final String fieldName;
    private final String fieldValue;

    public LoggedMilestoneDetails(String fieldName, String fieldValue) {
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
