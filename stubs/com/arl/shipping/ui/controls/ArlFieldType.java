package com.arl.shipping.ui.controls;

/**
 * Stand-in for the controls library's field types (the library is not served). getValue() is the
 * type number that logged fields store.
 */
public enum ArlFieldType {
    arlText(1), arlNumber(2), arlInteger(3), arlDateTime(4), arlBoolean(5), arlCheckList(8),
    arlChildList(20), arlImageCard(21), arlCheckBoxCard(22);

    private final int value;

    ArlFieldType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ArlFieldType fromValue(int value) {
        for (ArlFieldType type : values()) {
            if (type.value == value)
                return type;
        }
        throw new IllegalArgumentException("Unknown field type " + value);
    }
}
