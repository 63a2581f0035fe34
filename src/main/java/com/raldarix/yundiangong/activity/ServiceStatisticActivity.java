/*
 * Loads the logged-in electrician's service statistics and shows them. onCreate binds the views
 * and sets the title bar, then requests the data; initData does nothing. A response with an empty
 * map shows the empty-state text; otherwise the values are stored in fields and formatted into the
 * rating, count, efficiency and time views.
 */
package com.raldarix.yundiangong.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.api.ElectricianApi;
import com.raldarix.yundiangong.manager.ElectricianSession;
import com.raldarix.yundiangong.callback.ProgressSubscriber;
import com.raldarix.yundiangong.callback.ResultCallback;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.Map;

public class ServiceStatisticActivity extends AppBaseActivity {
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tvNothing)
    TextView tvNothing;
    @BindView(R.id.llDetail)
    AutoLinearLayout llDetail;
    @BindView(R.id.tvReceiveCount)
    TextView tvReceiveCount;
    @BindView(R.id.tvReceiveEff)
    TextView tvReceiveEff;
    @BindView(R.id.tvReceiveTime)
    TextView tvReceiveTime;
    /**
     * Statistic values read from the response map; any one of them is null when its key is
     * missing.
     */
    Double completeCount;
    Double orderCount;
    ResultCallback<BaseResponse<Map>> detailCallback;
    Double receiveCount;
    Double receiveTime;
    Double receiveEfficiency;
    Double evaluate;
    /**
     * Set in onCreate before loadStatistics, because the ProgressSubscriber receives it there.
     */
    Activity activity;

    public ServiceStatisticActivity() {
        super(R.layout.activity_service_statistic);
    }

    /**
     * Requests the statistics for the electrician held in the session; the callback shows the
     * empty state or the details, and errors are ignored.
     */
    private void loadStatistics() {
        detailCallback = new ResultCallback<BaseResponse<Map>>() {
            @Override
            public void onNext(BaseResponse<Map> dataObjectBaseResponse) {
                Map map = dataObjectBaseResponse.getData();
                // A non-empty map is read by these keys as they stand and cast to Double, so a
                // value of any other type throws ClassCastException.
                if (map.size() != 0) {
                    completeCount = (Double) map.get("completeOrderCount");
                    orderCount = (Double) map.get("orderCount");
                    receiveCount = (Double) map.get("receiveOrderCount");
                    receiveEfficiency = (Double) map.get("receiveOrdeEfficiency");
                    receiveTime = (Double) map.get("receiveOrderTime");
                    evaluate = (Double) map.get("evaluate");

                    showStatistics();
                } else {
                    tvNothing.setVisibility(View.VISIBLE);
                    llDetail.setVisibility(View.GONE);
                }


            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        };

        new ElectricianApi().loadServiceInfo(ElectricianSession.getInstance().getElectrician().getElectricianId(), new ProgressSubscriber(detailCallback, activity));
    }

    /**
     * Shows the detail block; a missing rating shows "0.0" with zero stars, and any other missing
     * value leaves its view unchanged.
     */
    private void showStatistics() {
        tvNothing.setVisibility(View.GONE);
        llDetail.setVisibility(View.VISIBLE);

        if (evaluate != null) {
            DecimalFormat df = new DecimalFormat("0.0");
            tvEvaluate.setText(df.format(evaluate) + "");
            rb.setStar(evaluate.floatValue());
        } else {
            tvEvaluate.setText("0.0");
            rb.setStar(0.0f);
        }

        if (receiveCount != null) {
            tvReceiveCount.setText(receiveCount.intValue() + "");
        }

        if (receiveEfficiency != null) {
            DecimalFormat df = new DecimalFormat("0.0");
            // Efficiency is a fraction shown as a percent with one decimal, so 0.853 becomes
            // "85.3%".
            tvReceiveEff.setText(df.format(receiveEfficiency * 100) + "%");
        }
        if (receiveTime != null) {
            // The receive time is in milliseconds and shown as whole minutes, rounded down; 150000
            // gives 2.5 and shows 2.
            double minutes = receiveTime / 1000 / 60;
            tvReceiveTime.setText((int) (minutes) + "分钟");
        }

        // The rating bar only displays the score and does not respond to clicks.
        rb.setClickable(false);

    }

    private void initTitleBar() {
        setTitleText("服务统计");
        titleBar.setLeftButton(R.string.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initTitleBar();
        loadStatistics();
    }
}
