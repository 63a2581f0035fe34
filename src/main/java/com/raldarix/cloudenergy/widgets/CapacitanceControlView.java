/*
 * Grid of readings for phases A, B and C that inflates its own layout into itself and binds one
 * text field per metric code. setContent takes one parameter model at a time and writes its fixed
 * value into the single field matched by the model's metric code, so filling the grid takes one
 * call per code. Fields whose code is never passed keep their old text, and every value goes
 * through NumberUtils.stripTrailingZeros before display.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.cloudenergy.utils.NumberUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.CapacitanceInfoParamModel;

public class CapacitanceControlView extends RelativeLayout {
    /**
     * Fields come in triples for phases A, B and C, each filled only when setContent sees its
     * metric code.
     */
    @BindView(R.id.tv_pfa_value)
    TextView mPfA;

    @BindView(R.id.tv_pfb_value)
    TextView mPfB;

    @BindView(R.id.tv_pfc_value)
    TextView mPfC;

    @BindView(R.id.tv_yougonga_value)
    TextView mKwA;

    @BindView(R.id.tv_yougongb_value)
    TextView mKwB;

    @BindView(R.id.tv_yougongc_value)
    TextView mKwC;

    @BindView(R.id.tv_wugonga_value)
    TextView mKvarA;

    @BindView(R.id.tv_wugongb_value)
    TextView mKvarB;

    @BindView(R.id.tv_wugongc_value)
    TextView mKvarC;

    @BindView(R.id.tv_dianyaa_value)
    TextView mVA;

    @BindView(R.id.tv_dianyab_value)
    TextView mVB;

    @BindView(R.id.tv_dianyac_value)
    TextView mVC;

    @BindView(R.id.tv_dianliua_value)
    TextView mAA;

    @BindView(R.id.tv_dianliub_value)
    TextView mAB;

    @BindView(R.id.tv_dianliuc_value)
    TextView mAC;

    @BindView(R.id.tv_vharma_value)
    TextView mVharmA;

    @BindView(R.id.tv_vharmb_value)
    TextView mVharmB;

    @BindView(R.id.tv_vharmc_value)
    TextView mVharmC;

    @BindView(R.id.tv_aharma_value)
    TextView mAharmA;

    @BindView(R.id.tv_aharmb_value)
    TextView mAharmB;

    @BindView(R.id.tv_aharmc_value)
    TextView mAharmC;

    /**
     * The three fields from here on are the only ones whose values are also rounded before
     * display.
     */
    @BindView(R.id.tv_hza_value)
    TextView mHZA;

    @BindView(R.id.tv_hzb_value)
    TextView mHZB;

    @BindView(R.id.tv_hzc_value)
    TextView mHZC;

    public CapacitanceControlView(Context context) {
        super(context);
        initViews();
    }

    public CapacitanceControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this puts the layout's views under this view, which ButterKnife.bind(this)
        // needs to find the ids.
        mInflater.inflate(R.layout.view_capacitance_controller_grid_info,
                this, true);
        ButterKnife.bind(this);
    }

    // Shows the value in the text view that belongs to the model's metric code.
    public void setContent(CapacitanceInfoParamModel model) {
        // A null model changes nothing.
        if (model != null) {
            // Codes are matched in order by exact, case-sensitive equality on a non-null metric;
            // the first match wins, so at most one field changes per call.
            if (model.getMetric().equals("02060100")) {
                // The model's fixed value is passed through NumberUtils.stripTrailingZeros and
                // shown as is.
                mPfA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02060200")) {
                mPfB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02060300")) {
                mPfC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02030100")) {
                mKwA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02030200")) {
                mKwB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02030300")) {
                mKwC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02040100")) {
                mKvarA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02040200")) {
                mKvarB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02040300")) {
                mKvarC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02010100")) {
                mVA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02010200")) {
                mVB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02010300")) {
                mVC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02020100")) {
                mAA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02020200")) {
                mAB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02020300")) {
                mAC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02080100")) {
                mVharmA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02080200")) {
                mVharmB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02080300")) {
                mVharmC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02090100")) {
                mAharmA.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02090200")) {
                mAharmB.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02090300")) {
                mAharmC.setText(NumberUtils.stripTrailingZeros(model.getFixed()));
            } else if (model.getMetric().equals("02800008")) {
                // Unlike every earlier code, this value goes through NumberUtils.toRoundedString
                // before stripTrailingZeros.
                mHZA.setText(NumberUtils.stripTrailingZeros(NumberUtils.toRoundedString(model.getFixed())));
            } else if (model.getMetric().equals("02800009")) {
                mHZB.setText(NumberUtils.stripTrailingZeros(NumberUtils.toRoundedString(model.getFixed())));
            } else if (model.getMetric().equals("0280000A")) {
                // Comparison is exact, so a metric of 0280000a in lower case matches nothing here.
                mHZC.setText(NumberUtils.stripTrailingZeros(NumberUtils.toRoundedString(model.getFixed())));
            }
        }
    }
}
