/*
 * Connects UserInfoActivity's view fields and its photo-row click to the views in its layout. The
 * constructor looks up each view by id and fails with the quoted field name if a view is missing
 * or has the wrong type. It also sets a click listener on llPhoto that calls the activity's
 * onClick. unbind clears those fields and the listener and can run only once.
 */
package com.raldarix.yundiangong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.yundiangong.lib.R;

public class UserInfoActivity_ViewBinding implements Unbinder
{
    private UserInfoActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    private View llPhotoView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source)
    {
        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.userinfo_activity_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
        target.tvSpecial = Utils.findRequiredViewAsType(source, R.id.tvSpecial, "field 'tvSpecial'", TextView.class);
        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tvPermission, "field 'tvPermission'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llPhoto, "method 'onClick'");
        llPhotoView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UserInfoActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvLevel = null;
        target.tvSpecial = null;
        target.tvPermission = null;
        target.tvBirth = null;
        target.tvUnit = null;
        target.tvArea = null;
        target.tvMail = null;
        target.tvTel = null;

        // Removing the listener drops its reference to the activity.
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
    }
}
