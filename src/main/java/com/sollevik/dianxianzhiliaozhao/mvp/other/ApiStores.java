/*
 * Declares the new API's GET requests for Retrofit. Each @Query parameter becomes part of the
 * query string, and each reply is parsed into MainModel.
 */
package com.sollevik.dianxianzhiliaozhao.mvp.other;

import com.sollevik.dianxianzhiliaozhao.mvp.main.MainModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/** The new API's article requests, relative to HttpConstants.HOST. */
public interface ApiStores {
    /**
     * With baseUrl HOST, page "1" and size "10" resolve to HOST +
     * "article/list?page=1&pagesize=10".
     */
    @GET("article/list")
    Observable<MainModel> complexList(@Query("page") String page, @Query("pagesize") String pageSize);

    @GET("article/category")
    Observable<MainModel> categoryList(@Query("gid") String gid, @Query("gtitle") String gtitle,
                                       @Query("page") String page, @Query("pagesize") String pageSize);

    @GET("qa/list")
    Observable<MainModel> qadetailList(@Query("aid") String aid, @Query("page") String page, @Query("pagesize") String pageSize);
}
