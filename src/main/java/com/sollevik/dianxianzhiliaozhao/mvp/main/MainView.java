/*
 * MainPresenter's callbacks: loading around each request, then the model or the error message.
 */
package com.sollevik.dianxianzhiliaozhao.mvp.main;

public interface MainView {
    void getDataSuccess(MainModel model);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
