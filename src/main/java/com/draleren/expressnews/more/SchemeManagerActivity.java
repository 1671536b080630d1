/*
 * Lists deep-link schemes for manual testing, shown in a RecyclerView: a fixed set of defaults
 * plus user-added entries kept as a JSON array in a private preferences file. onCreate first calls
 * loadDefaultSchemes, which resets the three shared collections, and then merges the saved
 * entries, so defaults come first and each string appears once. Tapping a row either opens it
 * through DealNavigator.openScheme or, for a template ending in a query key and '=', asks for the
 * value first; a long press copies it. schemes backs the adapter, schemeSet guards against
 * duplicates, and customSchemes is the list written back to preferences.
 */
package com.draleren.expressnews.more;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.alibaba.fastjson.JSON;
import com.belvonor.android.R;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;
import com.mb.library.ui.widget.ItemDivider;
import com.mb.library.utils.ClipboardUtils;
import com.draleren.expressnews.model.DealNavigator;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * scheme调试
 */
public class SchemeManagerActivity extends SlideBackAppCompatActivity implements View.OnClickListener {

    /**
     * Row list, attached to the adapter at the end of onCreate.
     */
    RecyclerView schemeList;
    SchemeAdapter adapter;
    SharedPreferences prefs;
    /**
     * Display order for the adapter, with defaults first and then custom entries in the order
     * saved or added; an index here is the adapter position.
     */
    ArrayList<String> schemes = new ArrayList<>();
    /**
     * Only the user-added entries, kept apart so the saved JSON holds none of the defaults.
     */
    ArrayList<String> customSchemes = new ArrayList<>();
    /**
     * Duplicate guard shared by both lists; an entry is added here in the same step as it goes
     * into schemes.
     */
    LinkedHashSet<String> schemeSet = new LinkedHashSet<>();
    /**
     * Built-in entries; those ending in '=' after a '?' are templates that prompt for a value when
     * tapped, such as the id and url ones.
     */
    String[] defaultSchemes = new String[]{
            "belvonor://local/main",
            "belvonor://local/show?id=",
            "belvonor://deal/show?id=",
            "belvonor://moonshow/post/show?id=",
            "belvonor://mall/order?id=",
            "belvonor://web/open?url=",
            "belvonor://haitao/home",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_manager);
        findViewById(R.id.btn_add).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("Scheme调试管理");
        schemeList = (RecyclerView) findViewById(R.id.server_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        schemeList.setLayoutManager(linearLayoutManager);
        schemeList.addItemDecoration(new ItemDivider(this, R.drawable.bg_recycleview_divider));

        // Private preferences file that holds the user-added schemes under K.CUSTOM.SCHEME as a
        // JSON string array.
        prefs = getSharedPreferences("SchemeCache", MODE_PRIVATE);
        // Must run before the saved entries are merged, because it clears all three collections.
        loadDefaultSchemes();
        String customScheme = prefs.getString("K.CUSTOM.SCHEME", "");
        if (!TextUtils.isEmpty(customScheme)) {
            // fastjson turns the stored JSON array back into a list of strings.
            List<String> savedSchemes = JSON.parseArray(customScheme, String.class);
            if (savedSchemes != null && savedSchemes.size() > 0) {
                for (String s : savedSchemes) {
                    // Empty strings and entries equal to a default or to an earlier saved one are
                    // skipped, so such an entry is shown once and does not reach customSchemes.
                    if (!TextUtils.isEmpty(s) && !schemeSet.contains(s)) {
                        schemeSet.add(s);
                        schemes.add(s);
                        customSchemes.add(s);
                    }
                }
            }
        }
        // The adapter is created after the lists are filled, so the first layout shows every
        // entry.
        adapter = new SchemeAdapter();
        schemeList.setAdapter(adapter);
    }

