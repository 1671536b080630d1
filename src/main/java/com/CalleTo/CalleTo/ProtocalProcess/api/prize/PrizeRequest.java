/*
 * Fetches the user's prizes: getPrizes sends a get to "prize/list" with no parameters, and the
 * reply parses into PrizesResponse. Its responseData holds one Data with a list of Prize. The
 * reply types are nested here, so the request and the shape of its reply live in one class.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.prize;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.List;

/** The gift cards and coupons the user got from prize exchanges. */
public class PrizeRequest extends ProtocolRequest {

    public PrizeRequest(Context context) {
        super(context);
    }

    public void getPrizes(ProtocolListener listener, Object extra) {
        get("prize/list", null, PrizesResponse.class, listener, extra);
    }

    public static class PrizesResponse extends BaseResponse {
        /**
         * Null until set.
         */
        private Data responseData;

        public Data getResponseData() {
            return responseData;
        }

        public void setResponseData(Data responseData) {
            this.responseData = responseData;
        }
    }

    public static class Data {
        private List<Prize> prizes;

        public List<Prize> getPrizes() {
            return prizes;
        }

        public void setPrizes(List<Prize> prizes) {
            this.prizes = prizes;
        }
    }

    /** A gift card or coupon: its name and the code to use it. */
    public static class Prize {
        /**
         * name and code are plain public fields with no accessors.
         */
        public String name;
        public String code;
    }
}
