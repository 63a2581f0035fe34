package com.raldarix.yundiangong.listener;

/**
 * Callback of a dialog button (TelDialog) or of cancelling a picker (DateRangeDialog).
 */
public interface OnCancelListener {
    void onClick();
}
