/*
 * Callback that receives an item view together with its list position.
 */
package com.raldarix.yundiangong.adapter;

import android.view.View;

public interface OnItemViewListener {
    void onItemView(View item, int pos);
}
