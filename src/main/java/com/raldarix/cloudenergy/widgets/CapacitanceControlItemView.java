/*
 * Grid item that inflates its own layout into itself, binds four text fields, and in setContent
 * writes only the model's name, using an empty string for a null or empty name and changing
 * nothing for a null model.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.CapacitanceInfoModel;

public class CapacitanceControlItemView extends RelativeLayout {
    @BindView(R.id.tv_name)
    TextView mName;

    @BindView(R.id.tv_A_value)
    TextView mAValue;

    @BindView(R.id.tv_B_value)
    TextView mBValue;

    @BindView(R.id.tv_c_value)
    TextView mCValue;

    public CapacitanceControlItemView(Context context) {
        super(context);
        initViews();
    }

    public CapacitanceControlItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated layout a child of this view, so
        // ButterKnife.bind(this) right after can find the ids inside it.
        mInflater.inflate(R.layout.item_capacitance_controller_grid_info,
                this, true);
        ButterKnife.bind(this);
    }

    public void setContent(CapacitanceInfoModel model) {
        // A null model leaves the previous text in place.
        if (model != null) {
            if (!TextUtils.isEmpty(model.getName())) {
                mName.setText(model.getName());
            } else {
                // Writing an empty string wipes any name left from an earlier model.
                mName.setText("");
            }
        }
    }
}
