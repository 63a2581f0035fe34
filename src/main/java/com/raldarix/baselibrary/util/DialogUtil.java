/*
 * Builds alert and progress dialogs but never shows them; the caller must call show. The
 * one-button dialogs cannot be cancelled with back or an outside touch, so only their button, or
 * code calling dismiss, closes them. The two-button dialog keeps the default cancelable behaviour.
 */
package com.raldarix.baselibrary.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /** One button; the listener gets its click. */
    public static Dialog createMessageDialog(Context context, String title, String msg, String button,
                                             DialogInterface.OnClickListener listener) {
        // A null listener still closes the dialog on click, because AlertDialog buttons dismiss
        // the dialog after calling the listener.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(button, listener).setCancelable(false).create();
    }

    /**
     * Same dialog as createMessageDialog, but typed as AlertDialog, so callers can reach getButton
     * after show.
     */
    public static AlertDialog createDialog(Activity activity, String title, String msg, String button,
                                           DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                .setPositiveButton(button, listener).setCancelable(false).create();
    }

    /** The listener gets the positive button; the negative one just closes. */
    public static Dialog createDialog(Context context, String title, String msg, String positive, String negative,
                                      DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positive, listener).setNegativeButton(negative, null).create();
    }

    /**
     * Creates the dialog only; show must still be called.
     */
    public static Dialog showConfirmDialog(Activity activity, String title, String msg, String positive, String negative,
                                           DialogInterface.OnClickListener listener) {
        return createDialog(activity, title, msg, positive, negative, listener);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return createProgressDialog(context, msg);
    }

    /**
     * Not cancelable, so the caller must dismiss it when the work ends, failures included.
     */
    public static ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        return dialog;
    }
}
