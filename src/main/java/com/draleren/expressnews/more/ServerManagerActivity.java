/*
 * Lets a tester pick the API base address the app talks to. The list starts with the release
 * address, then ServerConfig.customUrls, then addresses saved as JSON in private preferences, with
 * urlSet keeping each text once; the entry equal to ServerConfig.getCurrentUrl() is marked
 * selected. Tapping an entry stores its environment type (and, for custom entries, its address);
 * when the current address then differs, it sends an ordered broadcast, clears the cache and
 * re-registers the push token. If no user is logged in and no proxy is on, it may also submit a
 * login request from a cached config, whose result comes back through onResult and then
 * handleMessage on the handler.
 */
package com.draleren.expressnews.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CalleTo.CalleTo.ProtocalProcess.api.account.FavoriteRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.account.response.LoginResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.push.ActivityListTask;
import com.CalleTo.base.ResultCallback;
import com.CalleTo.base.ServerConfig;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.app.App;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.ItemDivider;
import com.mb.library.utils.ClipboardUtils;
import com.mb.library.utils.cache.CacheUtils;
import com.mb.library.utils.codec.BytesCodec;
import com.mb.library.utils.device.AppInfo;
import com.draleren.expressnews.more.set.LanguageSettings;
import com.draleren.expressnews.user.UserSession;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ServerManagerActivity extends SlideBackAppCompatActivity implements View.OnClickListener, ResultCallback {

    private RecyclerView serverList;
    private ServerAdapter adapter;
    private SharedPreferences prefs;
    /**
     * Written in onResult and read when the handler delivers message 4.
     */
    private LoginResponse loginResult;
    /**
     * Holds the last add-address dialog built by showAddServerDialog.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_manager);
        findViewById(R.id.btn_add).setOnClickListener(this);
        serverList = (RecyclerView) findViewById(R.id.server_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        serverList.setLayoutManager(linearLayoutManager);
        serverList.addItemDecoration(new ItemDivider(this, R.drawable.bg_recycleview_divider));
        // Private preferences file holding added addresses under K.CUSTOM.URLS as a JSON string
        // array.
        prefs = getSharedPreferences("Shared_customServer", MODE_PRIVATE);
        // Both collections are cleared first so the release address is always position 0; its text
        // goes into urlSet so no later source adds it twice.
        servers.clear();
        servers.add(new ServerItem("https://api2.example",ServerConfig.EnvType.RELEASE));
        urlSet.clear();
        urlSet.add("https://api2.example");
        // Addresses from ServerConfig.customUrls come next, typed CUSTOM_URL, skipping empty and
        // already present ones.
        if (ServerConfig.customUrls != null && ServerConfig.customUrls.length > 0) {
            for (String s : ServerConfig.customUrls) {
                if (!TextUtils.isEmpty(s) && !urlSet.contains(s)) {
                    servers.add(new ServerItem(s,ServerConfig.EnvType.CUSTOM_URL));
                    urlSet.add(s);
                }
            }
        }
        String customUrls = prefs.getString("K.CUSTOM.URLS", "");
        if (!TextUtils.isEmpty(customUrls)) {
            List<String> urls = JSON.parseArray(customUrls, String.class);
            if (urls != null && urls.size() > 0) {
                for (String s : urls) {
                    // Saved entries that are empty or match an earlier source are skipped, so
                    // reloading the saved set yields no duplicates.
                    if (!TextUtils.isEmpty(s) && !urlSet.contains(s)) {
                        urlSet.add(s);
                        servers.add(new ServerItem(s, ServerConfig.EnvType.CUSTOM_URL));
                    }
                }
            }
        }
        adapter = new ServerAdapter();
        serverList.setAdapter(adapter);

        // Selection is decided by exact string equality with the current address; if no entry
        // matches, no row is marked.
        String currentUrl = ServerConfig.getCurrentUrl();
        for (ServerItem item:servers){
            if (item.url.equals(currentUrl)){
                item.selected = true;
            }else{
                item.selected = false;
            }
        }
        // A full refresh is needed because the selected flags changed after the adapter was
        // attached.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add) {
            showAddServerDialog();
        }
    }

    /**
     * Reads a cached config response for a URL chosen by package name and parses it; returns null
     * when the package maps to no URL, nothing is cached, or decoding or parsing fails.
     */
    private FavoriteRequest.FavoriteServerConfig loadServerConfig() {

        String url = "";
        try {
            // One package uses caUrlPrefix, three others get no URL at all, and every other
            // package uses defaultUrlPrefix, each joined with CONFIG_PATH.
            if ("ca.com.belvonor.android".equals(AppInfo.getPackageName(getApplicationContext()))) {
                url = CacheUtils.caUrlPrefix + FavoriteRequest.CONFIG_PATH;
            } else if ("au.com.belvonor.android".equals(AppInfo.getPackageName(getApplicationContext())) ||
                    "uk.co.com.belvonor.android".equals(AppInfo.getPackageName(getApplicationContext())) ||
                    "fr.com.belvonor.android".equals(AppInfo.getPackageName(getApplicationContext()))) {
                url = "";
            } else {
                url = CacheUtils.defaultUrlPrefix + FavoriteRequest.CONFIG_PATH;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        FavoriteRequest.FavoriteServerConfig favoriteServerConfig = null;

        // Bytes stored under that URL are decoded with BytesCodec and parsed by fastjson into the
        // config object.
        byte[] responseByte = CacheUtils.readBytes(url);
        if (responseByte != null && responseByte.length > 0) {
            try {
                String responseString = BytesCodec.decode(responseByte);
                favoriteServerConfig = JSON.parseObject(responseString, FavoriteRequest.FavoriteServerConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return favoriteServerConfig;
    }

    /**
     * Submits a FavoriteRequest carrying the config, passing this activity as the ResultCallback
     * so the response arrives in onResult.
     */
    private void requestLogin(FavoriteRequest.FavoriteServerConfig config) {

        FavoriteRequest request = new FavoriteRequest(this);
        request.submit(config, ServerManagerActivity.this, null);
    }

    /**
     * Ignores any result that is not a LoginResponse; a login response is stored and handed on as
     * message 4 instead of being handled inline.
     */
    @Override
    public void onResult(Object result, Object paramObject) {
        if (result instanceof LoginResponse) {
            loginResult = (LoginResponse) result;
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Only message 4, posted by onResult, is handled; other codes fall through.
     */
    @Override
    protected void handleMessage(Message msg) {

        switch (msg.what) {

            case 4:
                if (loginResult != null) {
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
                    // On success the session is marked logged in, the token and user info are
                    // saved, and only then are loginstatechange and loginok broadcast locally, so
                    // receivers see the stored state.
                    if (loginResult.isSuccess()) {

                        LanguageSettings.setLoggedIn(this, true);
                        loginResult.saveTokenIfValid(ServerManagerActivity.this);
                        UserSession.saveUserInfo(loginResult.getResponseData().getUserInfo(), ServerManagerActivity.this);

                        manager.sendBroadcast(new Intent("loginstatechange"));
                        manager.sendBroadcast(new Intent("loginok"));

                        // RESULT_OK goes to whoever started this screen.
                        setResult(RESULT_OK);
                        overridePendingTransition(0, R.anim.slide_out_to_bottom);
                    } else {
                        // A failed login only broadcasts logincancel; nothing is saved.
                        manager.sendBroadcast(new Intent("logincancel"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the stored push token to the server through ActivityListTask, and only when a token
     * exists and a user is logged in.
     */
    private void registerJPush() {
        String pushToken = LanguageSettings.getPushToken();
        if (!TextUtils.isEmpty(pushToken) && UserSession.isLoggedIn()) {
            ActivityListTask task = new ActivityListTask(App.getAppContext());
            task.execute("jpush", pushToken, ServerManagerActivity.this, null);
        }
    }

    /**
     * Backs the adapter; an index here equals the adapter position.
     */
    private final ArrayList<ServerItem> servers = new ArrayList<ServerItem>();
    /**
     * Exact-text duplicate guard for servers, and also the collection saved to preferences.
     */
    private final LinkedHashSet<String> urlSet = new LinkedHashSet<String>();

    /**
     * One row: the address, whether it is the current one, and the environment type applied when
     * it is tapped; selected is the only field changed after construction.
     */
    class ServerItem {
        String url = "";
        public boolean selected = false;
        final ServerConfig.EnvType envType;

        public ServerItem(String urlStr,ServerConfig.EnvType type) {
            url = urlStr;
            envType = type;
        }
    }

    /**
     * Binds servers to listitem_server rows, showing the selected state through the icon's
     * selected flag.
     */
    class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Address current when the adapter was built, updated after each switch; a tap compares
         * against it to detect a change.
         */
        private String lastUrl = "";

        public ServerAdapter() {
            lastUrl = ServerConfig.getCurrentUrl();
        }

        @Override
        public int getItemCount() {
            return servers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ServerViewHolder vh = (ServerViewHolder) holder;
            final ServerItem item = servers.get(position);
            vh.title.setText(item.url);
            if (item.selected){
                vh.selectIcon.setSelected(true);
            }else{
                vh.selectIcon.setSelected(false);
            }
            // position is captured at bind time and used to decide which row becomes selected.
            vh.title.setOnClickListener((View v) -> onServerClicked(item, position, v));
            vh.title.setOnLongClickListener((View v) ->copyServerUrl(item, v));
        }

        /**
         * Applies the tapped entry, marks it selected, runs the switch steps if the address
         * changed, may start a login, and finally redraws every row.
         */
        private void onServerClicked(ServerItem item, int position, View v) {
            // Only custom entries write their address; for the release entry just App.envType
            // changes, and the current address is whatever ServerConfig resolves for that type.
            if (item.envType == ServerConfig.EnvType.CUSTOM_URL) { // 自定义环境记录地址
                LanguageSettings.setCustomUrl(ServerManagerActivity.this, item.url);
                ServerConfig.currentUrl = item.url;
            }
            App.envType = item.envType;
            LanguageSettings.setEnvType(ServerManagerActivity.this,App.envType);

            // Marks exactly the tapped position selected and clears the rest, e.g. tapping
            // position 2 of 4 rows leaves the flags false, false, true, false.
            int index = 0;
            for (ServerItem serverItem:servers){
                serverItem.selected = index == position;
                index++;
            }

            // The switch steps run only when the resolved address differs from lastUrl, so tapping
            // the entry already in use re-saves the type but sends no broadcast.
            if (!lastUrl.equals(ServerConfig.getCurrentUrl())) {
                Intent i = new Intent();
                i.setAction("belvonor.urlchanged");
                i.addCategory(getPackageName());
                i.setPackage(getPackageName());
                // Ordered broadcast limited to this package and to receivers holding the named
                // permission.
                sendOrderedBroadcast(i, "belvonor.permission.NOTIFY_URLDATACHANGED");
                // The cache is cleared before lastUrl moves on, and lastUrl is updated before the
                // login check below, which reads it.
                CacheUtils.clearCache();
                lastUrl = ServerConfig.getCurrentUrl();
                registerJPush();
            }

            // 切换环境后重新登录
            try {
                // An automatic login needs no current session, no proxy and a cached config.
                if (!UserSession.isLoggedIn()) {
                    if (!LanguageSettings.isProxyEnabled(ServerManagerActivity.this)) {
                        FavoriteRequest.FavoriteServerConfig config = loadServerConfig();
                        if (config != null) {
                            if (config != null) {
                                // The second label of the new host is compared with the config
                                // mode, e.g. host api.it3.example gives it3; it3 and it3ca are
                                // accepted for each other.
                                Uri uri = Uri.parse(lastUrl);
                                String host = uri.getHost();
                                String[] hostArray = host.split("\\.");
                                String netType = "";
                                if (hostArray.length > 1) {
                                    netType = hostArray[1];
                                }
                                if (netType.equals(config.getMode()) ||
                                        (netType.equals("it3") && config.getMode().equals("it3ca")) ||
                                        (netType.equals("it3ca") && config.getMode().equals("it3"))) {
                                    requestLogin(config);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Full refresh because every row's selected flag may have changed.
            notifyDataSetChanged();
        }

        /**
         * Copies the address with a message of the success text followed by the address; returning
         * true consumes the long press.
         */
        private boolean copyServerUrl(ServerItem item, View v) {
            ClipboardUtils.copy(ServerManagerActivity.this,item.url,"复制成功\n"+item.url);
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(ServerManagerActivity.this).inflate(R.layout.listitem_server, parent, false);
            ServerViewHolder viewHolder = new ServerViewHolder(view);
            return viewHolder;
        }

        /**
         * Holds the row's address text, which takes taps, and the icon that shows selection.
         */
        class ServerViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView selectIcon;

            public ServerViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item);
                selectIcon = (ImageView) itemView.findViewById(R.id.item_env_select);
            }
        }
    }


    /**
     * Builds the add-address dialog, keeps it in the dialog field, and routes confirm to
     * addServerUrl and cancel to dismissDialog.
     */
    private void showAddServerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ServerManagerActivity.this);
        builder.setTitle("添加服务器地址");
        final EditText input = new EditText(ServerManagerActivity.this);
        input.setSingleLine();
        builder.setView(input);
        builder.setNegativeButton("确定", (dialog, which)->addServerUrl(input, dialog, which));
        builder.setNeutralButton("取消", (dialog, which)->dismissDialog(dialog, which));

        dialog = builder.create();
        dialog.show();

        // Focus and the soft keyboard are requested after show(), so the field can take typing at
        // once.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * A new address is typed CUSTOM_URL, as it reloads, and matched by exact text. The whole urlSet is saved, including
     * the release and customUrls entries; on reload those are skipped as already present. apply()
     * writes asynchronously.
     */
    private void addServerUrl(EditText input, DialogInterface dialog, int which) {
        String newUrl = input.getText().toString();
        // Empty text adds nothing and shows no message; the text is not trimmed, so "x" and "x "
        // count as different addresses.
        if (!TextUtils.isEmpty(newUrl)) {
            if (!urlSet.contains(newUrl)) {
                urlSet.add(newUrl);
                servers.add(new ServerItem(newUrl, ServerConfig.EnvType.CUSTOM_URL));
                // The new item is last in servers, so its adapter position is size-1.
                adapter.notifyItemInserted(servers.size() - 1);
                prefs.edit().putString("K.CUSTOM.URLS", JSON.toJSONString(urlSet)).apply();
            } else {
                Toast.makeText(getApplicationContext(), "已存在", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        }
    }

    /**
     * Static cancel handler that only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
