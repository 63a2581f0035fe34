/*
 * Label that shows an energy unit, kWh or MWh, for a separate number TextView and rewrites that
 * number when it is large. The number view's id comes from the electricTextView attribute and is
 * looked up from the root view on first attach. A text watcher is then added to that number view.
 * Every text change there is parsed as a float and decides both the unit shown here and whether
 * the number is shortened.
 */
package com.raldarix.baselibrary.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raldarix.baselibrary.ui.R;

/**
 * 用于电量单位（kWh、MWh）显示
 */
public class ElectricUnitTextView extends TextView{

    private int electricTextViewId;
    private TextView electricTextView;

    /**
     * Set while this class rewrites the number view, so the watcher skips the change it caused
     * itself.
     */
    private boolean updating;

    public ElectricUnitTextView(Context context) {
        super(context);
    }

    public ElectricUnitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricUnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ElectricUnitTextView);

        electricTextViewId = typedArray.getResourceId(R.styleable.ElectricUnitTextView_electricTextView, 0);

        typedArray.recycle();
    }

    public TextView getElectricTextView() {
        return electricTextView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Looks up and wires the number view only once, and only when an id was given. A view set
        // earlier through setElectricTextView blocks the lookup and gets no watcher.
        if(electricTextViewId > 0 && electricTextView == null) {
            electricTextView = (TextView) getRootView().findViewById(electricTextViewId);
            if (electricTextView != null) {
                electricTextView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String sTxt = s.toString();
                        if (!updating) {
                            try {
                                // Values of at least one million are shown in thousands with MWh,
                                // for example "1234567" becomes round(1234.567) = "1235". Smaller
                                // values keep their text and get kWh.
                                Float fullElec = Float.parseFloat(sTxt);
                                if (fullElec >= 1000000f) {
                                    updating = true;
                                    // setText calls the watcher again synchronously; with updating
                                    // set, that nested call does nothing, so the value is not
                                    // divided a second time.
                                    electricTextView.setText(String.valueOf(Math.round(fullElec / 1000f)));
                                    updating = false;
                                    ElectricUnitTextView.this.setText("MWh");
                                } else {
                                    ElectricUnitTextView.this.setText("kWh");
                                }
                            } catch (Exception ex) {
                                updating = false;
                                ex.printStackTrace();
                                ElectricUnitTextView.this.setText("kWh");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }
    }

    public void setElectricTextView(TextView electricTextView) {
        this.electricTextView = electricTextView;
    }
}
