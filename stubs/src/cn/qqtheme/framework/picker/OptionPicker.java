// Stand-in for AndroidPicker (cn.qqtheme.framework) picker.OptionPicker: a one-wheel picker of text
// options; written from this project's callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.widget.WheelView;

import java.util.Arrays;

public class OptionPicker extends WheelPicker {
    private final String[] options;
    private int selectedIndex = 0;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options = options;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setTextColor(textColorNormal, textColorFocus);
        wheel.setLineVisible(lineVisible);
        wheel.setLineColor(lineColor);
        wheel.setOffset(offset);
        wheel.setItems(Arrays.asList(options), selectedIndex);
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                selectedIndex = index;
            }
        });
        return wheel;
    }

    @Override
    protected boolean onSubmit() {
        if (onOptionPickListener != null && selectedIndex >= 0 && selectedIndex < options.length) {
            onOptionPickListener.onOptionPicked(selectedIndex, options[selectedIndex]);
        }
        return true;
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
