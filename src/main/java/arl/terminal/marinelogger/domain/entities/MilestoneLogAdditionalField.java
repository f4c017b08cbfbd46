/*
 * Holds one field value of a log, converted from text by the field's type, with a typed getter per
 * kind that returns null whenever the stored value is of another kind. The JSON load and the
 * form's saves both go through setValue.
 */
package arl.terminal.marinelogger.domain.entities;

import com.arl.shipping.ui.controls.ArlFieldType;

import org.joda.time.DateTime;

/**
 * A logged value of one field. It holds one value, typed by the field's type.
 */
public class MilestoneLogAdditionalField {
    private final String fieldCode;
    private final ArlFieldType fieldType;
    private Object value;

    public MilestoneLogAdditionalField(String fieldCode, ArlFieldType fieldType) {
        this.fieldCode = fieldCode;
        this.fieldType = fieldType;
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public ArlFieldType getFieldType() {
        return fieldType;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Takes the text as the field's type reads it: a double, a long, "true" or "false", an ISO
     * date-time, else the text itself. Empty text clears the value; text that does not read as
     * the type leaves the value as it was.
     */
    public void setValue(String text) {
        try {
            // Empty text is tested before parsing: for an arlInteger field "" clears the value,
            // while "12" stores the Long 12.
            value = text.isEmpty() ? null : parse(text);
        } catch (IllegalArgumentException e) {
            // Not a value of this type: the stored one stays.
        }
    }

    private Object parse(String text) {
        switch (fieldType) {
            case arlNumber:
                // NumberFormatException from Double.valueOf or Long.valueOf is an
                // IllegalArgumentException, so "abc" for an arlNumber field keeps the old value.
                return Double.valueOf(text);
            case arlInteger:
                return Long.valueOf(text);
            case arlBoolean:
                // Boolean.valueOf never throws; any text but "true", ignoring case, reads as
                // false.
                return Boolean.valueOf(text);
            case arlDateTime:
                return DateTime.parse(text);
            default:
                return text;
        }
    }

    public String getFieldStringValue() {
        return value instanceof String ? (String) value : null;
    }

    public Double getFieldDoubleValue() {
        return value instanceof Double ? (Double) value : null;
    }

    public Long getFieldLongValue() {
        return value instanceof Long ? (Long) value : null;
    }

    public Boolean getFieldBooleanValue() {
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public DateTime getFieldDateTimeValue() {
        return value instanceof DateTime ? (DateTime) value : null;
    }
}
