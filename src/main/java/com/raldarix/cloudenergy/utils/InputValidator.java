package com.raldarix.cloudenergy.utils;

import android.content.Context;
import android.text.TextUtils;

import com.raldarix.baselibrary.util.ToastUtil;

/**
 * Checks of the login and password forms. Each check toasts its own message and returns false
 * when the input is refused.
 */
public class InputValidator {

    /**
     * A password of min..max characters; empty input passes only when allowEmpty is true.
     */
    public static boolean validate(Context context, String password, int min, int max, boolean allowEmpty) {
        if (TextUtils.isEmpty(password)) {
            if (!allowEmpty) {
                ToastUtil.show(context, "密码不能为空");
            }
            return allowEmpty;
        }
        if (password.length() < min || password.length() > max) {
            ToastUtil.show(context, "密码长度应为" + min + "-" + max + "位");
            return false;
        }
        return true;
    }

    public static boolean validateAccount(Context context, String account) {
        if (TextUtils.isEmpty(account.trim())) {
            ToastUtil.show(context, "账号不能为空");
            return false;
        }
        return true;
    }

    public static boolean validatePassword(Context context, String password, int min, int max, boolean allowEmpty) {
        return validate(context, password, min, max, allowEmpty);
    }

    /**
     * The code must have the given length and match the expected one, ignoring case.
     */
    public static boolean validateCaptcha(Context context, String code, int length, String expected) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(context, "验证码不能为空");
            return false;
        }
        if (code.length() != length || !code.equalsIgnoreCase(expected)) {
            ToastUtil.show(context, "验证码错误");
            return false;
        }
        return true;
    }
}
