/*
 * Connects the title text, add button and photo grid of a photo-group row to the fields of
 * PhotoListViewAdapter.ViewHolder, and later releases them. Each id lookup fails if the view is
 * missing or has the wrong type. unbind nulls the three fields and throws if it is called a second
 * time.
 */
package com.raldarix.yundiangong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.MGridView;

public class PhotoListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoListViewAdapter.ViewHolder target;

    @UiThread
    public PhotoListViewAdapter$ViewHolder_ViewBinding(PhotoListViewAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tvTrans, "field 'tvTrans'", TextView.class);
        target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
        // The grid must be the MGridView class itself, since the lookup checks the view against
        // that type.
        target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gvPhoto, "field 'gvPhoto'", MGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoListViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTrans = null;
        target.imgAdd = null;
        target.gvPhoto = null;
    }
}
