/*
 * Stand-in server area (see StandInServer): push alerts and rules, rule categories, the user's
 * messages and unread counts, push token and hot-push registration, and the analytics and
 * impression logs the app uploads (stored as received), the user's prizes.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

class PushArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("push/alerts", this::alerts);
        server.route("push/alert/delete", this::deleteAlert);
        server.route("push/alerts/read_all", call -> setAlerts(call, false));
        server.route("push/alerts/delete_all", call -> setAlerts(call, true));
        server.route("push/subscriptions", this::subscriptions);
        server.route("push/subscription/save", this::saveSubscription);
        server.route("push/token", call -> store(call, "pushTokens", "type", "token"));
        server.route("push/hot", call -> store(call, "pushHot", "enabled"));
        server.route("category/list", call -> data("categories", server.list("pushCategories")));
        server.route("message/list", this::messages);
        server.route("message/clear", this::clearMessages);
        server.route("notice/count", this::noticeCount);
        server.route("prize/list", call -> data("prizes", owned("pushPrizes", call.requireUser())));
        server.route("log/addLog", call -> log(call, "analyticsLogs"));
        server.route("appapi/Log/impression", call -> log(call, "impressionLogs"));
    }

    private static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }

    /** The items of a stored list that belong to the user (none for a guest). */
    private List<Object> owned(String list, String userId) {
        List<Object> items = new ArrayList<Object>();
        for (Object o : server.list(list)) {
            if (userId != null && userId.equals(((JSONObject) o).getString("userId"))) {
                items.add(o);
            }
        }
        return items;
    }

    /** A page of the caller's alerts; a guest has none. */
    private Object alerts(StandInServer.Call call) {
        return data("deals", StandInServer.page(owned("pushAlerts", call.userId()), call));
    }

    private Object deleteAlert(StandInServer.Call call) throws StandInServer.ApiError {
        for (Object o : owned("pushAlerts", call.requireUser())) {
            if (((JSONObject) o).getString("id").equals(call.param("id", ""))) {
                server.list("pushAlerts").remove(o);
                return null;
            }
        }
        throw new StandInServer.ApiError(1, "没有这条推送 / No such alert");
    }

    /** Marks all the caller's alerts read, or deletes them all. */
    private Object setAlerts(StandInServer.Call call, boolean delete) throws StandInServer.ApiError {
        for (Object o : owned("pushAlerts", call.requireUser())) {
            if (delete) {
                server.list("pushAlerts").remove(o);
            } else {
                ((JSONObject) o).put("read", true);
            }
        }
        return null;
    }

    private Object subscriptions(StandInServer.Call call) throws StandInServer.ApiError {
        return data("subscriptions", owned("pushRules", call.requireUser()));
    }

    /** Creates a rule, or changes the caller's rule "id". */
    private Object saveSubscription(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        if (call.param("keyword", "").trim().isEmpty()) {
            throw new StandInServer.ApiError(2, "请输入关键词 / Enter a keyword");
        }
        JSONObject rule = null;
        for (Object o : owned("pushRules", userId)) {
            if (((JSONObject) o).getString("id").equals(call.param("id", ""))) {
                rule = (JSONObject) o;
            }
        }
        if (rule == null) {
            rule = new JSONObject();
            rule.put("id", UUID.randomUUID().toString());
            rule.put("userId", userId);
            server.list("pushRules").add(rule);
        }
        rule.put("keyword", call.param("keyword", ""));
        rule.put("store", call.param("store", rule.getString("store")));
        rule.put("store_name", call.param("store_name", rule.getString("store_name")));
        rule.put("category", call.param("category", ""));
        rule.put("category_name", call.param("category_name", ""));
        return subscriptions(call);
    }

    /** Stores the caller's value under the given keys (one entry a user). */
    private Object store(StandInServer.Call call, String list, String... keys) throws StandInServer.ApiError {
        // a device also registers its push token after its user logged out (no user then)
        String userId = "pushTokens".equals(list) ? call.userId() : call.requireUser();
        server.list(list).removeAll(owned(list, userId));
        JSONObject entry = new JSONObject();
        entry.put("userId", userId);
        for (String key : keys) {
            entry.put(key, call.param(key, ""));
        }
        server.list(list).add(entry);
        return null;
    }

    /** Messages of one type ("like", "fan"), or without type the others; plus the unread fan and like counts. */
    private Object messages(StandInServer.Call call) throws StandInServer.ApiError {
        String type = call.param("type", "");
        List<Object> items = new ArrayList<Object>();
        int fans = 0;
        int likes = 0;
        for (Object o : owned("messages", call.requireUser())) {
            JSONObject message = (JSONObject) o;
            String itemType = message.getString("type");
            boolean unread = !message.getBooleanValue("read");
            fans += "fan".equals(itemType) && unread ? 1 : 0;
            likes += "like".equals(itemType) && unread ? 1 : 0;
            if (type.isEmpty() ? !"fan".equals(itemType) && !"like".equals(itemType) : type.equals(itemType)) {
                items.add(message);
            }
        }
        JSONObject data = data("messages", StandInServer.page(items, call));
        data.put("fanNum", String.valueOf(fans));
        data.put("likeNum", String.valueOf(likes));
        return data;
    }

    /** Deletes the caller's messages of one type, or all of them. */
    private Object clearMessages(StandInServer.Call call) throws StandInServer.ApiError {
        String type = call.param("type", "");
        for (Object o : owned("messages", call.requireUser())) {
            if (type.isEmpty() || type.equals(((JSONObject) o).getString("type"))) {
                server.list("messages").remove(o);
            }
        }
        return null;
    }

    /** Unread counts of the caller: alerts, messages (fans and likes apart) and their total. */
    private Object noticeCount(StandInServer.Call call) throws StandInServer.ApiError {
        String userId = call.requireUser();
        int alerts = 0;
        for (Object o : owned("pushAlerts", userId)) {
            alerts += ((JSONObject) o).getBooleanValue("read") ? 0 : 1;
        }
        int messages = 0;
        int fans = 0;
        for (Object o : owned("messages", userId)) {
            JSONObject message = (JSONObject) o;
            if (!message.getBooleanValue("read")) {
                fans += "fan".equals(message.getString("type")) ? 1 : 0;
                messages += "fan".equals(message.getString("type")) ? 0 : 1;
            }
        }
        JSONObject data = new JSONObject();
        data.put("alertCount", String.valueOf(alerts));
        data.put("newActivityCount", "0");
        data.put("newMessageCount", String.valueOf(messages));
        data.put("newFollowed", String.valueOf(fans));
        data.put("count", String.valueOf(alerts + messages + fans));
        data.put("hasRedDot", false);
        return data;
    }

    /** Keeps a log upload as received, with its user. */
    private Object log(StandInServer.Call call, String list) {
        JSONObject entry = new JSONObject();
        entry.put("userId", call.userId());
        entry.put("body", call.body != null ? call.body : new JSONObject(new HashMap<String, Object>(call.params)));
        server.list(list).add(entry);
        return null;
    }
}
