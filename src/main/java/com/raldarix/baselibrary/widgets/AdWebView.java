/*
 * A WebView with the two usual view constructors and no added behaviour, so it can be built in
 * code or inflated from XML.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the web screens.
 */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
