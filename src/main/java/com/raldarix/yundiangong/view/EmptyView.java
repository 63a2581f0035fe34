/*
 * A RelativeLayout that inflates its content layout into itself on construction and shows a
 * message in the empty_value text view.
 */
package com.raldarix.yundiangong.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldarix.yundiangong.lib.R;

public class EmptyView extends RelativeLayout {
    private View rootView;
    private TextView valueView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this view, so rootView is the EmptyView
        // itself.
        rootView=LayoutInflater.from(getContext()).inflate(R.layout.infalte_empty_view,this,true);
        valueView= (TextView) rootView.findViewById(R.id.empty_value);
    }

    /**
     * Null or empty strings are ignored, so the layout's own text stays until a non-empty value
     * arrives.
     */
    public void setEmptyValue(String str) {
        if (!TextUtils.isEmpty(str)) {
            valueView.setText(str);
        }
    }
}
