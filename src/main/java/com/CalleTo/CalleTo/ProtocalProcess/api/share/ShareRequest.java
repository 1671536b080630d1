/*
 * Posts one share report built from a ShareInfo.SharePlatform. The item's type, its three ids and
 * the platform name go to share/add, with ShareResponse as the reply type.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.share;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.share.ShareInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;

/** Reports a finished share of an item to the server, which answers the item's share count. */
public class ShareRequest extends ProtocolRequest {

    public ShareRequest(Context context) {
        super(context);
    }

    /**
     * platform must be non-null, since each of its getters is called before anything is sent.
     */
    public void report(ShareInfo.SharePlatform platform, ProtocolListener listener, Object extra) {
        // All five values are put as the getters return them, null included, which HashMap
        // accepts.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", platform.getType());
        params.put("dealId", platform.getDealId());
        params.put("postId", platform.getPostId());
        params.put("guideId", platform.getGuideId());
        params.put("platform", platform.getPlatform());
        post("share/add", params, ShareResponse.class, listener, extra);
    }
}
