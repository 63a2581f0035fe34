package com.raldarix.baselibrary;

import android.content.Context;

/**
 * View contract that accepts its presenter of type T and exposes a Context.
 */
public interface BaseView<T extends BasePresenter> {

    public void setPresenter(T presenter);

    public Context getContext();

}
