package com.raldarix.yundiangong.listener;

/**
 * Gets the position of the list row or image that was acted on.
 */
public interface AbnormalListener {
    void onItemClick(int position);
}
