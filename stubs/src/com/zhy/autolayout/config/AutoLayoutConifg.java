// Stand-in for AndroidAutoLayout (com.zhy.autolayout, not served): the design size (px of the design draft) and
// the screen size that sizes are scaled between, written from this project's callers.
package com.zhy.autolayout.config;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg instance = new AutoLayoutConifg();

    private int designWidth = 720;
    private int designHeight = 1280;
    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return instance;
    }

    /** Scale against the whole display (the only mode this stand-in has; kept as a flag). */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    public AutoLayoutConifg setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
        return this;
    }

    public AutoLayoutConifg setDesignHeight(int designHeight) {
        this.designHeight = designHeight;
        return this;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public int getDesignHeight() {
        return designHeight;
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
