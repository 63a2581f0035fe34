/*
 * Renders one generator's card: a name line whose status part is colored, the rated and active
 * power texts, and a bar showing apparent load as a percentage of rated power. The constructor
 * inflates the layout into this view and binds the four child views, so setData can only be called
 * after construction. setData reads everything from its string arguments and keeps no other state.
 */
package com.raldarix.cloudenergy.ui.main.overview.load;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.baselibrary.util.StringUtils;
import com.raldarix.baselibrary.widgets.HorizontalProgressBarWithNumber;
import com.raldarix.cloudenergy.lib.R;

public class GeneratorInfoView extends LinearLayout {


    private TextView statusText;

    private TextView capacityText;

    private TextView powerLoadText;

    private HorizontalProgressBarWithNumber progressBar;

    public GeneratorInfoView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.fragment_home_load_generator, this, true);

        bindViews(this);
    }

    /**
     * Looks each child up by id in the layout just inflated into this view; an id absent from that
     * layout leaves its field null.
     */
    private void bindViews(View view) {
        statusText = (TextView) view.findViewById(R.id.tvMonitor);
        powerLoadText = (TextView) view.findViewById(R.id.tvPowerLoad);
        capacityText = (TextView) view.findViewById(R.id.tvCapacity);
        progressBar = (HorizontalProgressBarWithNumber) view.findViewById(R.id.progressBar);
    }


    /**
     * Only a status that parses to exactly 1 counts as running. Any other status switches to the
     * "停运" label, forces both powers to "0" and paints the power text in the stopped color. Any
     * exception, such as a rated power that is not a number, is caught and printed, so views
     * already set keep their new values and the rest keep their old ones.
     */
    public void setData(String name, String status, String rated_power, String active_power, String reactive_power) {
        try {
            String runstatus = "运行";
            int statuscolor = Color.parseColor("#77C32E");
            if (StringUtils.toFloat(status) == 1) {
                runstatus = "运行";
            } else {
                runstatus = "停运";
                active_power = "0";
                reactive_power = "0";
                statuscolor = Color.parseColor("#FF0000");
                powerLoadText.setTextColor(statuscolor);
            }


            capacityText.setText(rated_power);
            powerLoadText.setText(active_power);


            // An empty active power skips the bar entirely. Otherwise load is sqrt(active² +
            // reactive²) / rated. For example, active 30 and reactive 40 over rated 100 give 50 /
            // 100 = 0.5, which becomes 50 after scaling to percent.
            if (active_power.length() > 0) {
                {
                    //计算进度条

                    double load = Math.sqrt(Math.pow(StringUtils.toFloat(active_power), 2) + Math.pow(StringUtils.toFloat(reactive_power), 2)) / Float.parseFloat(rated_power);
                    progressBar.setmReachedBarColor(Color.rgb(95, 174, 251));
                    load *= 100;
                    // A stopped generator with non-zero rated power lands here because both powers
                    // were set to "0", so the bar takes the status color and reads "0%".
                    if (load == 0) {
                        progressBar.setmReachedBarColor(statuscolor);
                        progressBar.setFloatProgress((float) 0.00);
                        progressBar.setCenterText("0%");
                    } else {
                        // Precision shrinks as load grows: two decimals below 1%, one decimal
                        // below 10%, whole numbers otherwise. For example, active 0.3 and reactive
                        // 0.4 over rated 100 give 0.005, then 0.5 percent, then round(50)·0.01 =
                        // 0.5, shown as "0.50%".
                        if (load < 1) {
                            load = Math.round(load * 100) * 0.01;
                            progressBar.setFloatProgress((float) load);
                            progressBar.setCenterText(String.format("%.2f%%", (float) load));
                        } else if (load < 10) {
                            load = Math.round(load * 10) * 0.1;
                            progressBar.setFloatProgress((float) load);
                            progressBar.setCenterText(String.format("%.1f%%", (float) load));
                        } else {
                            progressBar.setFloatProgress((float) Math.round(load));
                            progressBar.setCenterText(String.format("%d%%", Math.round(load)));
                        }
                    }
                }

            }
            SpannableString spannableString = new SpannableString(name + "（ " + runstatus + " ）");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(statuscolor);
            // The status starts two characters after the name, past the full-width bracket and the
            // space, so the span colors only the status label.
            spannableString.setSpan(colorSpan, name.length() + 2, name.length() + 2 + runstatus.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            statusText.setText(spannableString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
