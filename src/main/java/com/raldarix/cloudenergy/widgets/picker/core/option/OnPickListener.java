package com.raldarix.cloudenergy.widgets.picker.core.option;

/**
 * Told which entry of an option picker was chosen.
 */
public interface OnPickListener {
    void onPick(int index, String item);
}
