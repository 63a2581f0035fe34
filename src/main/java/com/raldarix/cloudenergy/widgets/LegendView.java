/*
 * A clickable legend entry: an inflated row with a color swatch and a label that switch between
 * checked and unchecked styling. Each click calls toggle, which flips the state, repaints the
 * swatch background and text color from the matching pair of colors, and reports the new state to
 * the CheckListener. Each color setter stores its value and repaints only when that color belongs
 * to the current state, so a color set while the entry is in the other state appears at the next
 * toggle. Instances start checked, and legendColor stays 0 until it is set.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.cloudenergy.lib.R;
import com.tencent.bugly.crashreport.CrashReport;

public class LegendView extends LinearLayout {
    public static final int GREY_TEXT_COLOR = Color.parseColor("#959595");
    public static final int LIGHT_GREY_COLOR = Color.parseColor("#e7e7e7");
    /**
     * Same value as LIGHT_GREY_COLOR; used as the default unchecked swatch color, while the other
     * is the default unchecked text color.
     */
    public static final int PALE_GREY_COLOR = Color.parseColor("#e7e7e7");
    private boolean checked;
    private CheckListener listener;
    private ImageView legendImage;
    private TextView legendText;
    private int textColor;
    private int unCheckedTextColor;
    private int unCheckedLegendColor;
    private int legendColor;
    private String text;

    public interface CheckListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public LegendView(Context context) {
        super(context);
        this.checked = true;
        this.unCheckedLegendColor = PALE_GREY_COLOR;
        this.textColor = GREY_TEXT_COLOR;
        this.unCheckedTextColor = LIGHT_GREY_COLOR;
        initView();
    }

    public LegendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.checked = true;
        this.unCheckedLegendColor = PALE_GREY_COLOR;
        this.textColor = GREY_TEXT_COLOR;
        this.unCheckedTextColor = LIGHT_GREY_COLOR;
        initView();
    }

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checked = true;
        this.unCheckedLegendColor = PALE_GREY_COLOR;
        this.textColor = GREY_TEXT_COLOR;
        this.unCheckedTextColor = LIGHT_GREY_COLOR;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the returned view is this layout and the lookups search its
        // newly added children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.legend, this, true);
        this.legendImage = (ImageView) view.findViewById(R.id.legend_iv);
        this.legendText = (TextView) view.findViewById(R.id.legend_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LegendView.this.toggle();
            }
        });
        com.zhy.autolayout.utils.AutoUtils.auto(this.legendImage);
        com.zhy.autolayout.utils.AutoUtils.auto(this.legendText);
    }

    /**
     * The new state is applied to the view before the listener runs. Exceptions from the listener
     * are caught, printed and posted to CrashReport, so a failing listener leaves the visual state
     * changed and does not end the click.
     */
    protected void toggle() {
        this.checked = !this.checked;
        if (this.checked) {
            this.legendText.setTextColor(this.textColor);
            this.legendImage.setBackgroundColor(this.legendColor);
        } else {
            this.legendText.setTextColor(this.unCheckedTextColor);
            this.legendImage.setBackgroundColor(this.unCheckedLegendColor);
        }
        if (this.listener != null) {
            try {
                this.listener.onCheckedChanged(LegendView.this, this.checked);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

    public int getLegendColor() {
        return this.legendColor;
    }

    public CheckListener getListener() {
        return this.listener;
    }

    public String getText() {
        return this.text;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getUnCheckedLegendColor() {
        return this.unCheckedLegendColor;
    }

    public int getUnCheckedTextColor() {
        return this.unCheckedTextColor;
    }

    /**
     * Toggles only when the requested state differs. Checked with true returns at once, and
     * checked with false toggles. Unchecked with true toggles, and unchecked with false matches
     * neither branch. A toggle here also notifies the listener.
     */
    public void setChecked(boolean checked) {
        if (this.checked && checked) {
            return;
        }
        if (this.checked || checked) {
            toggle();
        }
    }

    /**
     * The color becomes visible only while the entry is checked; otherwise it is kept for the next
     * toggle.
     */
    public void setLegendColor(int legendColor) {
        this.legendColor = legendColor;
        if (this.legendImage != null && this.checked) {
            this.legendImage.setBackgroundColor(legendColor);
        }
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        if (this.legendText != null) {
            this.legendText.setText(text);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (this.legendText != null && this.checked) {
            this.legendText.setTextColor(textColor);
        }
    }

    public void setUnCheckedLegendColor(int unCheckedLegendColor) {
        this.unCheckedLegendColor = unCheckedLegendColor;
        if (this.legendImage != null && !this.checked) {
            this.legendImage.setBackgroundColor(unCheckedLegendColor);
        }
    }

    public void setUnCheckedTextColor(int unCheckedTextColor) {
        this.unCheckedTextColor = unCheckedTextColor;
        if (this.legendText != null && !this.checked) {
            this.legendText.setTextColor(unCheckedTextColor);
        }
    }
}
