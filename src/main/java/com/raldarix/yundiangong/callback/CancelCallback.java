/*
 * Single-method hook that ProgressHandler invokes when the user cancels its progress dialog.
 */
package com.raldarix.yundiangong.callback;

public interface CancelCallback {
    /**
     * Called from the dialog's cancel listener, which is set only for a cancelable handler.
     */
    void onCancel();
}
