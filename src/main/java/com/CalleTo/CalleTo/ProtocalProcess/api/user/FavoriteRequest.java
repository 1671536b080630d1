package com.CalleTo.CalleTo.ProtocalProcess.api.user;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.response.UserListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.user.response.UserProfileResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** Users: a profile, following a user, the top authors. */
public class FavoriteRequest extends ProtocolRequest {

    public FavoriteRequest(Context context) {
        super(context);
    }

    /** The user with their counts and whether the logged-in user follows them. */
    public void fetchUserProfile(String userId, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        get("user/profile", params, UserProfileResponse.class, listener, extra);
    }

    /** The logged-in user follows (follow true) or unfollows the user. */
    public void follow(String userId, boolean follow, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("follow", String.valueOf(follow));
        post("user/follow", params, ApiResult.class, listener, extra);
    }

    /** The community's top authors, most liked first. */
    public void fetchTopUsers(ProtocolListener listener, Object extra) {
        get("user/top", null, UserListResponse.class, listener, extra);
    }
}
