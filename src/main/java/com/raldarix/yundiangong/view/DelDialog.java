/*
 * A dialog whose tvDel view is bound by ButterKnife. A click on it calls onClick, which passes
 * tvDel to clickListener, so clickListener must be set before any click.
 */
package com.raldarix.yundiangong.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldarix.yundiangong.lib.R;

public class DelDialog extends Dialog {

    @BindView(R.id.tvDel)
    TextView tvDel;
    View.OnClickListener clickListener;

    protected DelDialog(Context context) {
        super(context);
    }

    @OnClick(R.id.tvDel)
    public void onClick() {
        clickListener.onClick(tvDel);
    }

}
