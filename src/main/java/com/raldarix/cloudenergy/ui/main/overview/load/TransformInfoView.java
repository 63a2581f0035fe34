/*
 * Compound view that inflates a transformer summary layout and fills it from preformatted strings.
 * setData shows the monitor, capacity, demand and time texts. It then turns the percentage in
 * capacityRateStr into a load state label, a matching colour and a rounded progress value, using
 * three comma-separated thresholds from fzlStateStr. A parse failure anywhere is caught and
 * printed, and the views keep whatever was set before it.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.widgets.HorizontalProgressBarWithNumber;
import com.raldarix.cloudenergy.lib.R;

/**
 * 变压器概况
 */
public class TransformInfoView extends LinearLayout {
    private TextView monitorView;
    private TextView capacityView;
    private TextView fzlStateView;
    private TextView demandView;
    private TextView timeView;
    private HorizontalProgressBarWithNumber progressBar;


    public TransformInfoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.fragment_home_load_transform, this, true);
        bindViews(this);
    }

    /**
     * Must run after the inflate call in the constructor, because the ids are looked up among the
     * children that call has just attached.
     */
    private void bindViews(View rootView) {
        monitorView = (TextView) rootView.findViewById(R.id.tvMonitor);
        capacityView = (TextView) rootView.findViewById(R.id.tvCapacity);
        fzlStateView = (TextView) rootView.findViewById(R.id.tvFZLState);
        demandView = (TextView) rootView.findViewById(R.id.tvDemand);
        timeView = (TextView) rootView.findViewById(R.id.tvTime);
        progressBar = (HorizontalProgressBarWithNumber) rootView.findViewById(R.id.progressBar);
    }

    public void setData(String monitorStr, String capacityStr, String capacityRateStr,String demandStr,String timeStr,String fzlStateStr){
        try {
            //设置需量，去小数点
            demandStr = demandStr.split("\\.")[0];

            monitorView.setText(monitorStr);
            capacityView.setText(capacityStr);
            demandView.setText(demandStr);
            // A blank time is shown as a run of spaces instead of an empty text.
            timeStr = StringUtils.isEmpty(timeStr)?"                      ":timeStr;
            timeView.setText(timeStr);

            // Default thresholds are fractions of capacity: below 0.3 is light load, 0.8 up to but
            // not including 1.0 is heavy, 1.0 and above is overload, and anything in between is
            // normal.
            fzlStateStr = StringUtils.isEmpty(fzlStateStr) ? "0.3,0.8,1.0" : fzlStateStr;
            String[] fzlStates = fzlStateStr.split(",");
            // The rate is only evaluated when its text is non-empty and the capacity parses above
            // zero; otherwise the else branch below draws an empty bar showing "0%".
            if(capacityRateStr.length() > 0 && Float.parseFloat(capacityStr)>0){
                // capacityRateStr is a percentage, so "85" gives 0.85, which with the default
                // thresholds lands in the heavy band from 0.8 to 1.0.
                float capacityRate = Float.parseFloat(capacityRateStr)/100;
                // With any threshold count other than three, the state label is left untouched and
                // only the bar colour is set.
                if(fzlStates.length == 3){
                    if(capacityRate < Float.parseFloat(fzlStates[0])){
                        fzlStateView.setText("轻载");
                        fzlStateView.setTextColor(Color.rgb(255,182,0));
                        progressBar.setmReachedBarColor(Color.rgb(255, 182, 0));
                    }else if(Float.parseFloat(fzlStates[1])<=capacityRate && capacityRate<Float.parseFloat(fzlStates[2])){
                        fzlStateView.setTextColor(Color.rgb(250, 77, 81));
                        progressBar.setmReachedBarColor(Color.rgb(250, 77, 81));
                        fzlStateView.setText("重载");
                    }else if(capacityRate>=Float.parseFloat(fzlStates[2])){
                        fzlStateView.setTextColor(Color.rgb(250, 77, 81));
                        progressBar.setmReachedBarColor(Color.rgb(250, 77, 81));
                        fzlStateView.setText("过载");
                    }else{
                        fzlStateView.setTextColor(Color.rgb(95, 174, 251));
                        progressBar.setmReachedBarColor(Color.rgb(95, 174, 251));
                        fzlStateView.setText("正常");
                    }
                }else{
                    progressBar.setmReachedBarColor(Color.rgb(95, 174, 251));
                }

                // Converts back to a percentage and rounds it by size: 0.456 shows "0.46%", 5.67
                // shows "5.7%", and 85.4 shows "85%".
                float progressValue = capacityRate*100;
                if (progressValue == 0) {
                    progressBar.setFloatProgress(0);
                    progressBar.setCenterText("0%");
                }else if (progressValue < 1) {
                    progressBar.setFloatProgress((float) (Math.round(progressValue * 100) * 0.01));
                    progressBar.setCenterText(String.format("%.2f%%", (float) (Math.round(progressValue * 100) * 0.01)));
                }else if (progressValue< 10) {
                    progressBar.setFloatProgress((float) (Math.round(progressValue * 10) * 0.1));
                    progressBar.setCenterText(String.format("%.1f%%", (float) (Math.round(progressValue * 10) * 0.1)));
                }else{
                    progressBar.setFloatProgress(Math.round(progressValue));
                    progressBar.setCenterText(String.format("%d%%", Math.round(progressValue)));
                }
            }else{
                progressBar.setmReachedBarColor(Color.rgb(95, 174, 251));
                progressBar.setFloatProgress(0);
                progressBar.setCenterText("0%");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
