/*
 * Turns a MainView's data requests into ApiStores calls. Each public method builds the matching
 * request and hands it to load. load shows the loading state and subscribes through BasePresenter,
 * so the work runs on the io scheduler and results arrive on the main thread. It then reports the
 * parsed MainModel or the error message back to the view.
 */
package com.sollevik.dianxianzhiliaozhao.mvp.main;

import com.sollevik.dianxianzhiliaozhao.mvp.other.BasePresenter;

import rx.Observable;
import rx.Subscriber;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        // The view is attached in the constructor, so mvpView is set before any request is made.
        attachView(view);
    }

    /** The plain article list. */
    public void complexRetrofitRxjava(String pageNo, String pageSize) {
        load(apiStores.complexList(pageNo, pageSize));
    }

    /** The articles of one category. */
    public void complexRetrofitRxjava(String gid, String gtitle, String pageNo, String pageSize) {
        load(apiStores.categoryList(gid, gtitle, pageNo, pageSize));
    }

    /** The questions and answers of one article. */
    public void getQadetailRetrofitRxjava(String aid, String pageNo, String pageSize) {
        load(apiStores.qadetailList(aid, pageNo, pageSize));
    }

    private void load(Observable<MainModel> observable) {
        mvpView.showLoading();
        addSubscription(observable, new Subscriber<MainModel>() {
            @Override
            public void onNext(MainModel model) {
                // One request emits one MainModel; onCompleted follows and hides the loading
                // state.
                mvpView.getDataSuccess(model);
            }

            @Override
            public void onError(Throwable e) {
                mvpView.getDataFail(e.getMessage());
                // RxJava calls either onError or onCompleted, never both, so the loading state
                // must also be hidden here.
                mvpView.hideLoading();
            }

            @Override
            public void onCompleted() {
                mvpView.hideLoading();
            }
        });
    }
}
