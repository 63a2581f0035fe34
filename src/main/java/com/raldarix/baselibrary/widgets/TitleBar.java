/*
 * Wraps the title bar views found under a given root and drives them: the constructors look up
 * each view and set the title, and the setters then show, hide or relabel the left button, the
 * right button and the alarm dot. The right side has one clickable container, rightLayout, holding
 * both the icon and the text view, so the two right-button setters switch which child is visible
 * and replace that container's single click listener.
 */
package com.raldarix.baselibrary.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.raldarix.baselibrary.R;

/**
 * The title bar of a screen: the views of layout_titlebar (included in the screen's layout) found
 * in the given root. Left and right icons are icon-font strings shown on FontTextViews.
 */
public class TitleBar {
    private final View leftLayout;
    private final TextView leftIcon;
    private final View rightLayout;
    private final TextView rightIcon;
    private final TextView rightText;
    private final View alarmTip;
    private final TextView titleView;

    /**
     * Each view is looked up once here and reused by every setter, so root must already contain
     * them.
     */
    public TitleBar(Activity activity, View root, String title) {
        leftLayout = root.findViewById(R.id.ll_left);
        leftIcon = (TextView) root.findViewById(R.id.iv_left);
        rightLayout = root.findViewById(R.id.ll_right);
        rightIcon = (TextView) root.findViewById(R.id.iv_right);
        rightText = (TextView) root.findViewById(R.id.tv_right);
        alarmTip = root.findViewById(R.id.iv_alarm_tip);
        titleView = (TextView) root.findViewById(R.id.tv_title);
        setTitle(title);
    }

    public TitleBar(Activity activity, View root, int titleRes) {
        // Resolves the string resource through the activity, then defers to the String
        // constructor.
        this(activity, root, activity.getString(titleRes));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftButton(int iconRes, View.OnClickListener listener) {
        // setText with an int treats iconRes as a string resource, the icon-font glyph, not as a
        // drawable.
        leftIcon.setText(iconRes);
        leftLayout.setVisibility(View.VISIBLE);
        leftLayout.setOnClickListener(listener);
    }

    public void setRightButton(int iconRes, View.OnClickListener listener) {
        rightIcon.setText(iconRes);
        rightIcon.setVisibility(View.VISIBLE);
        // Hiding the text with GONE lets the icon take the slot; the String overload below does
        // the reverse.
        rightText.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(listener);
    }

    /** A word instead of an icon on the right. */
    public void setRightButton(String text, View.OnClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        // Replaces only the listener; icon, text and visibility stay as they are.
        rightLayout.setOnClickListener(listener);
    }

    public void setRightVisible(boolean visible) {
        rightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The red dot on the right (alarm) icon. */
    public void showAlarmTip() {
        alarmTip.setVisibility(View.VISIBLE);
    }

    public void hideAlarmTip() {
        alarmTip.setVisibility(View.GONE);
    }
}
