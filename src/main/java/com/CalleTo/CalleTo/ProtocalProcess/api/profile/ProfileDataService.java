package com.CalleTo.CalleTo.ProtocalProcess.api.profile;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.DisclosureListResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.DisclosureResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.profile.response.ProfileResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.util.HashMap;
import java.util.Map;

/** The lists of a user's profile page. */
public class ProfileDataService extends ProtocolRequest {

    /** Whose disclosures loadMyDisclosureList asks for; empty for the logged-in user's. */
    private String userId = "";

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

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    /** A page of the disclosures the logged-in user favourited. */
    public void loadDisclosureList(int page, int pageSize, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        get("disclosure/favorites", params, DisclosureListResponse.class, listener, extra);
    }

    /** A page of a user's own disclosures in a review state (nonreviewed, published, block; empty for all). */
    public void loadMyDisclosureList(int page, int pageSize, String state, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("state", state);
        params.put("userId", userId);
        get("disclosure/mine", params, DisclosureListResponse.class, listener, extra);
    }

    /** Sends a new disclosure (a deal's title and link) for review. */
    public void submitDisclosure(String title, String link, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("link", link);
        post("disclosure/submit", params, DisclosureResponse.class, listener, extra);
    }

    public void loadDisclosure(String id, ProtocolListener listener, Object extra) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        get("disclosure/detail", params, DisclosureResponse.class, listener, extra);
    }
}
