/*
 * Shared base for the app's fragments: it passes the layout resource up to the library base
 * fragment and leaves the refresh, load and page-name hooks empty.
 */
package com.raldarix.yundiangong.fragment;

import com.raldarix.baselibrary.data.SessionStore;

public abstract class BaseFragment extends com.raldarix.baselibrary.BaseFragment {
    protected BaseFragment(int resId) {
        super(resId);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
	protected void loadData() {
		
	}

    /**
     * 是否是同一职务
     */
    protected boolean isSamePosition(String position) {
        // Compares against the position of the user held in the session store; calling it with a
        // null position throws.
        return position.equals(SessionStore.getInstance(getContext()).getUser().getPosition());

    }
}
