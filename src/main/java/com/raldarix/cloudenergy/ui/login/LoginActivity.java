/*
 * Login screen. It checks the account, password and, when shown, the captcha, then passes trimmed
 * values to the presenter, which calls back to show progress, report wrong passwords and refresh
 * the captcha. Text watchers cap the account at 50 characters, the password at 16 and the captcha
 * at 5, matching the validator limits. The captcha row stays hidden until a password error reports
 * five or fewer retries left. Repeated fast taps on a hidden label open the server-address
 * settings page.
 */
package com.raldarix.cloudenergy.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.baselibrary.util.AnalyticsUtils;
import com.raldarix.baselibrary.util.CaptchaUtils;
import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.baselibrary.util.KeyboardUtils;
import com.raldarix.cloudenergy.utils.InputValidator;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.ui.setting.UpdateServerAddressActivity;

import java.util.Date;

/**
 * 登录页面
 */
public class LoginActivity extends AppBaseActivity implements View.OnClickListener, LoginContract.View2 {
    @BindView(R2.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R2.id.et_psw)
    EditText et_psw;
    @BindView(R2.id.rl_psw)
    RelativeLayout rl_psw;
    @BindView(R2.id.iv_psw)
    ImageView iv_psw;
    @BindView(R2.id.ll_auth_code)
    LinearLayout ll_auth_code;
    @BindView(R2.id.et_code)
    EditText et_code;
    @BindView(R2.id.iv_code)
    ImageView iv_code;
    @BindView(R2.id.tv_register)
    TextView tv_register;
    @BindView(R2.id.tv_forget_psw)
    TextView tv_forget_psw;
    @BindView(R2.id.tv_login)
    TextView tv_login;
    @BindView(R2.id.tv_experience)
    TextView tv_experience;

    /**
     * Holds the wrong-password dialog so its button listener can dismiss it.
     */
    private Dialog               loadingDialog     = null;
    /**
     * Presenter callbacks post Runnables through this handler to reach the views; handleMessage
     * adds no behaviour of its own.
     */
    private static Handler handler           = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private LoginContract.Presenter presenter;

    public LoginActivity() {
        super(R.layout.act_login, true);
        // The presenter is obtained from LoginPresenter.getInstance with this view, and
        // setPresenter can replace it later.
        this.presenter = LoginPresenter.getInstance(this);
    }

    @Override protected String getPageName() {
        return null;
    }

