/*
 * Stand-in server area (see StandInServer): the user center. The caller's account (the stored
 * user with its e-mail status and third-party bindings), profile changes, logout and removal, the
 * bind screen's encrypted login and registration, favourite deals and venues, bought deals,
 * followed brands and tags, the city list, the user's articles, saved cards and the slow-request
 * logs the debug screen submits. Lists hold one item per user and row ("userId").
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class UserCenterArea implements StandInServer.Area {

    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.route("user/info", call -> userInfo(call.requireUser()));
        server.route("user/update", this::update);
        server.route("user/logout", this::logout);
        server.route("user/remove", this::remove);
        server.route("user/email/send", this::sendEmail);
        server.route("user/bind", this::bind);
        server.route("user/unbind", this::unbind);
        server.route("user/bind/login", this::bindLogin);
        server.route("user/bind/register", this::bindRegister);
        server.route("favorite/deals", call -> data("deals", page("ucFavoriteDeals", call.requireUser(), call)));
        server.route("favorite/buy-records", call -> data("deals", page("ucBuyRecords", call.requireUser(), call)));
        server.route("favorite/remove", call -> removeDeals("ucFavoriteDeals", call));
        server.route("favorite/buy-records/remove", call -> removeDeals("ucBuyRecords", call));
        server.route("favorite/venues", call -> data("data", owned("ucFavoriteVenues", call.requireUser())));
        server.route("brand/followed", call -> data("brands", page("ucFollowedBrands", userParam(call), call)));
        server.route("brand/search", this::searchBrands);
        server.route("tag/followed", call -> data("tags", page("ucFollowedTags", userParam(call), call)));
        server.route("city/all", call -> data("allCities", server.list("ucCities")));
        server.route("article/mine", this::myArticles);
        server.route("article/detail", call -> data("article", article(call)));
        server.route("article/save", this::saveArticle);
        server.route("article/delete", this::deleteArticle);
        server.route("payment/cards", call -> data("cards", owned("ucCards", call.requireUser())));
        server.route("payment/cards/remove", call -> removeOwned("ucCards", "id", call.param("id", ""), call.requireUser()));
        server.route("log/overtime", this::overtimeLogs);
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

    private List<Object> page(String list, String userId, StandInServer.Call call) {
        return StandInServer.page(owned(list, userId), call);
    }

    /** The user a list is asked for: the "userId" parameter, else the caller. */
    private String userParam(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.param("userId", "");
        return id.isEmpty() ? call.requireUser() : id;
    }

    private Object removeOwned(String list, String key, String value, String userId) throws StandInServer.ApiError {
        for (Object o : owned(list, userId)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                server.list(list).remove(o);
                return null;
            }
        }
        throw new StandInServer.ApiError(1, "没有找到 / Not found");
    }

    // ---- the account

    private JSONObject user(String id) throws StandInServer.ApiError {
        for (Object o : server.list("users")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.ApiError(1004, "请重新登录 / Please log in again");
    }

    /** The account's status and bindings, kept beside the stored user. */
    private JSONObject account(String id) {
        for (Object o : server.list("ucAccounts")) {
            if (id.equals(((JSONObject) o).getString("userId"))) {
                return (JSONObject) o;
            }
        }
        JSONObject account = new JSONObject();
        account.put("userId", id);
        account.put("status", "active");
        account.put("thirdPartyAccounts", new JSONArray());
        server.list("ucAccounts").add(account);
        return account;
    }

    /** {"userInfo": the user without password, with status and bindings}. */
    private JSONObject userInfo(String id) throws StandInServer.ApiError {
        JSONObject info = (JSONObject) user(id).clone();
        info.remove("password");
        info.remove("rsaPassword");
        JSONObject account = account(id);
        info.put("status", account.getString("status"));
        info.put("thirdPartyAccounts", account.getJSONArray("thirdPartyAccounts"));
        return data("userInfo", info);
    }

    /** Changes the name and the avatar (a Base64 PNG, kept as a data URL) when given. */
    private Object update(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.requireUser();
        JSONObject user = user(id);
        String name = call.param("name", "");
        if (!name.isEmpty()) {
            user.put("name", name);
        }
        String avatar = call.param("avatar", "");
        if (!avatar.isEmpty()) {
            user.put("avatar", "data:image/png;base64," + avatar);
        }
        return userInfo(id);
    }

    private Object logout(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.requireUser();
        server.sessions.values().removeIf(id::equals);
        return null;
    }

    private Object remove(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.requireUser();
        server.list("users").remove(user(id));
        server.list("ucAccounts").remove(account(id));
        server.sessions.values().removeIf(id::equals);
        return null;
    }

    /** Mails the account's address; an account without one ("N-band") gets the given address. */
    private Object sendEmail(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.requireUser();
        String email = call.param("email", "");
        JSONObject account = account(id);
        if ("N-band".equals(account.getString("status"))) {
            user(id).put("email", email);
            account.put("status", "inactive");
        }
        JSONObject mail = new JSONObject();
        mail.put("userId", id);
        mail.put("email", email);
        server.list("ucSentEmails").add(mail);
        return null;
    }

    /** Binds a third-party sign-in (or a mobile number) to the caller, replacing one of its type. */
    private Object bind(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.requireUser();
        JSONArray bindings = account(id).getJSONArray("thirdPartyAccounts");
        String type = call.param("type", "");
        bindings.removeIf(o -> type.equals(((JSONObject) o).getString("type")));
        JSONObject binding = new JSONObject();
        binding.put("type", type);
        binding.put("openId", call.param("openId", ""));
        binding.put("nickname", call.param("nickname", ""));
        binding.put("unionid", call.param("unionid", ""));
        bindings.add(binding);
        return userInfo(id);
    }

    private Object unbind(StandInServer.Call call) throws StandInServer.ApiError {
        String id = call.requireUser();
        String type = call.param("type", "");
        account(id).getJSONArray("thirdPartyAccounts").removeIf(o -> type.equals(((JSONObject) o).getString("type")));
        return userInfo(id);
    }

    // ---- the bind screen's login and registration: encrypted fields

    /** The e-mail encrypted (StringEncryptor), the password RSA-encrypted (RsaEncryptor). */
    private Object bindLogin(StandInServer.Call call) throws StandInServer.ApiError {
        String email = decrypt(call.param("email", ""));
        String password = call.param("password", "");
        for (Object o : server.list("users")) {
            JSONObject user = (JSONObject) o;
            String stored = user.getString("password");
            if (email.equalsIgnoreCase(user.getString("email")) && stored != null
                    && password.equals(rsa(stored.getBytes(StandardCharsets.UTF_8)))) {
                return session(user.getString("id"));
            }
        }
        throw new StandInServer.ApiError(1001, "邮箱或密码错误 / Wrong email or password");
    }

    /** Name and e-mail encrypted; the password kept as sent (RSA of the encrypted password). */
    private Object bindRegister(StandInServer.Call call) throws StandInServer.ApiError {
        String email = decrypt(call.param("email", ""));
        for (Object o : server.list("users")) {
            if (email.equalsIgnoreCase(((JSONObject) o).getString("email"))) {
                throw new StandInServer.ApiError(1002, "邮箱已注册 / This e-mail is already registered");
            }
        }
        JSONObject user = new JSONObject();
        String id = String.valueOf(2000 + server.list("users").size());
        user.put("id", id);
        user.put("name", decrypt(call.param("name", "")));
        user.put("email", email);
        user.put("avatar", "");
        user.put("rsaPassword", call.param("password", ""));
        user.put("newsletter", "1".equals(call.param("newsletter", "0")));
        server.list("users").add(user);
        account(id).put("status", "inactive");
        return session(id);
    }

    private JSONObject session(String id) throws StandInServer.ApiError {
        String token = UUID.randomUUID().toString();
        server.sessions.put(token, id);
        JSONObject data = userInfo(id);
        data.put("token", token);
        return data;
    }

    private static String decrypt(String text) throws StandInServer.ApiError {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(crypto.StringEncryptor.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new StandInServer.ApiError(1003, "参数错误 / Bad request");
        }
    }

    /** Unpadded RSA with the app's login key, as RsaEncryptor sends it. */
    private static String rsa(byte[] data) throws StandInServer.ApiError {
        try {
            byte[] der = Base64.getMimeDecoder().decode(utils.RsaEncryptor.LOGIN_PUBLIC_KEY);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encodeToString(cipher.doFinal(data));
        } catch (Exception e) {
            throw new StandInServer.ApiError(1003, "参数错误 / Bad request");
        }
    }

    // ---- favourites, brands, articles

    /** Drops the caller's deals of the list whose ids are given (comma-separated). */
    private Object removeDeals(String list, StandInServer.Call call) throws StandInServer.ApiError {
        List<String> ids = java.util.Arrays.asList(call.param("ids", "").split(","));
        for (Object o : owned(list, call.requireUser())) {
            if (ids.contains(((JSONObject) o).getString("dealId"))) {
                server.list(list).remove(o);
            }
        }
        return null;
    }

    private Object searchBrands(StandInServer.Call call) {
        String keyword = call.param("keyword", "").toLowerCase();
        List<Object> brands = new ArrayList<Object>();
        for (Object o : server.list("ucBrands")) {
            JSONObject brand = (JSONObject) o;
            if (String.valueOf(brand.getString("titleEn")).toLowerCase().contains(keyword)
                    || String.valueOf(brand.getString("titleCn")).contains(keyword)) {
                brands.add(brand);
            }
        }
        return data("brands", brands);
    }

    private Object myArticles(StandInServer.Call call) throws StandInServer.ApiError {
        List<Object> articles = owned("ucArticles", call.requireUser());
        JSONObject data = data("data", StandInServer.page(articles, call));
        data.put("total", articles.size());
        return data;
    }

    private JSONObject article(StandInServer.Call call) throws StandInServer.ApiError {
        for (Object o : owned("ucArticles", call.requireUser())) {
            if (call.param("id", "").equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.ApiError(1, "没有这篇文章 / No such article");
    }

    /** Saves the article of the id (a new one without) as a draft (state 4) or for review (16). */
    private Object saveArticle(StandInServer.Call call) throws StandInServer.ApiError {
        JSONObject article;
        if (call.param("id", "").isEmpty()) {
            article = new JSONObject();
            article.put("id", UUID.randomUUID().toString().substring(0, 8));
            article.put("userId", call.requireUser());
            article.put("platform", 1);
            server.list("ucArticles").add(0, article);
        } else {
            article = article(call);
        }
        article.put("title", call.param("title", ""));
        article.put("description", call.param("description", ""));
        article.put("state", "1".equals(call.param("publish", "0")) ? 16 : 4);
        return data("article", article);
    }

    private Object deleteArticle(StandInServer.Call call) throws StandInServer.ApiError {
        server.list("ucArticles").remove(article(call));
        return null;
    }

    private Object overtimeLogs(StandInServer.Call call) {
        server.list("ucOvertimeLogs").addAll(JSON.parseArray(call.param("logs", "[]")));
        return null;
    }
}
