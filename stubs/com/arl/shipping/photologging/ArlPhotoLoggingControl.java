package com.arl.shipping.photologging;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's photo logging control (the library is not served): it lists the
 * photos it is given. Taking photos is the device's and is not rebuilt.
 */
public class ArlPhotoLoggingControl extends TextView {
    private List<String> photos = Collections.emptyList();

    public ArlPhotoLoggingControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * The key that new photos would be filed under; taking photos is not rebuilt, so it is not kept.
     */
    public void setMetaInfo(String metaInfo) {
    }

    public void refresh() {
        setText("Photos: " + TextUtils.join(", ", photos));
    }

    /**
     * A disabled control still reports a tap, so that its owner can say why it is disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() && event.getAction() == MotionEvent.ACTION_UP)
            performClick();
        return super.onTouchEvent(event);
    }
}
