/*
 * Shows a five-star rating row whose stars are text views from evaluate_star, each drawn with one
 * of two string resources for empty and filled. Taps and setScore share one path: a one-based
 * score is stored zero-based, and every star up to that index is filled. Taps are ignored while
 * read-only, but setScore still works then.
 */
package com.raldarix.cloudenergy.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldarix.cloudenergy.lib.R;

/**
 * 非可拖动星级条
 */
public class EvaluateStarView extends LinearLayout implements View.OnClickListener {
    private String starIcon = null;
    private String starFilledIcon = null;
    /**
     * Zero-based index of the last filled star. -1 means no rating, so getScore starts at 0.
     */
    private int score = -1;
    private boolean readOnly;
    private LinearLayout starContainer;

    public EvaluateStarView(Context context) {
        this(context, null);
    }

    public EvaluateStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluateStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        starIcon = getResources().getString(R.string.ic_star);
        starFilledIcon = getResources().getString(R.string.ic_star_fill);
        starContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.evaluate_star, this, false);
        addView(starContainer);
        // The inflated container must hold at least five TextView children, and each star's tag
        // stores its zero-based index for onClick.
        for (int i = 0; i < 5; i++) {
            TextView starView = (TextView) starContainer.getChildAt(i);
            starView.setTag(i);
            starView.setOnClickListener(this);
        }
    }

    /**
     * 获取评分
     */
    public int getScore() {
        return score + 1;
    }

    @Override
    public void onClick(View v) {
        if(!readOnly) {
            // Tapping star index 2 calls setScore(3), which fills stars 0, 1 and 2.
            setScore((int) v.getTag() + 1);
        }
    }

    /**
     * 是否只读（默认可评价）
     */
    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * 设置评分
     */
    public void setScore(int _score) {
        // Values are not clamped: 0 fills no star, and 7 fills all five while getScore still
        // returns 7.
        score = _score - 1;
        for (int i = 0; i < 5; i++) {
            TextView starView = (TextView) this.starContainer.getChildAt(i);
            if (i <= score) {
                starView.setText(starFilledIcon);
            } else {
                starView.setText(starIcon);
            }
        }
    }
}
