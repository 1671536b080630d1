package app.analytics;

import com.CalleTo.CalleTo.ProtocalProcess.Api.LogResponse;

import nm.a_2;
import nm.o_2;

import okhttp3.RequestBody;

import ph.i_2;

/**
 * Endpoint that receives the impression batches built by LogUploader.
 */
public interface LogApi {
    @o_2("/appapi/Log/impression")
    i_2<LogResponse> postImpression(@a_2 RequestBody body);
}
