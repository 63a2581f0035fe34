/*
 * Renders one capacitor operation record as a list row. Construction inflates
 * item_capacitance_query into this layout and binds its six child views. setContent then copies a
 * QueryModel's time, id, name and capacity into the text fields, turns its map key and state pair
 * into a status label, and picks a type icon. On each call with a non-null model every text field
 * is rewritten, so a reused row shows the new record's text rather than stale values.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.lib.R2;
import com.raldarix.cloudenergy.model.QueryModel;

/**
 * 电容器查询(操作记录)
 */
public class CapacitanceQueryItemView extends RelativeLayout {
    @BindView(R2.id.tv_name)
    TextView mName;
    @BindView(R2.id.iv_capacitance)
    ImageView mImgCapacitanceType;
    @BindView(R2.id.tv_time)
    TextView mTime;
    @BindView(R2.id.tv_state)
    TextView mState;
    @BindView(R2.id.tv_capacitanceid)
    TextView mCapacitanceId;
    @BindView(R2.id.tv_capacitance_capacity)
    TextView mCapacitanceKva;


    public CapacitanceQueryItemView(Context context) {
        super(context);
        initView();
    }

    public CapacitanceQueryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.item_capacitance_query, this, true);
        // Must run after inflation, because the bound ids are searched for inside this view and a
        // missing one throws.
        ButterKnife.bind(this);
    }

    /**
     * Does nothing when content is null, leaving whatever the previous call displayed.
     */
    public void setContent(QueryModel content) {
        if(null != content) {
            if (!TextUtils.isEmpty(content.getTime())) {
                mTime.setText(content.getTime());
            } else {
                mTime.setText("");
            }
            // The label stays empty when the pair matches none of the branches below, for example
            // any state other than "1" or "0", so the old label is cleared. getMapKey and getState
            // are called with equals on every non-null model, so both must return non-null values.
            String state = "";
            // Keys fall into three groups of three, and within each group the key's last digit
            // decides the labels. Last digit 0 gives 强制投入 or 切除, 1 gives 投入 or 切除, and 2 gives
            // 开关故障 or 开关故障恢复, for state "1" or "0" respectively. For example, "1D130021" with
            // state "1" yields 投入.
            if(content.getMapKey().equals("1D130000") && (content.getState().equals("1"))) {
                state = "强制投入";
            } else if(content.getMapKey().equals("1D130000") && (content.getState().equals("0"))) {
                state = "切除";
            } else if(content.getMapKey().equals("1D130001") && (content.getState().equals("1"))) {
                state = "投入";
            } else if(content.getMapKey().equals("1D130001") && (content.getState().equals("0"))) {
                state = "切除";
            } else if(content.getMapKey().equals("1D130002") && (content.getState().equals("1"))) {
                state = "开关故障";
            } else if(content.getMapKey().equals("1D130002") && (content.getState().equals("0"))) {
                state = "开关故障恢复";
            } else if(content.getMapKey().equals("1D130010") && (content.getState().equals("1"))) {
                state = "强制投入";
            } else if(content.getMapKey().equals("1D130010") && (content.getState().equals("0"))) {
                state = "切除";
            } else if(content.getMapKey().equals("1D130011") && (content.getState().equals("1"))) {
                state = "投入";
            } else if(content.getMapKey().equals("1D130011") && (content.getState().equals("0"))) {
                state = "切除";
            } else if(content.getMapKey().equals("1D130012") && (content.getState().equals("1"))) {
                state = "开关故障";
            } else if(content.getMapKey().equals("1D130012") && (content.getState().equals("0"))) {
                state = "开关故障恢复";
            } else if(content.getMapKey().equals("1D130020") && (content.getState().equals("1"))) {
                state = "强制投入";
            } else if(content.getMapKey().equals("1D130020") && (content.getState().equals("0"))) {
                state = "切除";
            } else if(content.getMapKey().equals("1D130021") && (content.getState().equals("1"))) {
                state = "投入";
            } else if(content.getMapKey().equals("1D130021") && (content.getState().equals("0"))) {
                state = "切除";
            } else if(content.getMapKey().equals("1D130022") && (content.getState().equals("1"))) {
                state = "开关故障";
            } else if(content.getMapKey().equals("1D130022") && (content.getState().equals("0"))) {
                state = "开关故障恢复";
            }
            mState.setText(state);
            if (!TextUtils.isEmpty(content.getId())) {
                mCapacitanceId.setText(content.getId());
            } else {
                mCapacitanceId.setText("");
            }
            // An empty or null capacity shows "0" rather than a blank, unlike the other text
            // fields.
            if(!TextUtils.isEmpty(content.getKvar())) {
                mCapacitanceKva.setText(content.getKvar());
            } else {
                mCapacitanceKva.setText("0");
            }

            if (!TextUtils.isEmpty(content.getName())) {
                mName.setText(content.getName());
            } else {
                mName.setText("");
            }
            // A non-empty type outside "01" to "04" sets no image, so a reused row keeps its
            // previous icon. Only an empty or null type clears it, through resource 0.
            if(!TextUtils.isEmpty(content.getType())) {
                if (content.getType().equals("01")) {
                    mImgCapacitanceType.setImageResource(R.drawable.capacitance_kangxing);
                } else if (content.getType().equals("02")) {
                    mImgCapacitanceType.setImageResource(R.drawable.capacitance_gongbu);
                } else if (content.getType().equals("03")) {
                    mImgCapacitanceType.setImageResource(R.drawable.capacitance_fenbu);
                } else if (content.getType().equals("04")) {
                    mImgCapacitanceType.setImageResource(R.drawable.capacitance_single);
                }
            } else {
                mImgCapacitanceType.setImageResource(0);
            }
        }
    }
}
