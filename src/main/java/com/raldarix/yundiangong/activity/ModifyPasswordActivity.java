/*
 * Lets the signed-in user change their password using an old password, a new password and a
 * confirmation, each with an eye icon that toggles masking. Tapping confirm validates the three
 * fields locally. If they pass, it sends the account id, user, old and new password through
 * ElectricianApi, with a ProgressSubscriber that reports to the callback built in initCallback.
 */
package com.raldarix.yundiangong.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.baselibrary.model.UserModel;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.lib.R;

public class ModifyPasswordActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R.id.modify_password_activity_inputtype0_imageview)
    ImageView ivInputType0;
    @BindView(R.id.modify_password_activity_inputtype1_imageview)
    ImageView ivInputType1;
    @BindView(R.id.modify_password_activity_old_password_edittext)
    EditText etOldPassword;
    @BindView(R.id.modify_password_activity_new_password_edittext)
    EditText etNewPassword;
    @BindView(R.id.tvSure)
    Button tvSure;
    @BindView(R.id.etPassword_new)
    EditText etPasswordNew;
    @BindView(R.id.imgEyePasNew)
    ImageView imgEyePasNew;

    public ModifyPasswordActivity() {
        super(R.layout.activity_modify_password);
    }

    /**
     * Built in initCallback during onCreate, before the confirm button gets its listener, so it is
     * set by the time a request can be sent.
     */
    ResultCallback callback;

    private void initCallback() {
        // On success the screen finishes. On completion a toast is shown and the session ends at
        // the login screen.
        callback = new ResultCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onNext(Object response) {
                finish();
            }

            @Override
            public void onComplete() {
                ToastUtil.showToast(ModifyPasswordActivity.this, "密码修改成功!");
                logout();
            }
        };
    }


    /**
     * Sets the title and a back button that simply finishes the screen.
     */
    private void initToolbar() {
        setTitleText("修改密码");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initToolbar();
        // Must run before the listeners below, since the confirm handler hands this callback to
        // the request.
        initCallback();
        ivInputType0.setOnClickListener(this);
        ivInputType1.setOnClickListener(this);
        imgEyePasNew.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_password_activity_inputtype0_imageview:
                togglePasswordVisibility(etOldPassword, ivInputType0);
                break;
            case R.id.modify_password_activity_inputtype1_imageview:
                togglePasswordVisibility(etNewPassword, ivInputType1);

                break;
            case R.id.imgEyePasNew:
                togglePasswordVisibility(etPasswordNew, imgEyePasNew);

                break;
            case R.id.tvSure:
                // Checks run in order and stop at the first failure: an empty old password, then
                // length for both new fields, then equality. For example, new "abc123" and confirm
                // "abc1234" pass the length check but fail the equality check.
                String oldPassword = etOldPassword.getText().toString();
                String passwordnew = etNewPassword.getText().toString();
                String passwordsure = etPasswordNew.getText().toString();

                if (oldPassword.equals("")) {
                    ToastUtil.showToast(ModifyPasswordActivity.this, "请将信息填写完整");
                } else if (!(passwordnew.length() >= 6 && passwordnew.length() <= 16) || !(passwordsure.length() >= 6 && passwordsure.length() <= 16)) {
                    ToastUtil.showToast(ModifyPasswordActivity.this, "请输入6-16位密码");
                } else if (!etNewPassword.getText().toString().equals(etPasswordNew.getText().toString())) {
                    ToastUtil.showToast(ModifyPasswordActivity.this, "两次密码输入不一致");
                } else {
                    UserModel model = getUserModel();

                    // The confirmation is used only for the checks above; just the old and new
                    // passwords are sent.
                    new ElectricianApi().updatePassword(
                            model.getAccountId(), model.getUser(), etOldPassword.getText().toString(), etNewPassword.getText().toString(),
                            new ProgressSubscriber(callback, ModifyPasswordActivity.this));
                }
                break;
        }
    }

    /**
     * Chooses the direction from the field's current transformation method and sets the eye icon
     * to match. It then places the cursor after the last character so typing continues at the end.
     */
    public void togglePasswordVisibility(EditText editText, ImageView imageView) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            imageView.setImageResource(R.drawable.eye_open);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editText.setSelection(editText.getText().toString().length());
        } else {
            imageView.setImageResource(R.drawable.eye_close);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editText.setSelection(editText.getText().toString().length());
        }
    }

}
