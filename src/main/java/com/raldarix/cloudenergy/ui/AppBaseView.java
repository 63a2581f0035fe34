/*
 * Abstract BasePresenter with no state or members of its own.
 */
package com.raldarix.cloudenergy.ui;

import com.raldarix.baselibrary.BasePresenter;

public abstract class AppBaseView implements BasePresenter {

    public AppBaseView() {
    }

}
