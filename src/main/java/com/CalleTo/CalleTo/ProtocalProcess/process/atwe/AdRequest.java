/*
 * send issues a GET to atwe/list with no parameters and asks for AtWeProtocol.AtWeResponse as the
 * reply class, whose responseData is a plain list of names.
 */
package com.CalleTo.CalleTo.ProtocalProcess.process.atwe;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.mb.library.ui.core.internal.ProtocolListener;

/** The names offered for an "@" share to Weibo. */
public class AdRequest extends ProtocolRequest {

    public AdRequest(Context context) {
        super(context);
    }

    public void send(ProtocolListener listener, Object extra) {
        get("atwe/list", null, AtWeProtocol.AtWeResponse.class, listener, extra);
    }
}
