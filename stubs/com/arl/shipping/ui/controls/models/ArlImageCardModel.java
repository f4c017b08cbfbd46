package com.arl.shipping.ui.controls.models;

/**
 * Stand-in for the controls library's image card (the library is not served): a card list shows
 * only its title and image, so only those are kept.
 */
public class ArlImageCardModel {
    private final String title;
    private final ArlImageModel image;

    public ArlImageCardModel(String key, String title, String subtitle, String description, ArlImageModel image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public ArlImageModel getImage() {
        return image;
    }
}
