/*
 * Declares the HTTP endpoints for single-product data as a Retrofit interface, so Retrofit
 * generates the implementation and each method describes one request. Every method returns an
 * RxJava 3 Observable, so the Retrofit instance that creates this interface needs an RxJava 3 call
 * adapter. Reads are GET calls that take their filters from a query map the caller builds, and
 * @Path places spId or aggId into the URL. Only the home-order and recommend-list calls send the
 * x-dm-ab-scene header. Writes take a raw OkHttp RequestBody, so the caller serializes the payload
 * and chooses its media type. Each path starts with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path the base URL carries.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Api.singleproduct;

import com.CalleTo.CalleTo.ProtocalProcess.Api.LogResponse;

import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Single Product API 接口定义
 */
public interface SingleProductApi {

    /**
     * 首页加载配置项
     */
    @GET("/api/deal-sp/v2/area/home/order")
    Observable<HomeOrderResponse> loadHomeOrder(@Header("x-dm-ab-scene") String scene);

    /**
     * 获取入口配置
     */
    @GET("/api/deal-sp/v2/area/entrances")
    Observable<EntrancesResponse> loadEntrances();

    /**
     * 推荐类型Sp List
     */
    @GET("/api/deal-sp/v2/area/recommend-list")
    Observable<SpListResponse> loadRecommendList(@Header("x-dm-ab-scene") String scene, @QueryMap Map<String, Object> params);

    /**
     * 猜你喜欢Sp List
     */
    @GET("/api/deal-sp/v2/area/guessLike-spList")
    Observable<SpListResponse> loadGuessLikeSps(@QueryMap Map<String, Object> params);

    /**
     * 相似Sp List
     */
    @GET("/api/deal-sp/v2/area/{spId}/similar")
    Observable<SpListResponse> loadSimilarSps(@Path("spId") String spId, @QueryMap Map<String, Object> params);

    /**
     * 历史Sp List
     */
    @GET("/api/deal-sp/v2/area/history-spList")
    Observable<SpListResponse> loadHistorySps(@QueryMap Map<String, Object> params);

    /**
     * 偏好Sp List
     */
    @GET("/api/deal-sp/v2/area/preference-spList")
    Observable<SpListResponse> loadPreferenceSps(@QueryMap Map<String, Object> params);

    /**
     * 查看聚合页基本信息
     */
    @GET("/api/deal-sp/v2/area/{aggId}/aggInfo")
    Observable<AggInfoResponse> loadAggInfo(@Path("aggId") String aggId);

    /**
     * 聚合页筛选列表
     */
    @GET("/api/deal-sp/v2/area/agg/filter/list")
    Observable<AggFilterListResponse> loadAggFilterList(@QueryMap Map<String, Object> params);

    /**
     * 获取筛选条件
     */
    @GET("/api/deal-sp/v2/area/filter-conditions")
    Observable<FilterConditionsResponse> loadFilterConditions(@QueryMap Map<String, Object> params);

    /**
     * 根据条件获取Sp列表
     */
    @GET("/api/deal-sp/v2/area/conditions-spList")
    Observable<SpListResponse> loadConditionsSps(@QueryMap Map<String, Object> params);

    /**
     * 根据条件查询条数
     */
    @GET("/api/deal-sp/v2/area/conditions-spList-count")
    Observable<ConditionsSpCountResponse> loadConditionsSpCount(@QueryMap Map<String, Object> params);

    /**
     * 自动标签数据
     */
    @GET("/api/deal-sp/v3/area/auto-tag/info")
    Observable<TagSpInfoResponse> loadAutoTagInfo(@QueryMap Map<String, Object> params);

    /**
     * 自定义标签数据
     */
    @GET("/api/deal-sp/v3/area/tag-info/user-defined")
    Observable<UserDefinedTagInfoResponse> loadUserDefinedTagInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取Tag聚合下的单品信息
     */
    @GET("/api/deal-sp/v2/area/tag/agg/sp/info")
    Observable<TagSpInfoResponse> loadTagAggSpInfo(@QueryMap Map<String, Object> params);

    /**
     * 获取Single详情相关Sp列表
     */
    @GET("/api/deal-sp/v2/area/{spId}/details-sps")
    Observable<SpDetailsSpsResponse> loadDetailSps(@Path("spId") String spId, @QueryMap Map<String, Object> params);

    /**
     * 获取Single的基本信息
     */
    @GET("/api/deal-sp/v2/area/{spId}/details")
    Observable<SpDetailResponse> loadSpDetails(@Path("spId") String spId, @QueryMap Map<String, Object> params);


    /**
     * 根据url获取Single的信息
     */
    @GET("/api/sp/v1/oc/info/by-url")
    Observable<SpDetailResponse> loadSpInfoByUrl(@Query("url") String url);


    //————————————  收藏相关 ————————————-

    /**
     * 收藏某个Single
     */
    @POST("/api/sp/v1/oc/sp/collect")
    Observable<SpDetailResponse> collectSp(@Body RequestBody body);

    /**
     * Posts the caller's RequestBody unchanged to the update endpoint and decodes the reply as
     * SpDetailResponse, the same response type the collect call uses. Nothing here checks the
     * body, so its format rests entirely on the caller.
     */
    @POST("/api/sp/v1/oc/sp/update")
    Observable<SpDetailResponse> updateSp(@Body RequestBody  body);



    /**
     * Sends a PUT with spId placed into the path, which Retrofit URL-encodes by default, along
     * with the caller's body. Unlike the collect and update calls it decodes the reply as
     * LogResponse, so callers get no product detail back from it.
     */
    @PUT("/api/deal-sp/v2/area/add-favorite/{spId}")
    Observable<LogResponse> addFavorite(@Path("spId") String spId, @Body RequestBody body);



    /**
     * 替换检查
     */
    @GET("/api/sp/v1/oc/sp/replace/check")
    Observable<SpDetailResponse> checkReplace(@Query("spId") String spId);

    /**
     * 分类热门榜单
     */
    @GET("/api/deal-sp/v3/area/category-hot/list")
    Observable<CategoryHotListResponse> loadCategoryHotList(@QueryMap Map<String, Object> params);

    /**
     * 热品榜
     */
    @GET("/api/deal-sp/v3/area/surges")
    Observable<SpListResponse> loadSurges(@QueryMap Map<String, Object> params);


}
