/*
 * Shows the customer evaluation of one repair order. The order comes in through the one-argument
 * constructor and is kept in the fragment arguments under "data". onCreateView reads it back,
 * binds the views and asks WorkOrderApi for the evaluation by order id. The result either fills
 * the four rating bars and the advice text, or hides the info panel and shows the "nothing" text
 * when there is no evaluation or the request fails.
 */
package com.raldarix.yundiangong.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldarix.baselibrary.model.RepairOrder;
import com.raldarix.baselibrary.net.BaseObserver;
import com.raldarix.baselibrary.net.BaseResponse;
import com.raldarix.yundiangong.api.WorkOrderApi;
import com.raldarix.yundiangong.entity.OrderEvaluation;
import com.raldarix.yundiangong.lib.R;
import com.raldarix.yundiangong.view.RatingBar;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Lint flags fragments that have a non-default constructor. The warning is silenced here because
 * the order is also written to the arguments, so recreation through the no-argument constructor
 * still has it.
 */
@SuppressLint("ValidFragment")
public class EvaluateInfoFragment extends BaseFragment {

    @BindView(R.id.rbTotal)
    RatingBar rbTotal;
    @BindView(R.id.rbAttitude)
    RatingBar rbAttitude;
    @BindView(R.id.rbSpeed)
    RatingBar rbSpeed;
    @BindView(R.id.rbQuality)
    RatingBar rbQuality;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvNothing)
    TextView tvNothing;
    @BindView(R.id.llInfo)
    AutoLinearLayout llInfo;

    RepairOrder repairOrder;//订单
    OrderEvaluation evaluation;

    /**
     * this() runs first so the layout id is set. The order then goes into both the field and the
     * arguments; onCreateView relies only on the arguments.
     */
    public EvaluateInfoFragment(RepairOrder order) {
        this();
        this.repairOrder = order;
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", order);
        setArguments(arguments);
    }

    /** Used when the system recreates the fragment; the order comes back from its arguments. */
    public EvaluateInfoFragment() {
        super(R.layout.fragment_evaluate_info);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments that hold a RepairOrder under "data". The field is refilled from them
        // on every view creation, so it is also correct after the system recreates the fragment.
        repairOrder = (RepairOrder) getArguments().getSerializable("data");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen on the view returned by super before loadEvaluation, because its
        // callbacks write to llInfo, tvNothing and the rating bars.
        ButterKnife.bind(this, view);
        loadEvaluation();
        return view;
    }


    private void loadEvaluation() {
        // The request is keyed by the order id. The callback decides which of two views is shown:
        // llInfo with the data, or tvNothing as the empty state.
        new WorkOrderApi().loadEvaluation((repairOrder.getOrderId()), new BaseObserver<BaseResponse<OrderEvaluation>>() {


            public void onNext(BaseResponse<OrderEvaluation> t) {
                OrderEvaluation eva = t.getData();
                // A successful response with null data is treated like a failure: the panel is
                // hidden and the placeholder is shown.
                if (eva != null) {
                    llInfo.setVisibility(View.VISIBLE);
                    tvNothing.setVisibility(View.GONE);
                    evaluation = eva;

                    fillEvaluation();
                } else {
                    llInfo.setVisibility(View.GONE);
                    tvNothing.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Throwable e) {
                llInfo.setVisibility(View.GONE);
                tvNothing.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Copies the stored evaluation into the views. The rating bars are made non-clickable so they
     * only display scores. If evaluation were null, every bar would show 0 and the text would be
     * empty.
     */
    private void fillEvaluation() {
        float total = 0;
        float attitude = 0;
        float speed = 0;
        float quality = 0;
        String advice = "";
        rbTotal.setClickable(false);
        rbAttitude.setClickable(false);
        rbQuality.setClickable(false);
        rbSpeed.setClickable(false);
        if (evaluation != null) {
            total = evaluation.getTotal();
            attitude = evaluation.getAttitude();
            quality = evaluation.getQuality();
            speed = evaluation.getSpeed();
            advice = evaluation.getAdvice();
        }
        rbTotal.setStar(total);
        rbAttitude.setStar(attitude);
        rbQuality.setStar((quality));
        rbSpeed.setStar((speed));
        tvDetail.setText(advice);
    }
}
