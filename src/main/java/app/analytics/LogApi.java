/*
 * Retrofit definition of the impression upload, a POST with a raw request body returning an
 * Observable.
 */
package app.analytics;

import com.CalleTo.CalleTo.ProtocalProcess.Api.LogResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

public interface LogApi {
    @POST("/appapi/Log/impression")
    Observable<LogResponse> postImpression(@Body RequestBody body);
}
