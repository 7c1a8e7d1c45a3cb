/*
 * Gives presenters a shared Retrofit client and a CompositeSubscription of their own.
 * addSubscription runs a request on the io scheduler, delivers it on the main thread and records
 * the subscription. detachView clears the view and unsubscribes every recorded request, so no
 * callback reaches a destroyed view.
 */
package com.sollevik.dianxianzhiliaozhao.mvp.other;

import com.sollevik.dianxianzhiliaozhao.app.constans.HttpConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the requests it started; results are delivered on the main thread until
 * detachView().
 */
public class BasePresenter<V> {
    /**
     * Static, so one client is built when the class loads and every presenter shares it. HOST ends
     * in a slash, which Retrofit requires of a base URL.
     */
    protected static final ApiStores apiStores = new Retrofit.Builder()
            .baseUrl(HttpConstants.HOST)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build().create(ApiStores.class);
    public V mvpView;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
        // Once unsubscribed, a CompositeSubscription unsubscribes anything added later right away,
        // so requests made after detaching never deliver.
        compositeSubscription.unsubscribe();
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
