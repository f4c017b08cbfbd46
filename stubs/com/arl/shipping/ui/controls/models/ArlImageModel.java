package com.arl.shipping.ui.controls.models;

import android.graphics.Bitmap;

/**
 * Stand-in for the controls library's image (the library is not served): a bitmap on a colour
 * such as "#FF8800".
 */
public class ArlImageModel {
    private final Bitmap bitmap;
    private final String colour;

    public ArlImageModel(Bitmap bitmap, String colour) {
        this.bitmap = bitmap;
        this.colour = colour;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getColour() {
        return colour;
    }
}
