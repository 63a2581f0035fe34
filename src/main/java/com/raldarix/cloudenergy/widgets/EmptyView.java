/*
 * A placeholder panel that inflates infalte_empty_view into itself and lets callers replace the
 * text of its empty_value label.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldarix.cloudenergy.lib.R;

public class EmptyView extends RelativeLayout {
    private View contentView;
    private TextView valueView;

    public EmptyView(Context context) {
        super(context);
        initView();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot true the inflater returns this view itself, so contentView is this
        // layout and the lookup searches the inflated children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.infalte_empty_view, this, true);
        valueView = (TextView) contentView.findViewById(R.id.empty_value);
    }

    public void setEmptyValue(String value) {
        // A null or empty value is ignored, keeping the label's current text.
        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value);
        }
    }
}
