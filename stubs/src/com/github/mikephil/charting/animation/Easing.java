// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): the easing curves of chart
// animations; written from this project's callers.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad }
}
