/*
 * Lets the signed-in user change their password through three fields: old, new and confirm. Each
 * field is capped at 16 characters as text is typed or pasted, and tapping the row around a field
 * switches it between masked and plain text. Confirm runs fixFontScale, which checks lengths and
 * that the two new entries match, and then calls updatePassword. On success the push alias is
 * unbound and the stored user is cleared, and the app returns to LoginActivity with the activities
 * above it closed. On failure the error code decides which message is shown.
 */
package com.raldarix.cloudenergy.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.util.KeyboardUtils;
import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.exception.OpenAPIException;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.utils.InputValidator;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.login.LoginActivity;
import com.igexin.sdk.PushManager;

public class ChangePSWDActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_psw_old)
    RelativeLayout rl_psw_old;
    @BindView(R.id.et_old_pswd)
    EditText       et_old_pswd;
    @BindView(R.id.rl_psw_new)
    RelativeLayout rl_psw_new;
    @BindView(R.id.et_new_pswd)
    EditText       et_new_pswd;
    @BindView(R.id.rl_psw_new_confirm)
    RelativeLayout rl_psw_new_confirm;
    @BindView(R.id.et_new_pswd_confirm)
    EditText       et_new_pswd_confirm;
    @BindView(R.id.confirm)
    TextView       confirm;
    /**
     * Its selected state records whether the old-password field is currently shown as plain text.
     */
    @BindView(R.id.ic_pswd_visible)
    ImageView pswd_visible;
    /**
     * Despite its name, this view tracks the plain-text state of the confirm field.
     */
    @BindView(R.id.ic_pswd_invisible_confirm)
    ImageView pswd_visible_confirm;
    /**
     * Tracks the plain-text state of the new-password field.
     */
    @BindView(R.id.ic_pswd_invisible)
    ImageView pswd_invisible;

    public ChangePSWDActivity() {
        super(R.layout.act_change_pswd);
    }

    @Override
    protected String getPageName() {
        // Page name reported through the base class.
        return "updatePassword";
    }

    @Override
    public void initViews() {
        initTitleBar("修改密码");
        titleBar.setLeftButton(R.string.ic_back, this);
        rl_psw_old.setOnClickListener(this);
        rl_psw_new.setOnClickListener(this);
        rl_psw_new_confirm.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Truncates the old password to its first 16 characters. The setText call fires this
        // watcher again, but the text is then exactly 16 long, so it stops. setSelection moves the
        // cursor to the end, e.g. after pasting 20 characters.
        et_old_pswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ePswd = ChangePSWDActivity.this.et_old_pswd.getText().toString();
                if (ePswd.length() > 16) {
                    ChangePSWDActivity.this.et_old_pswd.setText(ePswd.substring(0, 16));
                    ChangePSWDActivity.this.et_old_pswd.setSelection(ChangePSWDActivity.this.et_old_pswd.getText().toString().length());
                }
            }
        });
        // Applies the same 16-character cap to the new password.
        et_new_pswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ePswd = ChangePSWDActivity.this.et_new_pswd.getText().toString();
                if (ePswd.length() > 16) {
                    ChangePSWDActivity.this.et_new_pswd.setText(ePswd.substring(0, 16));
                    ChangePSWDActivity.this.et_new_pswd.setSelection(ChangePSWDActivity.this.et_new_pswd.getText().toString().length());
                }
            }
        });
        // Applies the same 16-character cap to the confirmation field.
        et_new_pswd_confirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String ePswd = ChangePSWDActivity.this.et_new_pswd_confirm.getText().toString();
                if (ePswd.length() > 16) {
                    ChangePSWDActivity.this.et_new_pswd_confirm.setText(ePswd.substring(0, 16));
                    ChangePSWDActivity.this.et_new_pswd_confirm.setSelection(ChangePSWDActivity.this.et_new_pswd_confirm.getText().toString().length());
                }
            }
        });

    }

    /**
     * Hides the soft keyboard for all three fields before the default back handling closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hide(this, et_old_pswd);
        KeyboardUtils.hide(this, et_new_pswd);
        KeyboardUtils.hide(this, et_new_pswd_confirm);
        super.onBackPressed();
    }

    /**
     * Returns true only when both the trimmed old and new passwords pass InputValidator with
     * bounds 6 and 16, and the new and confirm texts are equal. That comparison uses the untrimmed
     * text, so "abc123 " and "abc123" count as different even though the trimmed new password
     * passes.
     */
    private boolean fixFontScale() {
        if (!InputValidator.validate(this, et_old_pswd.getText().toString().trim(), 6, 16, false)
                || !InputValidator.validate(this, et_new_pswd.getText().toString().trim(), 6, 16, false)) {
            return false;
        }

        if (!et_new_pswd.getText().toString().equals(et_new_pswd_confirm.getText().toString())) {
            ToastUtil.show(this, "两次输入的密码不一致");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each row toggles its field: a selected icon means plain text
        // (HideReturnsTransformationMethod), and a deselected icon means masked
        // (PasswordTransformationMethod).
        if (id == R.id.rl_psw_old) {
            if (pswd_visible.isSelected()) {
                pswd_visible.setSelected(false);
                et_old_pswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pswd_visible.setSelected(true);
                et_old_pswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (id == R.id.rl_psw_new) {
            if (pswd_invisible.isSelected()) {
                pswd_invisible.setSelected(false);
                et_new_pswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pswd_invisible.setSelected(true);
                et_new_pswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (id == R.id.rl_psw_new_confirm) {
            if (pswd_visible_confirm.isSelected()) {
                pswd_visible_confirm.setSelected(false);
                et_new_pswd_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pswd_visible_confirm.setSelected(true);
                et_new_pswd_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else if (id == R.id.ll_left) {
            // Hides the keyboard for the old and new fields, then closes.
            KeyboardUtils.hide(this, et_old_pswd);
            KeyboardUtils.hide(this, et_new_pswd);
            finish();
        } else if (id == R.id.confirm) {

            // No request is sent unless every check in fixFontScale passes.
            if (fixFontScale()) {
                // Sends the account id, the user value and the trimmed old and new passwords.
                EnergyApi.getInstance()
                        .updatePassword(getNowUser().getAccountId(), getNowUser().getUser(), et_old_pswd.getText().toString().trim(), et_new_pswd.getText().toString().trim())
                        .subscribe(new BaseObserver() {
                            // After the change the saved login is cleared and the user must sign
                            // in again. The alias is read while the current user is still stored,
                            // because saveUser(null) clears it a few lines later. openActivity
                            // followed by finishUntil leaves LoginActivity as the screen shown.
                            public void onSuccess(Integer integer) {
                                super.onNext(integer);
                                showToast("修改成功");
                                KeyboardUtils.hide(ChangePSWDActivity.this, et_old_pswd);
                                KeyboardUtils.hide(ChangePSWDActivity.this, et_new_pswd);
                                KeyboardUtils.hide(ChangePSWDActivity.this, et_new_pswd_confirm);
                                //解绑定别名，切掉推送信息
                                String alias = getNowUser().getAlias();
                                PushManager.getInstance().unBindAlias(ChangePSWDActivity.this, alias, true);
                                saveUser((UserModel) null);
                                openActivity(LoginActivity.class);
                                finishUntil(LoginActivity.class);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (throwable instanceof OpenAPIException) {
                                    // Only the code "InvalidPassword" is shown as a wrong old
                                    // password; any other API code and any non-API error show the
                                    // generic failure message.
                                    if (((OpenAPIException) throwable).getCode().equals("InvalidPassword")) {
                                        showToast("旧密码输入错误");
                                    } else {
                                        showToast("修改失败");
                                    }
                                } else {
                                    showToast("修改失败");
                                }
                            }

                            @Override
                            public void onNext(Object value) {
                                // Each emitted value is cast to Integer and handled as a success.
                                onSuccess((Integer) value);
                            }
                        });

            }

        }
    }
}
