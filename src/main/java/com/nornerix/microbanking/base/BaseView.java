/*
 * Calls a presenter makes on its screen to show progress, report errors and signal a failed access
 * token.
 */
package com.nornerix.microbanking.base;

/**
 * What every MVP view offers its presenter T.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void showProgress(String title, String msg);

    void hideProgress();

    void showErrorMsg(String title, String msg);

    /** isExpired true means the session token has expired. */
    void accessTokenFailed(boolean isExpired);
}
