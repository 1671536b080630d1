/*
 * Builds analytics events as JSON and posts each one to the server's log/addLog path. Each event
 * carries className and name at the top level and a value object with the event fields, with
 * optional data and extra objects nested inside value. The map-based methods funnel into
 * trackEvent, which adds userId when a session is logged in, adds a lang code, strips null entries
 * and wraps the maps in a JSONObject. The JSON-based methods assemble the same className, name and
 * value shape by hand. Every logging method ends in sendLog, and A/B test info is flattened into
 * extra.abtest by toJsonFields.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.CalleTo.CalleTo.ProtocalProcess.Api.AbTestInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Api.ApiResponse;
import com.CalleTo.CalleTo.ProtocalProcess.Api.BaseApiTracker;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;

import network.EmptyCallback;
import network.RequestCallback;
import com.CalleTo.base.ServerConfig;

import request.JsonRequest;

import search.SearchClickInfo;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker extends BaseApiTracker {

    /**
     * String values written into payloads below: ad and recommendations as fromObj, localAd as
     * ad_type. They are public static and not final, so an assignment anywhere changes every later
     * payload that reads them.
     */
    public static String titleImg = "title_img";
    public static String titleLink = "title_link";
    public static String dealContent = "deal_content";
    public static String txtImgButton = "txt_img_button";
    public static String buyButton = "buy_button";
    public static String recommendations = "recommendations";
    public static String box = "box";
    public static String buttonEnter = "button_enter";
    public static String associate = "associate";
    public static String history = "history";
    public static String ad = "ad";
    public static String localAd = "local_ad";
    public static String banner = "banner";

    /**
     * The context given here is kept by BaseApiTracker and is read later by sendLog and by the
     * lang lookups that take a context.
     */
    public AnalyticsTracker(Context context) {
        super(context);
    }


    /**
     * Sends nothing when value is null or has no entries; otherwise logs fr.app/active with no
     * callback.
     */
    public void logAppActive(@Nullable Map<String, Object> value, @Nullable Map<String, Object> data) {
        if (value != null && value.size() != 0) {
            logEvent("fr.app", "active", value, data, null, null);
        }
    }

    /**
     * Same as logDealRead without A/B test info, so the event carries no extra object.
     */
    public void logRead(@NonNull Map<String, Object> value, @Nullable Map<String, Object> data) {
        logDealRead(value, data, null);
    }

    /**
     * An empty value map ends the call with nothing sent. A/B info, when present, becomes
     * extra.abtest, a JSONObject of its fields.
     */
    public void logDealRead(@NonNull Map<String, Object> value, @Nullable Map<String, Object> data,
                            AbTestInfo abTestInfo) {
        if (value.isEmpty()) {
            return;
        }
        Map<String, Object> extra =null;
        if (abTestInfo!=null) {
            extra = new ArrayMap<>(1);
            extra.put("abtest",toJsonFields(abTestInfo));
        }
        trackEvent("fr.hot_deal", "read", value, data, extra, null, null);
    }

    /**
     * Unlike logDealRead there is no empty check, so an empty value still sends a deal_view event,
     * because trackEvent always adds lang.
     */
    public void logDealView(@NonNull Map<String, Object> value, @Nullable Map<String, Object> data,
                            AbTestInfo abTestInfo) {
        Map<String, Object> extra;
        if (abTestInfo != null) {
            extra = new ArrayMap<>(1);
            extra.put("abtest", toJsonFields(abTestInfo));
        } else {
            extra = null;
        }
        trackEvent("fr.hot_deal", "deal_view", value, data, extra, null, null);
    }

    /**
     * An empty value map sends nothing.
     */
    public void logCommentListView(@NonNull Map<String, Object> value, @Nullable Map<String, Object> data) {
        if (value.isEmpty()) {
            return;
        }
        logEvent("fr.hot_deal", "comment_list_view", value, data, null, null);
    }

    /**
     * The caller's extra map is passed through unchanged, and trackEvent drops it when it is null
     * or holds only null values.
     */
    public void logUgcPageView(@NonNull Map<String, Object> value, @Nullable Map<String, Object> data,
                               @Nullable Map<String, Object> extra) {
        if (value.isEmpty()) {
            return;
        }
        trackEvent("fr.ugc", "page_view", value, data, extra, null, null);
    }

    /**
     * Sends through trackEvent with no extra object; value and data may be null.
     */
    public void logEvent(@NonNull String className, @NonNull String name, @Nullable Map<String, Object> value,
                         @Nullable Map<String, Object> data, @Nullable RequestCallback callback, @Nullable Object tag) {
        trackEvent(className, name, value, data, null, callback, tag);
    }

    /**
     * A null value gets a fresh map. Otherwise the caller's map is written to, so fromPage,
     * fromObj and rip stay in it after the call.
     */
    public void logSourceEvent(@NonNull String className, @NonNull String name, @Nullable String fromPage,
                               @Nullable String fromObj, @Nullable String rip, @Nullable Map<String, Object> value,
                               @Nullable Map<String, Object> data, @Nullable RequestCallback callback,
                               @Nullable Object tag) {
        Map<String, Object> map;
        if (value == null) {
            map = new ArrayMap<>();
        } else {
            map = value;
        }
        // fromPage and fromObj are put even when null; trackEvent's null stripping then leaves
        // them out of the payload.
        map.put("fromPage", fromPage);
        map.put("fromObj", fromObj);
        if (!TextUtils.isEmpty(rip)) {
            map.put("rip", rip);
        }
        trackEvent(className, name, map, data, null, callback, tag);
    }

    /**
     * Passes a null rip, so no rip key is written.
     */
    public void logSourceEvent(@NonNull String className, @NonNull String name, @Nullable String fromPage,
                               @Nullable String fromObj, @Nullable Map<String, Object> value,
                               @Nullable Map<String, Object> data, @NonNull RequestCallback callback,
                               @Nullable Object tag) {
        logSourceEvent(className, name, fromPage, fromObj, null, value, data, callback, tag);
    }

    /**
     * Mutates the caller's value map: it gains userId, lang, data and extra, and loses any null
     * entries. For example value {"dealId":"7"} with data {"k":null} sends value with dealId and
     * lang only, because data is emptied by the strip and is not attached.
     */
    public void trackEvent(@NonNull String className, @NonNull String name, @Nullable Map<String, Object> value,
                           @Nullable Map<String, Object> data, @Nullable Map<String, Object> extra,
                           @Nullable RequestCallback callback, @Nullable Object tag) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("className", className);
        map.put("name", name);
        if (value == null) {
            value = new ArrayMap<>();
        }
        // userId is added only while a session is logged in, so anonymous events carry no userId
        // key.
        if (UserSession.isLoggedIn()) {
            value.put("userId", UserSession.getUserId());
        }
        value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");
        // value is attached to map before data and extra are added to it, but map holds the same
        // map object, so the later additions still reach the JSON. value is never empty here,
        // since lang was just put, so the value key is always present.
        putIfNotEmpty("value", value, map);
        putIfNotEmpty("data", data, value);
        putIfNotEmpty("extra",extra,value);
        // The JSONObject is built only after all nesting is done, so it sees the final contents of
        // the nested maps.
        JSONObject json = new JSONObject(map);
        sendLog(json, callback, tag);
    }

    // Drops null values from the map and stores it under key in target if anything is left.
    private void putIfNotEmpty(@NonNull String key,
                               @Nullable Map<String, Object> map, @NonNull Map<String, Object> target) {
        // Removes through the iterator, which edits the source map in place while looping; a map
        // with only null values ends up empty and is not stored.
        if (map != null) {
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                if (Objects.isNull(iterator.next().getValue())) {
                    iterator.remove();
                }
            }
            if (!map.isEmpty()) {
                target.put(key, map);
            }
        }
    }

    /**
     * Posts to log/addLog under the configured base URL and hands the request to the inherited
     * request method with ApiResponse as the response type.
     */
    private void sendLog(JSONObject json, RequestCallback callback, Object tag) {
        JsonRequest request = new JsonRequest(context,
                ServerConfig.getBaseUrl(), "log/addLog", json, tag);
        // A null callback is replaced with EmptyCallback, so request always receives a callback
        // object.
        if (callback == null) {
            callback = new EmptyCallback();
        }
        request(callback, request, ApiResponse.class);
    }

    // Copies all declared fields of the object into a JSONObject via reflection.
    public static JSONObject toJsonFields(Object entity) {
        JSONObject jsonObject = new JSONObject();
        // getDeclaredFields returns only the fields declared on the entity's own class, static
        // ones included; superclass fields are not copied.
        Field[] fields = entity.getClass().getDeclaredFields();
        try {
            int i = 0;
            while (i < fields.length) {
                Object value;
                String fieldName = fields[i].getName();
                // Needed to read private fields; without it get throws and the loop stops.
                fields[i].setAccessible(true);
                value = fields[i].get(entity);
                // With org.json, putting a null value removes the key, so null fields do not
                // appear in the result.
                jsonObject.put(fieldName, value);
                i++;
            }
        } catch (Exception e) {
        }
        // The first exception ends the loop, and the fields copied before it are returned; a null
        // entity also lands here and yields an empty object.
        return jsonObject;
    }

    /**
     * Builds a new tracker for each call, for callers that hold only a Context.
     */
    public static void logEvent(@NonNull Context context, @NonNull String className, @NonNull String name, @Nullable Map<String, Object> value,
                                @Nullable Map<String, Object> data, RequestCallback callback, @Nullable Object tag) {
        new AnalyticsTracker(context).logEvent(className, name, value, data, callback, tag);
    }

    /**
     * Same as logHotPushReading without a rip_value.
     */
    public void logHotPush(String fromObj, String dealId, String id) {
        logHotPushReading(fromObj, dealId, id, null);
    }

    /**
     * The fromObj argument is sent as type and id as fromPage. rip_value is added only when
     * non-empty, and null dealId or type values are dropped by trackEvent.
     */
    public void logHotPushReading(String fromObj, String dealId, String id, String rip_value) {
        Map<String, Object> value = new ArrayMap<>();
        value.put("type", fromObj);
        value.put("dealId", dealId);
        value.put("fromPage", id);
        if (!TextUtils.isEmpty(rip_value)) {
            value.put("rip_value", rip_value);
        }
        logEvent("fr.hot_deal", "hot_push_reading_leadin", value, null, null, null);
    }

    /**
     * Builds the same className, name and value envelope as trackEvent but with a fixed set of
     * value fields and no extra. Null fields are stripped by putIfNotEmpty.
     */
    public void logDealItem(String className, String name, String dealId, String fromPage, String fromObj, String itemId, Map<String, Object> data, RequestCallback callback, Object tag) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("className", className);
        map.put("name", name);

        Map<String, Object> value = new ArrayMap<>();
        if (UserSession.isLoggedIn()) {
            value.put("userId", UserSession.getUserId());
        }
        value.put("dealId", dealId);
        value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");
        value.put("fromPage", fromPage);
        value.put("fromObj", fromObj);
        value.put("itemId", itemId);

        putIfNotEmpty("data", data, value);

        // data is nested into value before value is attached, and value always keeps lang, so the
        // value key is always written.
        putIfNotEmpty("value", value, map);

        JSONObject json = new JSONObject(map);
        sendLog(json, callback, tag);
    }

    public void logHomeEvent(String className, String id, String rip_position, String rip_value, String biz_code,
                             String opType, String ad_type, String category_value, boolean advertiser,
                             AbTestInfo abTestInfo) {
        // Builds the JSON directly instead of using trackEvent. AbTestInfo is flattened with
        // toJsonFields here, as in the map-based paths.
        JSONObject json = new JSONObject();
        // A JSONException is printed and the partly built json is still sent below.
        try {
            json.put("className", className);
            json.put("name", "event");
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");
            value.put("id", id);
            value.put("fromPage", "home_list");
            // Any biz_code other than deal, null included, marks the event with fromObj ad.
            if (!"deal".equals(biz_code)) {
                value.put("fromObj", ad);
            }
            value.put("rip", "home_list");
            value.put("rip_position", rip_position);
            value.put("rip_value", rip_value);
            value.put("op_type", opType);
            // sp_subject is reported as sp; for example biz_code sp_subject gives type sp, fromObj
            // ad and a data block, while biz_code deal gives type deal with no fromObj and no
            // data.
            String type = TextUtils.equals(biz_code, "sp_subject") ? "sp" : biz_code;
            value.put("type", type);
            if (!"deal".equals(type)) {
                JSONObject data = new JSONObject();
                data.put("ad_type", ad_type);
                data.put("category_value", category_value);
                data.put("is_advertiser", advertiser);
                value.put("data", data);
            }
            if (abTestInfo!=null) {
                JSONObject extra = new JSONObject();
                extra.put("abtest",toJsonFields(abTestInfo));
                value.put("extra",extra);
            }
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends without a callback, so sendLog supplies an EmptyCallback.
        sendLog(json, null, null);
    }

    /**
     * value must be non-null because it is written to directly; the caller's JSONObject gains
     * userId, lang, data and extra.
     */
    public void logDealAdClick(JSONObject value, JSONObject data, AbTestInfo abTestInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("className", "fr.hot_deal");
            json.put("name", "deal_ad_click");

            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");

            // A null data removes the key rather than storing null.
            value.put("data", data);

            if (abTestInfo!=null) {
                JSONObject extra = new JSONObject();
                extra.put("abtest",toJsonFields(abTestInfo));
                value.put("extra",extra);
            }
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, null, null);
    }

    /**
     * Same shape as logDealAdClick under fr.deal/event; it also writes into the caller's value
     * object, which must be non-null.
     */
    public void logDealValueEvent(JSONObject value, JSONObject data, AbTestInfo abTestInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("className", "fr.deal");
            json.put("name", "event");
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");

            value.put("data", data);
            if (abTestInfo!=null) {
                JSONObject extra = new JSONObject();
                extra.put("abtest",toJsonFields(abTestInfo));
                value.put("extra",extra);
            }
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, null, null);
    }

    /**
     * The empty data map is dropped by trackEvent, so the event has no data key.
     */
    public void logHomeListView(String type) {
        final ArrayMap<String, Object> data = new ArrayMap<>();
        Map<String, Object> value = new ArrayMap<>();

        value.put("fromPage", "home_list");
        value.put("rip", "home_list");
        value.put("rip_value", type);
        value.put("op_type", "view");
        logEvent("fr.app", "event", value, data, null, null);
    }

    /**
     * Built by hand with the context-taking language check; lang is written as ch here, and in the
     * lead-in and UGC methods, where the other paths write cn.
     */
    public void logDealEvent(String name, String dealId, String fromPage, String fromObj, String itemId, RequestCallback callback, Object tag) {
        JSONObject json = new JSONObject();
        try {
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("dealId", dealId);
            value.put("lang", LanguageSettings.isChinese(context) ? "ch" : "en");
            value.put("fromPage", fromPage);
            value.put("fromObj", fromObj);
            value.put("itemId", itemId);
            json.put("value", value);
            json.put("appid", "");
            json.put("className", "fr.hot_deal");
            json.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, callback, tag);
    }

    /**
     * Sends deal_leadin_click with no callback; null dealId, fromPage or fromObj simply leave
     * their keys out.
     */
    public void logDealLeadinClick(String dealId, String fromPage, String fromObj) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", "");
            json.put("className", "fr.hot_deal");
            json.put("name", "deal_leadin_click");
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                // Uses the context-taking overload of getUserId, unlike the other methods.
                value.put("userId", UserSession.getUserId(context));
            }
            value.put("lang", LanguageSettings.isChinese(context) ? "ch" : "en");
            value.put("dealId", dealId);
            value.put("fromPage", fromPage);
            value.put("fromObj", fromObj);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, null, null);
    }

    /**
     * Argument order matters: fromObj goes in as biz_code, channel as fromPage and position as
     * fromObj, all under className fr.ugc_banner.
     */
    public void logUgcBannerEvent(String uuid, String fromObj, String id, String channel, String position, RequestCallback callback, Object tag) {
        logUgcEvent(uuid, fromObj, "fr.ugc_banner", id, channel, position, callback, tag);
    }

    /**
     * type is written only for a non-empty biz_code; platform is always Android.
     */
    public void logUgcEvent(String uuid, String biz_code, String className, String id, String fromPage, String fromObj, RequestCallback callback, Object tag) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", "");
            json.put("className", className);
            // The event name is the uuid argument, not a fixed name.
            json.put("name", uuid);
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            if (!TextUtils.isEmpty(biz_code)) {
                value.put("type", biz_code);
            }
            value.put("id", id);
            value.put("platform", "Android");
            value.put("lang", LanguageSettings.isChinese(context) ? "ch" : "en");
            value.put("fromPage", fromPage);
            value.put("fromObj", fromObj);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, callback, tag);
    }

    /**
     * Same mapping as logUgcBannerEvent but takes biz_code directly and uses className fr.ugc.
     */
    public void logUgcEventShort(String uuid, String biz_code, String id, String channel, String position, RequestCallback callback, Object tag) {
        logUgcEvent(uuid, biz_code, "fr.ugc", id, channel, position, callback, tag);
    }

    /**
     * fromPage is always deal_detail and position becomes fromObj; search details from info go in
     * data.
     */
    public void logDealClick(String position, SearchClickInfo info, RequestCallback callback, Object tag) {
        JSONObject json = new JSONObject();
        try {
            json.put("appid", "");
            json.put("className", "fr.search_analysis");
            json.put("name", "deal_click");
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");
            value.put("fromPage", "deal_detail");
            value.put("fromObj", position);
            JSONObject data = new JSONObject();
            if (info!=null) {
                // A negative index is left out, so callers can pass a negative index to mean none.
                if (info.getIndex()>=0) {
                    data.put("index",info.getIndex());
                }
                if (!TextUtils.isEmpty(info.getKeyword())) {
                    data.put("keyword",info.getKeyword());
                }
                if (!TextUtils.isEmpty(info.getStoreId())) {
                    data.put("storeId",info.getStoreId());
                }
            }
            // data is attached even when info is null or gives nothing, so the payload carries an
            // empty data object.
            value.put("data",data);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, callback, tag);
    }

    /**
     * id is written only when non-empty; no data map is passed, so the event has value only.
     */
    public void logAlbumView(String id, RequestCallback callback, Object tag) {
        Map<String, Object> value = new ArrayMap<>();
        if (!TextUtils.isEmpty(id)) {
            value.put("id", id);
        }
        value.put("fromPage", "album_detail");
        value.put("type", "album");
        value.put("platform", "Android");
        logEvent("biz.ugc_album", "view", value, null, callback, tag);
    }

    /**
     * from becomes op_type; the empty data map is dropped by trackEvent.
     */
    public void logSubscribeRule(String from) {
        final ArrayMap<String, Object> data = new ArrayMap<>();
        Map<String, Object> value = new ArrayMap<>();
        value.put("fromPage", "subscribe_rule");
        value.put("op_type", from);
        logEvent("fr.app", "event", value, data, null, null);
    }

    /**
     * A null scheme is stripped, which leaves data empty, so no data key is sent.
     */
    public void logPushScheme(String scheme) {
        final Map<String, Object> data = new ArrayMap<>();
        data.put("scheme", scheme);
        Map<String, Object> value = new ArrayMap<>();
        value.put("fromPage", "push");
        logEvent("fr.app", "event", value, data, null, null);
    }

    /**
     * Null or empty value sends nothing.
     */
    public void logLocalView(@Nullable Map<String, Object> value, @Nullable Map<String, Object> data) {
        if (value == null || value.size() == 0) {
            return;
        }
        logEvent("fr.hot_deal", "local_view", value, data, null, null);
    }

    /**
     * ad_type is always the localAd value and name is always event; rip is fixed to local.
     */
    public void logLocalAd(String className, String id, String type, String ripPosition, String action, String categoryValue, String cityId, boolean isAdvertiser) {
        Map<String, Object> data = new ArrayMap<>();
        data.put("ad_type", localAd);
        data.put("category_value", categoryValue);
        data.put("is_advertiser", isAdvertiser);
        data.put("city_id", cityId);
        Map<String, Object> value = new ArrayMap<>();
        value.put("id", id);
        value.put("type", type);
        value.put("rip", "local");
        value.put("rip_position", ripPosition);
        value.put("op_type", action);
        logEvent(className, "event", value, data, null, null);
    }

    /**
     * op_type is fixed to click and fromObj to ad; A/B info, when present, goes to extra.abtest.
     */
    public void logLocalAdClick(String id, String ripPosition, String ripValue, String cityId, String ad_type, String categoryValue, String type, boolean isAdvertiser, AbTestInfo abTestInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("className", "fr.hot_deal");
            json.put("name", "local_ad_click");
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");

            value.put("id", id);
            value.put("type", type);
            value.put("fromPage", "home_list");
            value.put("fromObj", ad);
            value.put("rip", "home_list");
            value.put("rip_position", ripPosition);
            value.put("rip_value", ripValue);
            value.put("op_type", "click");
            JSONObject data = new JSONObject();
            data.put("ad_type", ad_type);
            data.put("city_id", cityId);
            data.put("category_value", categoryValue);
            data.put("is_advertiser", isAdvertiser);
            value.put("data", data);
            if (abTestInfo!=null) {
                JSONObject extra = new JSONObject();
                extra.put("abtest",toJsonFields(abTestInfo));
                value.put("extra",extra);
            }
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, null, null);
    }

    /**
     * Same as logLocalAdClick's shape but op_type comes from the caller and data adds res_type and
     * res_id without city_id.
     */
    public void logHomeListAd(String id, String ripPosition, String ripValue, String type, String opType, String adType, String categoryValue, boolean isAdvertiser,
                              String resType, String resId, AbTestInfo abTestInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("className", "fr.hot_deal");
            json.put("name", "event");
            JSONObject value = new JSONObject();
            if (UserSession.isLoggedIn()) {
                value.put("userId", UserSession.getUserId());
            }
            value.put("lang", LanguageSettings.isChinese() ? "cn" : "en");

            value.put("id", id);
            value.put("fromPage", "home_list");
            value.put("fromObj", ad);
            value.put("rip", "home_list");
            value.put("rip_position", ripPosition);
            value.put("rip_value", ripValue);
            value.put("op_type", opType);
            value.put("type", type);
            JSONObject data = new JSONObject();
            data.put("ad_type", adType);
            data.put("category_value", categoryValue);
            data.put("res_type", resType);
            data.put("res_id", resId);
            data.put("is_advertiser", isAdvertiser);
            value.put("data", data);
            if (abTestInfo!=null) {
                JSONObject extra = new JSONObject();
                extra.put("abtest",toJsonFields(abTestInfo));
                value.put("extra",extra);
            }
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, null, null);
    }

    /**
     * Routed through trackEvent, so nulls are stripped and userId and lang are added; fromObj is
     * the recommendations value.
     */
    public void logDealDetailAdClick(String className, String id, String ripPosition, String ripValue, String type, String eventType, String adType, AbTestInfo abTestInfo) {
        Map<String, Object> data = new ArrayMap<>();
        Map<String, Object> value = new ArrayMap<>();

        value.put("id", id);
        value.put("fromPage", "deal_detail");
        value.put("fromObj", recommendations);
        value.put("rip", "deal_detail");
        value.put("rip_position", ripPosition);
        value.put("rip_value", ripValue);
        value.put("op_type", eventType);
        value.put("type", type);
        data.put("ad_type", adType);
        Map<String, Object> extra = null;
        if (abTestInfo!=null) {
            extra = new ArrayMap<>();
            extra.put("abtest",toJsonFields(abTestInfo));
        }
        trackEvent(className, "event", value, data, extra, null, null);
    }

    /**
     * Null or empty value sends nothing.
     */
    public void logAppView(@Nullable Map<String, Object> value, @Nullable Map<String, Object> data) {
        if (value == null || value.size() == 0) {
            return;
        }
        logEvent("fr.app", "view", value, data, null, null);
    }


    /**
     * No empty check here; a null value still sends an event carrying lang.
     */
    public void logSearch(Map<String, Object> value, Map<String, Object> data) {
        logEvent("fr.search", "search", value, data, null, null);
    }

    /**
     * This path adds neither userId nor lang. module, category_value, ad_type and ad_city are
     * written only when non-empty, while res_id, res_type, scheme_type and scheme_value are always
     * put.
     */
    public void logClick(String id, int position, int setPosition, String type, String page, String module, String categoryValue, String ad_type, String content_id, String content_type, String scheme, String exts, boolean advertiser, String ad_city) {
        JSONObject json = new JSONObject();
        try {
            json.put("className", "fr.event");
            json.put("name", "click");
            JSONObject value = new JSONObject();
            value.put("id", id);
            value.put("type", type);
            value.put("page", page);
            if (!TextUtils.isEmpty(module)) {
                value.put("module", module);
            }
            // -1 means no set position, so the key is left out.
            if (setPosition != -1) {
                value.put("set_position", setPosition);
            }
            value.put("position", position);
            if (!TextUtils.isEmpty(categoryValue)) {
                value.put("category_value", categoryValue);
            }
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(ad_type)) {
                data.put("ad_type", ad_type);
            }
            data.put("res_id", content_id);
            data.put("res_type", content_type);
            data.put("is_advertiser", advertiser);
            data.put("scheme_type", scheme);
            data.put("scheme_value", exts);
            if (!TextUtils.isEmpty(ad_city)) {
                // ad_city is stored under position_type.
                data.put("position_type", ad_city);
            }
            value.put("data", data);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLog(json, null, null);
    }

    /**
     * Passes both maps through to fr.event/click with no guard.
     */
    public void logClickEvent(@Nullable Map<String, Object> value, @Nullable Map<String, Object> data) {
        logEvent("fr.event", "click", value, data, null, null);
    }

    /**
     * Argument mapping: category becomes type, fromObj becomes page and res_category becomes
     * module. Empty ad_type and ad_city are left out by logClick, while scheme_type and
     * scheme_value are sent as empty strings.
     */
    public void logClickSimple(String id, int rip_position, String category, String fromObj, String res_category, String category_value, String res_id, String res_type) {
        logClick(id, rip_position, -1, category, fromObj, res_category, category_value, "", res_id, res_type, "", "", false, "");
    }

    /**
     * Same mapping as logClickSimple but with the scheme fields and the advertiser flag from the
     * caller.
     */
    public void logClickWithAdType(String id, int rip_position, String category, String fromObj, String res_category, String category_value, String res_id, String res_type, String scheme_type, String scheme_value, boolean is_advertiser) {
        logClick(id, rip_position, -1, category, fromObj, res_category, category_value, "", res_id, res_type, scheme_type, scheme_value, is_advertiser, "");
    }

    /**
     * Null or empty value sends nothing.
     */
    public void logSpView(Map<String, Object> value, Map<String, Object> data) {
        if (value == null || value.size() == 0) {
            return;
        }
        logEvent("fr.sp", "view", value, data, null, null);
    }

    /**
     * fromPage is written as both fromPage and fromObj; data always carries res_type sp_item.
     */
    public void logSpClick(String id, String rip_position, String rip, String rip_value, String fromPage) {
        Map<String, Object> data = new ArrayMap<>();
        data.put("res_type", "sp_item");
        Map<String, Object> value = new ArrayMap<>();
        value.put("id", id);
        value.put("fromPage", fromPage);
        value.put("fromObj", fromPage);
        value.put("rip", rip);
        value.put("rip_position", rip_position);
        value.put("rip_value", rip_value);
        value.put("type", "sp");
        value.put("op_type", "click");
        logEvent("fr.sp", "event", value, data, null, null);
    }
}
