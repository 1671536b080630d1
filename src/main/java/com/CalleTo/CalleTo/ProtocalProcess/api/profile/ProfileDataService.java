package com.CalleTo.CalleTo.ProtocalProcess.api.profile;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.ProfileResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The lists of a user's profile page. */
public class ProfileDataService extends ProtocolRequest {

    public ProfileDataService(Context context) {
        super(context);
    }

    /** One page (10) of the deals the user disclosed, newest first. */
    public void getUserDisclosures(String userId, int page, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        get("profile/disclosures", params, ProfileResponse.class, listener, extra);
    }
}
