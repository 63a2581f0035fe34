/*
 * Connects the select and remove image views of a photo grid cell to the fields of a
 * PhotoGridViewAdapter.ViewHolder, and later clears them. Each view is looked up by id in the
 * inflated cell. unbind works only once, because it nulls the target and treats a null target as
 * already cleared.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class PhotoGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoGridViewAdapter.ViewHolder target;

    @UiThread
    public PhotoGridViewAdapter$ViewHolder_ViewBinding(PhotoGridViewAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
        // quoted field name only appears in that error message.
        target.imgSelect = Utils.findRequiredViewAsType(source, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
        target.imgRemove = Utils.findRequiredViewAsType(source, R.id.imgRemove, "field 'imgRemove'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoGridViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSelect = null;
        target.imgRemove = null;
    }
}
