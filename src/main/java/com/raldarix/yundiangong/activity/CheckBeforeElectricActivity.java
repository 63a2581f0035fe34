/*
 * Runs the pre-power-on checklist for one project record, with four tappable rows that each keep a
 * 0/1 state shown by its icon. onCreate binds the views, sets up the toolbar and reads the
 * ProjectRecord from the "data" extra. It then lets showRecord show the client name and register
 * this class as listener for the rows and the button. Submitting with all four rows at 1 starts
 * CheckAfterElectricActivity under request code 10, passing the states as click0 to click3
 * together with the record. When that screen later returns result 4, this one finishes as well.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.util.ToastUtil;
import com.raldarix.yundiangong.entity.ProjectRecord;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.utils.LogUtils;

public class CheckBeforeElectricActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R.id.check_before_electric_framelayout0)
    FrameLayout flCheck0;
    @BindView(R.id.check_before_electric_framelayout1)
    FrameLayout flCheck1;
    @BindView(R.id.check_before_electric_framelayout2)
    FrameLayout flCheck2;
    @BindView(R.id.check_before_electric_framelayout3)
    FrameLayout flCheck3;
    @BindView(R.id.check_before_electric_button)
    Button btn;
    @BindView(R.id.imgClick0)
    ImageView imgClick0;
    @BindView(R.id.imgClick1)
    ImageView imgClick1;
    @BindView(R.id.imgClick2)
    ImageView imgClick2;
    @BindView(R.id.imgClick3)
    ImageView imgClick3;

    @BindView(R.id.tvCustomer)
    TextView tvCustomer;
    Activity activity;
    /**
     * Each check field is 0 for unchecked and 1 for checked, and only onClick changes it. The
     * field number matches the row, the icon and the extra key it feeds.
     */
    int check0State = 0;
    int check1State = 0;
    int check2State = 0;
    int check3State = 0;
    ProjectRecord projectRecord;

    public CheckBeforeElectricActivity() {
        super(R.layout.activity_check_before_electric);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field, so it must come before initToolbar and showRecord
        // touch any view.
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        // This must run before showRecord, which dereferences projectRecord. A missing "data" extra
        // leaves it null and showRecord throws.
        projectRecord = (ProjectRecord) getIntent().getSerializableExtra("data");
        showRecord();
    }

    @Override
    public void initData() {

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    private void showRecord() {
        tvCustomer.setText(projectRecord.getPowerClientName());
        flCheck0.setOnClickListener(this);
        flCheck1.setOnClickListener(this);
        flCheck2.setOnClickListener(this);
        flCheck3.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    private void initToolbar() {
        setToolbarTitle("上电前检查");
        // Finishing here returns the default cancelled result to whoever started this screen.
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The whole check flow was completed in the following screens
        if (requestCode == 10 && resultCode == 4) {
            // Any other outcome, such as leaving the next screen with its back arrow, keeps this
            // screen open with its ticks as they were. The user can then submit again.
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_before_electric_framelayout0:
                // A tap flips the row: 0 becomes 1 with the solid icon, and 1 becomes 0 with the
                // gray circle. The row's index is written to the debug log.
                if (check0State == 0) {
                    imgClick0.setImageResource(R.drawable.check_blue_solid);
                    check0State = 1;
                } else {
                    imgClick0.setImageResource(R.drawable.shape_gray_strock_circle);
                    check0State = 0;
                }
                LogUtils.debug("0");
                break;
            case R.id.check_before_electric_framelayout1:
                LogUtils.debug("1");
                if (check1State == 0) {
                    imgClick1.setImageResource(R.drawable.check_blue_solid);
                    check1State = 1;
                } else {
                    imgClick1.setImageResource(R.drawable.shape_gray_strock_circle);
                    check1State = 0;
                }
                break;
            case R.id.check_before_electric_framelayout2:
                LogUtils.debug("2");
                if (check2State == 0) {
                    imgClick2.setImageResource(R.drawable.check_blue_solid);
                    check2State = 1;
                } else {
                    imgClick2.setImageResource(R.drawable.shape_gray_strock_circle);
                    check2State = 0;
                }
                break;
            case R.id.check_before_electric_framelayout3:
                LogUtils.debug("3");
                if (check3State == 0) {
                    imgClick3.setImageResource(R.drawable.check_blue_solid);
                    check3State = 1;
                } else {
                    imgClick3.setImageResource(R.drawable.shape_gray_strock_circle);
                    check3State = 0;
                }
                break;
            case R.id.check_before_electric_button:

                // All four rows must be 1; any 0 shows the toast and starts nothing. For example,
                // rows 0, 1 and 3 ticked with row 2 unticked still stops here.
                if (check0State == 0 || check1State == 0 || check2State == 0 || check3State == 0) {
                    ToastUtil.show(this, "请确认完整!");
                    break;
                }

                Intent intent = new Intent(activity, com.raldarix.yundiangong.activity.CheckAfterElectricActivity.class);
                // Because of the check above, all four extras are 1. CheckAfterElectricActivity
                // reads them back under the same keys and passes them on unchanged.
                intent.putExtra("click0", check0State);
                intent.putExtra("click1", check1State);
                intent.putExtra("click2", check2State);
                intent.putExtra("click3", check3State);
                intent.putExtra("data", projectRecord);
                // Request code 10 is the code onActivityResult above matches before finishing this
                // screen.
                startActivityForResult(intent, 10);
                break;
        }
    }


}
