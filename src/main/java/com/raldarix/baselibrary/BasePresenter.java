package com.raldarix.baselibrary;

/**
 * Presenter contract whose single start() method serves as the type bound for BaseView.
 */
public interface BasePresenter {
    void start();
}
