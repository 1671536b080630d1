/*
 * Stand-in server area (see StandInServer) of issue 7: share reports (share/add), the Black
 * Friday hub, stores and store details (bf/*) and the names offered for an @-share (atwe/list).
 */
package server;

import com.alibaba.fastjson.JSONObject;

class BfArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("share/add", this::addShare);
    }

    /** Stores a share of an item (type + dealId/postId/guideId) and answers the item's share count. */
    private Object addShare(StandInServer.Call call) {
        JSONObject share = new JSONObject();
        share.put("type", call.param("type", ""));
        share.put("id", call.param("dealId", call.param("postId", call.param("guideId", ""))));
        share.put("platform", call.param("platform", ""));
        share.put("userId", call.userId());
        server.list("shares").add(share);
        int count = 0;
        for (Object o : server.list("shares")) {
            JSONObject s = (JSONObject) o;
            if (share.getString("type").equals(s.getString("type")) && share.getString("id").equals(s.getString("id"))) {
                count++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("shareNum", count);
        return data;
    }
}