    @Override public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * For example, retryCount 4 shows "还剩4次机会" and also reveals the captcha row, because 4 ≤ 5.
     * retryCount 6 shows only the dialog.
     */
    @Override public void showPasswordError(final int retryCount) {
        handler.post(new Runnable() {
            @Override public void run() {
                loadingDialog = null;
                loadingDialog = DialogUtil.createMessageDialog(LoginActivity.this, "密码不正确", "还剩" + retryCount + "次机会", "确定", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingDialog.dismiss();
                    }
                });
                loadingDialog.show();
                // The null check covers a Runnable that runs after unbind has cleared the bound
                // fields.
                if (retryCount <= 5 && null != ll_auth_code) {
                    ll_auth_code.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 输入验证
     * @return 是否通过
     */
    private boolean isInputValid() {
        // 验证用户名
        if (!InputValidator.validateAccount(this, et_phonenum.getText().toString())) {
            // Checks stop at the first failure: account, then password length 1 to 16, then the
            // captcha.
            return false;
        }
        // 验证密码
        if (!InputValidator.validatePassword(this, et_psw.getText().toString(), 1, 16, false)) {
            return false;
        }
        // 验证CAPTCHA
        if (ll_auth_code.getVisibility() == View.VISIBLE) {
            if (!InputValidator.validateCaptcha(this, et_code.getText().toString(), 5, CaptchaUtils.getInstance().getCode())) {
                return false;
            }
        }
        return true;
    }

    @Override public Context getContext() {
        return (Context)this;
    }

    @Override public void initViews() {
        initTitleBar("登录");
        // Generates the first captcha image now, even though its row is hidden below.
        iv_code.setImageBitmap(CaptchaUtils.getInstance().createBitmap());

        rl_psw.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_forget_psw.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_experience.setOnClickListener(this);
        // The captcha row starts hidden, and showPasswordError is what reveals it.
        ll_auth_code.setVisibility(View.GONE);
        iv_code.setOnClickListener(this);

        // progressDialog is the base-class field that fixFontScale and hideLoading show and hide
        // through showProgress and hideProgress.
        progressDialog = DialogUtil.createLoadingDialog((Context)this, "登录中");

        et_phonenum.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String editText = et_phonenum.getText().toString();
                int txtLength = editText.length();
                // Pasting 60 characters keeps the first 50 and moves the cursor to the end.
                // setText runs this watcher again, but the length is now 50, so it stops.
                if (txtLength > 50) {
                    et_phonenum.setText(editText.substring(0, 50));
                    et_phonenum.setSelection(et_phonenum.getText().toString().length());
                }
            }
        });

        et_psw.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String editText = et_psw.getText().toString();
                int txtLength = editText.length();
                // Same truncation as the account field, at 16 characters, the password validator's
                // maximum.
                if (txtLength > 16) {
                    et_psw.setText(editText.substring(0, 16));
                    et_psw.setSelection(et_psw.getText().toString().length());
                }
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                String editText = et_code.getText().toString();
                int txtLength = editText.length();
                // Truncates to 5 characters, the captcha length that isInputValid checks.
                if (txtLength > 5) {
                    et_code.setText(editText.substring(0, 5));
                    et_code.setSelection(et_code.getText().toString().length());
                }
            }
        });
    }

    /**
     * 显示加载进度
     */
    @Override public void fixFontScale() {
        // fixFontScale is the contract's show-progress callback here; it shows the "登录中" dialog.
        showProgress();
    }

    /**
     * 隐藏加载进度
     */
    @Override public void hideLoading() {
        hideProgress();
    }

    /**
     * 刷新验证码
     */
    @Override public void refreshCaptcha() {
        handler.post(new Runnable() {
            @Override public void run() {
                // A new captcha is drawn only while the row is visible; a hidden captcha is left
                // as it is.
                if (null != ll_auth_code && ll_auth_code.getVisibility() == View.VISIBLE && null != iv_code) {
                    iv_code.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
                }
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK clears the password and captcha, and the account text
        // is kept.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            et_psw.setText("");
            et_code.setText("");
        }
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_psw) {
            // iv_psw's selected state tracks whether the password is shown. Selected means plain
            // text, so tapping again masks it.
            if (iv_psw.isSelected()) {
                iv_psw.setSelected(false);
                et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                CharSequence text = et_psw.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    // Swapping the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    Selection.setSelection(spanText, text.length());
                }
            }
            else {
                iv_psw.setSelected(true);
                et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                CharSequence text = et_psw.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable)text;
                    Selection.setSelection(spanText, text.length());
                }
            }
        } else if (id == R.id.tv_login) {
            AnalyticsUtils.onEvent(LoginActivity.this, "login");// 统计
            // Validation runs before the keyboard is hidden and again before login. The presenter
            // gets trimmed values with isAutoLogin false.
            if (!isInputValid()) {
                return;
            }
            KeyboardUtils.hideSoftInput(this, et_phonenum);//收起软键盘
            KeyboardUtils.hideSoftInput(this, et_psw);//收起软键盘
            KeyboardUtils.hideSoftInput(this, et_code);//收起软键盘
            if (!isInputValid()) {
                return;
            }
            presenter.login(et_phonenum.getText().toString().trim(), et_psw.getText().toString().trim(), false);
        } else if (id == R.id.tv_experience) {
            // The experience button logs in with the fixed guest account and isAutoLogin true,
            // without validating any field.
            AnalyticsUtils.onEvent(LoginActivity.this, "guestLogin");// 统计
            //体验账号调自动登录接口
            presenter.login("demouser01", "GUEST_PASSWORD", true);
        } else if (id == R.id.iv_code) {
            // Tapping the captcha image always draws a new code.
            iv_code.setImageBitmap(CaptchaUtils.getInstance().createBitmap());
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears every pending Runnable on the shared handler, including dialogs or captcha
            // refreshes not yet run.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Start of the current tap window, or 0 when no window is open.
     */
    private long lastHideClickTime = 0;
    /**
     * Fast taps counted in the current window, not counting the tap that opened it.
     */
    private int hideClickCount = 0;
    @OnClick(R2.id.tvHide)
    public void onHideClick(View view) {
        Date d = new Date();
        long t = d.getTime();
        if (lastHideClickTime == 0) {
            lastHideClickTime = t;
        }
        else if (t - lastHideClickTime <= 1000) {
            hideClickCount++;
            if (hideClickCount >= 5) {
                openActivity(UpdateServerAddressActivity.class);
            }
        }
        else {
            // A tap more than 1 s after the window start closes the window without counting, so
            // the next tap opens a new one.
            lastHideClickTime = 0;
            hideClickCount = 0;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Puts the form back to its first state: empty fields, focus on the account, captcha
        // hidden and password masked.
        if(intent != null){
            et_phonenum.setText("");       //清空
            et_phonenum.requestFocus();
            et_psw.clearFocus();
            et_code.clearFocus();
            et_psw.setText("");
            et_code.setText("");
            iv_psw.setSelected(false);
            ll_auth_code.setVisibility(View.GONE);
            et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
