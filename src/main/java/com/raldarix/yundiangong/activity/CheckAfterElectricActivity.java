/*
 * Runs the after-power-on checklist for one project record. Each of two tappable rows toggles a
 * 0/1 state and its icon, and the button moves on only when both are 1. onCreate binds the views,
 * reads the ProjectRecord from the "data" extra, then showRecord shows the client name and makes
 * this class the click listener. On submit it starts DataConfirmActivity under request code 11,
 * passing the four earlier check values it received, its own two and the record. When that screen
 * returns result 5, it sends result 4 to its own caller and closes.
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

public class CheckAfterElectricActivity extends AppBaseActivity implements View.OnClickListener {
    @BindView(R.id.check_after_electric_framelayout0)
    FrameLayout flCheck0;
    @BindView(R.id.check_after_electric_framelayout1)
    FrameLayout flCheck1;
    @BindView(R.id.check_after_electric_button)
    Button btn;
    @BindView(R.id.tvCustomer)
    TextView tvCustomer;
    @BindView(R.id.imgClick0)
    ImageView imgClick0;
    @BindView(R.id.imgClick1)
    ImageView imgClick1;
    Activity activity;
    /**
     * 0 means unchecked and 1 checked. Only onClick writes these, flipping between the two, so
     * every new screen starts with both rows unchecked.
     */
    int check0State = 0;
    int check1State = 0;
    ProjectRecord projectRecord;

    public CheckAfterElectricActivity() {
        super(R.layout.activity_check_after_electric);
    }
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every @BindView field is null until this call fills it, so the view code below must come
        // after it.
        ButterKnife.bind(this);
        activity = this;
        // This must run before showRecord, which reads the client name from projectRecord. Without a
        // "data" extra it is null and showRecord throws.
        projectRecord = (ProjectRecord) getIntent().getSerializableExtra("data");
        initToolbar();
        showRecord();
    }

    @Override
    public void initData() {

    }


    private void initToolbar() {
        setToolbarTitle("上电后检查");
        // The back arrow finishes without calling setResult, so the caller gets the default
        // cancelled result and keeps its own screen open.
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    public void showRecord() {
        tvCustomer.setText(projectRecord.getPowerClientName());

        flCheck0.setOnClickListener(this);
        flCheck1.setOnClickListener(this);
        btn.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Data confirmation finished: pass the result back to the pre-power-on check screen
        if (requestCode == 11 && resultCode == 5) {
            // Result 4 is what CheckBeforeElectricActivity waits for under request 10. Finishing
            // here therefore also closes that screen, and the whole check sequence closes
            // together.
            setResult(4, new Intent());
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_after_electric_framelayout0:
                // Tapping the row once turns 0 into 1 and shows the solid icon; a second tap
                // returns it to 0 and the gray circle.
                if (check0State == 0) {
                    imgClick0.setImageResource(R.drawable.check_blue_solid);
                    check0State = 1;
                } else {
                    imgClick0.setImageResource(R.drawable.shape_gray_strock_circle);
                    check0State = 0;
                }
                break;
            case R.id.check_after_electric_framelayout1:
                if (check1State == 0) {
                    imgClick1.setImageResource(R.drawable.check_blue_solid);
                    check1State = 1;
                } else {
                    imgClick1.setImageResource(R.drawable.shape_gray_strock_circle);
                    check1State = 0;
                }
                break;
            case R.id.check_after_electric_button:

                // If either row is still 0, the toast appears and the screen stays put. So when
                // the intent below is built, click4 and click5 are both 1.
                if (check0State == 0 || check1State == 0) {
                    ToastUtil.show(this, "请确认完整");
                    break;
                }
                Intent intent = new Intent(activity, com.raldarix.yundiangong.activity.DataConfirmActivity.class);
                // click0 to click3 are copied from this screen's own intent, with 0 if a key is
                // absent, so DataConfirmActivity receives all six check values under consecutive
                // keys.
                intent.putExtra("click0", getIntent().getIntExtra("click0", 0));
                intent.putExtra("click1", getIntent().getIntExtra("click1", 0));
                intent.putExtra("click2", getIntent().getIntExtra("click2", 0));
                intent.putExtra("click3", getIntent().getIntExtra("click3", 0));
                intent.putExtra("click4", check0State);
                intent.putExtra("click5", check1State);
                intent.putExtra("data", projectRecord);
                startActivityForResult(intent, 11);

                break;
        }
    }
}
