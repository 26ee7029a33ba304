/*
 * Setup and teardown calls that each MVP presenter must implement.
 */
package com.nornerix.microbanking.base;

/**
 * Lifecycle hooks every MVP presenter offers.
 */
public interface BasePresenter {

    void initToolbar();

    void initViews();

    void onDestroy();
}