    /**
     * Clears all three collections and refills schemes and schemeSet from defaultSchemes, skipping
     * empty or repeated strings; customSchemes is left empty for the caller to refill.
     */
    void loadDefaultSchemes() {

        schemes.clear();
        customSchemes.clear();
        schemeSet.clear();

        if (defaultSchemes != null) {
            for (String s : defaultSchemes) {
                if (!TextUtils.isEmpty(s) && !schemeSet.contains(s)) {
                    schemeSet.add(s);
                    schemes.add(s);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add) {
            showAddSchemeDialog();
        }
    }

    /**
     * Shows a single-line input dialog whose confirm handler appends a new, non-duplicate entry to
     * all three collections, notifies the adapter and rewrites the whole custom list to
     * preferences.
     */
    private void showAddSchemeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SchemeManagerActivity.this);
        builder.setTitle("添加新的Scheme");
        final EditText input = new EditText(SchemeManagerActivity.this);
        input.setSingleLine();
        builder.setView(input);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String scheme = input.getText().toString();
                // Empty input adds nothing and shows no message.
                if (!TextUtils.isEmpty(scheme)) {
                    if (!schemeSet.contains(scheme)) {
                        schemeSet.add(scheme);
                        schemes.add(scheme);
                        customSchemes.add(scheme);
                        // The new entry is last in schemes, so its position is size-1; with seven
                        // defaults and nothing saved, the first added entry lands at position 7.
                        adapter.notifyItemInserted(schemes.size()-1);
                        // commit() writes synchronously, and the whole customSchemes list is
                        // serialized each time, so the stored array matches the list after every
                        // add.
                        prefs.edit().putString("K.CUSTOM.SCHEME", JSON.toJSONString(customSchemes)).commit();
                    } else {
                        Toast.makeText(getApplicationContext(), "已存在", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        // Focus and the soft keyboard are requested after show(), so the dialog's field can take
        // typing at once.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Asks for the value of the trailing query parameter and opens the prefix joined with that
     * value; an empty prefix returns without showing a dialog.
     */
    private void showAddParamDialog(final String prefix) {
        if (TextUtils.isEmpty(prefix)){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SchemeManagerActivity.this);
        builder.setTitle("添加参数");
        final EditText input = new EditText(SchemeManagerActivity.this);
        input.setSingleLine();
        builder.setView(input);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String param = input.getText().toString();
                // Input of only whitespace counts as empty, and the value is trimmed before use.
                if (!TextUtils.isEmpty(param.trim())) {
                    DeepLinkModel deepLinkModel = new DeepLinkModel();
                    if (prefix.endsWith("url=")) {
                        deepLinkModel.scheme = prefix + URLEncoder.encode(param.trim());
                    } else {
                        deepLinkModel.scheme = prefix + param.trim();
                    }
                    DealNavigator.openScheme(SchemeManagerActivity.this, deepLinkModel);
                } else {
                    Toast.makeText(getApplicationContext(), "未添加参数", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Binds each entry of schemes to a listitem_server row; the row's select icon is looked up but
     * not changed here.
     */
    class SchemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public SchemeAdapter() {
        }

        @Override
        public int getItemCount() {
            return schemes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SchemeViewHolder vh = (SchemeViewHolder) holder;
            // The string is captured at bind time, so the listeners act on the value this row
            // shows.
            final String scheme = schemes.get(position);
            vh.title.setText(scheme);
            vh.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An entry ending in '=' that contains a '?' is a template: '...show?id='
                        // opens the parameter dialog, while '.../main' opens directly.
                        if (scheme.endsWith("=")&&scheme.indexOf("?")>=0) {
                            showAddParamDialog(scheme);
                        } else {
                            DeepLinkModel deepLinkModel = new DeepLinkModel();
                            deepLinkModel.scheme = scheme;
                            DealNavigator.openScheme(SchemeManagerActivity.this, deepLinkModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "scheme 不合法", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // A long press copies the scheme. Returning true consumes the long press, so no click
            // follows on release.
            vh.title.setOnLongClickListener((View v) ->copyScheme(scheme, v));
        }

        /**
         * Copies the scheme through ClipboardUtils with a message of the success text followed by
         * the scheme; its true result is what the long-click listener returns.
         */
        private boolean copyScheme(String scheme, View v) {
            ClipboardUtils.copy(SchemeManagerActivity.this,scheme,"复制成功\n"+scheme);
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(SchemeManagerActivity.this).inflate(R.layout.listitem_server, parent, false);
            SchemeViewHolder viewHolder = new SchemeViewHolder(view);
            return viewHolder;
        }

        /**
         * Holds the row's text view, which shows the scheme and takes the taps, and the select
         * icon view.
         */
        class SchemeViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView selectIcon;

            public SchemeViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item);
                selectIcon = (ImageView) itemView.findViewById(R.id.item_env_select);
            }
        }
    }
}
