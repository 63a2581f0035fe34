/*
 * Binds the login screen's eleven views by id into LoginActivity's fields. A missing view or a
 * wrong type fails with a message naming the field or method. It also wires the hidden tvHide
 * label to onHideClick. unbind releases all of these in reverse.
 */
package com.raldarix.cloudenergy.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldarix.cloudenergy.lib.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept only so unbind can detach the click listener from tvHide.
     */
    private View hideView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
        target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
        target.rl_psw = Utils.findRequiredViewAsType(source, R.id.rl_psw, "field 'rl_psw'", RelativeLayout.class);
        target.iv_psw = Utils.findRequiredViewAsType(source, R.id.iv_psw, "field 'iv_psw'", ImageView.class);
        target.ll_auth_code = Utils.findRequiredViewAsType(source, R.id.ll_auth_code, "field 'll_auth_code'", LinearLayout.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tv_forget_psw = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw, "field 'tv_forget_psw'", TextView.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvHide, "method 'onHideClick'");
        hideView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable post has run, so taps landing in the same frame reach onHideClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phonenum = null;
        target.et_psw = null;
        target.rl_psw = null;
        target.iv_psw = null;
        target.ll_auth_code = null;
        target.et_code = null;
        target.iv_code = null;
        target.tv_register = null;
        target.tv_forget_psw = null;
        target.tv_login = null;
        target.tv_experience = null;

        // Removing the listener stops tvHide from holding a reference back to the activity after
        // unbinding.
        hideView.setOnClickListener(null);
        hideView = null;
    }
}
