// Stand-in for MPAndroidChart v3.0.1 (com.github.mikephil.charting): the chart's drawing area (a type in
// formatter calls; the stand-in draws nothing); written from this project's callers.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
