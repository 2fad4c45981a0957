// Stand-in for the ad library's native ad view: a plain, empty view whose loadAd does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends AdView here, which the library's class does not.
 */
public class NativeExpressAdView extends AdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
