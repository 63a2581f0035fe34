package com.raldarix.yundiangong.listener;

/**
 * Gets the chosen text and its index, from a wheel picker or from an action button of a list row.
 */
public interface OnItemSelectListener {
    void onItemClick(String item, int position);
}
