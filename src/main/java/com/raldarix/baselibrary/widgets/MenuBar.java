package com.raldarix.baselibrary.widgets;

import android.app.Activity;
import android.view.View;

import com.raldarix.baselibrary.R;

/**
 * The four bottom menu entries of a main screen (ids ll_menu1..ll_menu4 in its layout); entries are
 * numbered from 1. The selected one is in the selected state.
 */
public class MenuBar {
    public interface OnMenuSelectListener {
        void onMenuSelected(int index);
    }

    private static final int[] MENU_IDS = {R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4};
    private final View[] menus = new View[MENU_IDS.length];

    public MenuBar(Activity activity, final OnMenuSelectListener listener) {
        for (int i = 0; i < MENU_IDS.length; i++) {
            final int index = i + 1;
            menus[i] = activity.findViewById(MENU_IDS[i]);
            menus[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMenu(index);
                    listener.onMenuSelected(index);
                }
            });
        }
    }

    public void selectMenu(int index) {
        for (int i = 0; i < menus.length; i++) {
            menus[i].setSelected(i + 1 == index);
        }
    }
}
