/*
 * List item that inflates its layout into itself and shows a capacitor group's name. setContent
 * stores the model and writes its name, using an empty string when the name is null or empty. A
 * click on the content area opens CapacitanceDetailActivity for the stored model, and does nothing
 * before a model has been set.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.CapacitorGroupModel;
import com.raldarix.cloudenergy.ui.capacitance.CapacitanceDetailActivity;

public class CapacitanceInfoItemView extends RelativeLayout {
    @BindView(R.id.rl_content)
    RelativeLayout mContent;

    @BindView(R.id.tv_name)
    TextView mName;

    /**
     * Last non-null model given to setContent; read by the click handler at click time.
     */
    private CapacitorGroupModel groupModel;

    public CapacitanceInfoItemView(Context context) {
        super(context);
        initViews();
    }

    public CapacitanceInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_capacitance_info,
                this, true);
        ButterKnife.bind(this);

        // Installed once at creation; since it reads groupModel when clicked, later setContent
        // calls change which group opens without a new listener.
        mContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupModel != null) {
                    CapacitanceDetailActivity.start(getContext(), groupModel);
                }
            }
        });
    }

    public void setContent(CapacitorGroupModel model, int idx) {
        // A null model keeps both the previous groupModel and the previous text.
        if (model != null) {
            groupModel = model;
            if (!TextUtils.isEmpty(model.getCapacitorGroupName())) {
                mName.setText(model.getCapacitorGroupName());
            } else {
                // An empty string wipes the name from an earlier model.
                mName.setText("");
            }
        }
    }
}
