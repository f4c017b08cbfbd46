package com.arl.shipping.ui.controls.models;

/**
 * Stand-in for the controls library's check card (the library is not served).
 */
public class ArlCheckCardModel {
    private final String key;
    private final String title;
    private final boolean checked;

    public ArlCheckCardModel(String key, String title, boolean checked) {
        this.key = key;
        this.title = title;
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }
}
