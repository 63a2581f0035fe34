/*
 * Shows one capacitor group, passed in as a serializable extra. It requests the group's latest
 * values for a fixed comma-separated list of metric codes, plus the list of capacitors in the
 * group, and fills text fields, a control view and a grid with them. initViews reads the extra,
 * builds the title bar and progress dialog, wires a toggle for the lower detail section, then
 * starts both requests. The dialog is dismissed only by the parameter request, on success or
 * error, and again in onDestroy if still showing.
 */
package com.raldarix.cloudenergy.ui.capacitance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.raldarix.baselibrary.util.DialogUtil;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.cloudenergy.api.EnergyApi;
import com.raldarix.cloudenergy.utils.NumberUtils;
import com.raldarix.cloudenergy.lib.R;
import com.raldarix.cloudenergy.model.CapacitanceInfoParamModel;
import com.raldarix.cloudenergy.model.CapacitorGroupModel;
import com.raldarix.cloudenergy.model.CapacitorModel;
import com.raldarix.cloudenergy.ui.AppBaseActivity;
import com.raldarix.cloudenergy.widgets.CapacitanceControlView;
import com.raldarix.cloudenergy.widgets.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CapacitanceDetailActivity extends AppBaseActivity {

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.control_view)
    CapacitanceControlView mControlView;
    @BindView(R.id.gridview)
    NoScrollGridView mGridView;
    @BindView(R.id.rl_down)
    RelativeLayout mDownLayout;
    @BindView(R.id.tv_down)
    TextView mDownValue;
    @BindView(R.id.iv_type)
    ImageView mImgType;
    @BindView(R.id.tv_param_value)
    TextView mParamValue;
    @BindView(R.id.tv_ct_value)
    TextView mCtValue;
    @BindView(R.id.tv_gonglu_value)
    TextView mGonglvValue;
    @BindView(R.id.tv_dianya_value)
    TextView mDianYaValue;
    @BindView(R.id.tv_dianliu_value)
    TextView mDinaLiuValue;
    @BindView(R.id.ll_down_layout)
    LinearLayout mLLDownLayout;
    @BindView(R.id.tv_count_gonglv_value)
    TextView mCountGonglvValue;
    @BindView(R.id.tv_no_gonglv_value)
    TextView mNoGongLvValue;
    @BindView(R.id.tv_pfs_value)
    TextView mPfsValue;


    @BindView(R.id.tv_ma_value)
    TextView mMaValue;
    @BindView(R.id.tv_c_value)
    TextView mCValue;

    /**
     * Created in initViews before any request starts, because the capacitor-list result calls
     * setItems on it.
     */
    private CapacitanceGridAdapter adapter;
    /**
     * True until the first click on mDownLayout. A click while true shows mLLDownLayout and sets
     * it false; a click while false hides the section and sets it true.
     */
    private boolean expanded = true;
    /**
     * Shown before both requests start. Dismissed by the parameter request's result or error, and
     * in onDestroy.
     */
    private ProgressDialog progressDialog2;
    /**
     * Set from the intent extra in initViews; its group id is passed to both requests.
     */
    private CapacitorGroupModel capacitorGroup;

    public CapacitanceDetailActivity() {
        super(R.layout.activity_capacitance_detail);
    }

    /**
     * The extra key must match the one initViews reads back.
     */
    public static void start(Context context, CapacitorGroupModel model) {
        Intent intent = new Intent();
        intent.putExtra("intent_extra_object", model);
        intent.setClass(context, CapacitanceDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fetches the latest values for the codes in metric and routes each entry by its code. A few
     * codes go to a single text field after trailing zeros are trimmed; many others go one by one
     * to mControlView.setContent. A returned code with no branch is ignored.
     */
    private void loadCapacitanceParams(String groupId, String metric) {
        EnergyApi.getInstance().getCapacitanceLastData(groupId, metric).subscribe(new BaseObserver() {
            public void handleParams(Map<String, CapacitanceInfoParamModel> params) {
                super.onNext(params);
                // The dialog closes as soon as this result arrives, whether or not the capacitor
                // list has loaded.
                if (progressDialog2 != null && progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }
                // A null map leaves every field unchanged.
                if (params != null) {
                    List<CapacitanceInfoParamModel> models = new ArrayList<>();

                    // each metric goes either to its own text field or to the control view
                    for (Map.Entry<String, CapacitanceInfoParamModel> entry : params.entrySet()) {
                        // Map keys are not used; routing reads getMetric on each value. Iteration
                        // follows the map's order.
                        if (entry.getValue().getMetric().equals("02030000")) {
                            mCountGonglvValue.setText(NumberUtils.stripTrailingZeros(entry.getValue().getFixed()));
                        } else if (entry.getValue().getMetric().equals("02040000")) {
                            mNoGongLvValue.setText(NumberUtils.stripTrailingZeros(entry.getValue().getFixed()));
                        } else if (entry.getValue().getMetric().equals("02060100")) {
                            // setContent receives the whole model each time, so telling these
                            // codes apart is left to the control view.
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02060200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02060300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02060000")) {
                            mPfsValue.setText(NumberUtils.stripTrailingZeros(entry.getValue().getFixed()));
                        } else if (entry.getValue().getMetric().equals("02020700")) {
                            // These two values pass through toOneDecimal before trimming, while
                            // most other text fields are only trimmed.
                            mMaValue.setText(NumberUtils.stripTrailingZeros(NumberUtils.toOneDecimal(entry.getValue().getFixed())));
                        } else if (entry.getValue().getMetric().equals("020D2700")) {
                            mCValue.setText(NumberUtils.stripTrailingZeros(NumberUtils.toOneDecimal(entry.getValue().getFixed())));
                        } else if (entry.getValue().getMetric().equals("020D0B00")) {
                            // This value goes through toRoundedString rather than toOneDecimal
                            // before trimming.
                            mCtValue.setText(NumberUtils.stripTrailingZeros(NumberUtils.toRoundedString(entry.getValue().getFixed())));
                        } else if (entry.getValue().getMetric().equals("020D0A00")) {
                            mGonglvValue.setText(NumberUtils.stripTrailingZeros(entry.getValue().getFixed()));
                        } else if (entry.getValue().getMetric().equals("02080000")) {
                            mDianYaValue.setText(NumberUtils.stripTrailingZeros(entry.getValue().getFixed()));
                        } else if (entry.getValue().getMetric().equals("02090000")) {
                            mDinaLiuValue.setText(NumberUtils.stripTrailingZeros(entry.getValue().getFixed()));
                        } else if (entry.getValue().getMetric().equals("02030100")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02030200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02030300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02040100")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02040200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02040300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02010100")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02010200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02010300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02020100")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02020200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02020300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02080100")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02080200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02080300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02090100")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02090200")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02090300")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("02800008")) {
                            mControlView.setContent(entry.getValue());
                        }else if (entry.getValue().getMetric().equals("02800009")) {
                            mControlView.setContent(entry.getValue());
                        } else if (entry.getValue().getMetric().equals("0280000A")) {
                            mControlView.setContent(entry.getValue());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (progressDialog2 != null && progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                }
            }

            @Override
            public void onNext(Object o) {
                handleParams((Map) o);
            }
        });
    }

    /**
     * Loads the group's capacitors, then shows their count and fills the grid.
     */
    private void loadCapacitorList(String capacitanceId) {
        EnergyApi.getInstance().queryCapacitors(capacitanceId).subscribe(new BaseObserver() {
            public void handleCapacitors(List<CapacitorModel> models) {
                super.onNext(models);
                // A null or empty list leaves both the count field and the grid untouched, so no
                // zero count is ever written.
                if (models != null && models.size() > 0) {
                    // Appending an empty string turns the count into text, e.g. 3 capacitors show
                    // as "3".
                    mParamValue.setText(models.size() + "");
                    adapter.setItems(models);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                handleCapacitors((List) o);
            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Must be read first, because the requests at the end use its id. A missing extra leaves
        // it null, and the later getCapacitorGroupId call then throws NullPointerException.
        capacitorGroup = (CapacitorGroupModel) getIntent().getSerializableExtra("intent_extra_object");
        initTitleBar("电容器详情");
        progressDialog2 = DialogUtil.createProgressDialog(this, "请稍后...");
        // The back button only finishes the activity; the dialog is closed in onDestroy.
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CapacitanceGridAdapter(this);
        mGridView.setAdapter(adapter);

        // The toggle flips the section's visibility together with its text and arrow image, so all
        // three stay in step.
        mDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    expanded = false;
                    mLLDownLayout.setVisibility(View.VISIBLE);
                    mDownValue.setText("收起");
                    mImgType.setImageResource(R.drawable.capacitance_up);
                } else {
                    expanded = true;
                    mImgType.setImageResource(R.drawable.capacitance_down);
                    mLLDownLayout.setVisibility(View.GONE);
                    mDownValue.setText("展开");
                }
            }
        });

        // Puts the scroll position back at the top before the data arrives.
        mScrollView.scrollTo(0, 0);

        // Both requests run only when a dialog was created; if createProgressDialog returned null,
        // nothing loads.
        if (progressDialog2 != null) {
            progressDialog2.show();
            // All codes go in one request, joined by commas with no trailing comma. The response
            // handler shows only some of them, so a code added here also needs a branch in
            // loadCapacitanceParams to appear on screen.
            String params = "020D0B00,020D0A00," +
                            "00030000,00010000," +
                            "02030000," +
                            "02040000," +
                            "02060000," +
                            "020D2300," +
                            "02060100," +
                            "02060200," +
                            "02060300," +
                            "02030100," +
                            "02030200," +
                            "02030300," +
                            "02040100," +
                            "02040200," +
                            "02040300," +
                            "02010100," +
                            "02010200," +
                            "02010300," +
                            "02020100," +
                            "02020200," +
                            "02020300," +
                            "02090100," +
                            "02090200," +
                            "02090300," +
                            "02080100," +
                            "02080200," +
                            "02080300," +

                            "30000101," +
                            "30000102," +
                            "30000103," +
                            "30000104," +
                            "30000105," +
                            "30000106," +
                            "30000107," +
                            "30000108," +
                            "30000109," +
                            "02800008," +
                            "02800009," +
                            "0280000A," +
                            "02080000," +
                            "02090000," +
                            "020D2700," +
                            "02020700," +

                            "1D100000," +
                            "1D100001," +
                            "1D100002," +
                            "1D100003," +
                            "1D100004," +

                            "1D100010," +
                            "1D100011," +
                            "1D100012," +
                            "1D100013," +
                            "1D100014," +

                            "1D100020," +
                            "1D100021," +
                            "1D100022," +
                            "1D100023," +
                            "1D100024";
            // The two requests start back to back with no ordering between their results; each
            // writes to different views.
            loadCapacitanceParams(capacitorGroup.getCapacitorGroupId(), params);
            loadCapacitorList(capacitorGroup.getCapacitorGroupId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here as well, so the dialog does not stay attached to a destroyed activity if
        // the parameter request is still pending.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

}
