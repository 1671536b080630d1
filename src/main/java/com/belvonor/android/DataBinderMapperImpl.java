/*
 * Maps layout ids and root tags to binding classes for the app's data binding layouts. The static
 * block fills LAYOUT_IDS from each root tag to its R.layout id, and getLayoutId reads that map.
 * getDataBinder goes the other way: it switches on the layout id, checks that the inflated root's
 * tag names that layout, and only then builds the matching *BindingImpl. Both lookups return null
 * or 0 for a layout that is not listed, so adding a layout means adding it to the map and to the
 * switch.
 */
package com.belvonor.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvonor.android.databinding.*;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data binding mapper, as the data binding compiler generates it: creates the
 * *BindingImpl of a data binding layout from its inflated root, whose tag is "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are whole root tags such as "layout/pop_title_menu_0", and values are the R.layout ids;
     * the map is filled once in the static block and only read afterwards.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // Each entry here needs a matching case in getDataBinder; a layout that is in the map but
        // not in the switch gets an id from getLayoutId yet a null binding.
        LAYOUT_IDS.put("layout/activity_cdn_edge_server_0", R.layout.activity_cdn_edge_server);
        LAYOUT_IDS.put("layout/activity_edit_rule_0", R.layout.activity_edit_rule);
        LAYOUT_IDS.put("layout/activity_evaluation_goods_layout_0", R.layout.activity_evaluation_goods_layout);
        LAYOUT_IDS.put("layout/activity_evaluation_local_layout_0", R.layout.activity_evaluation_local_layout);
        LAYOUT_IDS.put("layout/activity_search_index_layout_0", R.layout.activity_search_index_layout);
        LAYOUT_IDS.put("layout/activity_sp_hot_list_0", R.layout.activity_sp_hot_list);
        LAYOUT_IDS.put("layout/activity_subject_ad_detail_0", R.layout.activity_subject_ad_detail);
        LAYOUT_IDS.put("layout/fragment_local_home_0", R.layout.fragment_local_home);
        LAYOUT_IDS.put("layout/fragment_search_index_deal_layout_0", R.layout.fragment_search_index_deal_layout);
        LAYOUT_IDS.put("layout/item_message_topic_nomal_0", R.layout.item_message_topic_nomal);
        LAYOUT_IDS.put("layout/item_single_product_subject_new_0", R.layout.item_single_product_subject_new);
        LAYOUT_IDS.put("layout/item_view_topic_v2_activity_layout_0", R.layout.item_view_topic_v2_activity_layout);
        LAYOUT_IDS.put("layout/layout_rule_list_no_data_0", R.layout.layout_rule_list_no_data);
        LAYOUT_IDS.put("layout/layout_search_title_0", R.layout.layout_search_title);
        LAYOUT_IDS.put("layout/layout_search_title_for_result_0", R.layout.layout_search_title_for_result);
        LAYOUT_IDS.put("layout/local_home_title_layout_0", R.layout.local_home_title_layout);
        LAYOUT_IDS.put("layout/news_push_rule_source_layout_0", R.layout.news_push_rule_source_layout);
        LAYOUT_IDS.put("layout/pop_title_menu_0", R.layout.pop_title_menu);
        LAYOUT_IDS.put("layout/ptr_to_refresh_recycler5_0", R.layout.ptr_to_refresh_recycler5);
        LAYOUT_IDS.put("layout/singleproduct_recycler_item_0", R.layout.singleproduct_recycler_item);
        LAYOUT_IDS.put("layout/smart_refresh_layout_0", R.layout.smart_refresh_layout);
        LAYOUT_IDS.put("layout/view_evaluation_local_category_filter_layout_0", R.layout.view_evaluation_local_category_filter_layout);
        LAYOUT_IDS.put("layout/view_evaluation_local_city_filter_layout_0", R.layout.view_evaluation_local_city_filter_layout);
        LAYOUT_IDS.put("layout/view_evaluation_local_store_filter_layout_0", R.layout.view_evaluation_local_store_filter_layout);
        LAYOUT_IDS.put("layout/view_layout_evaluation_filter_goods_0", R.layout.view_layout_evaluation_filter_goods);
    }

    /**
     * Returns null when layoutId matches no case, so the caller gets no binding rather than an
     * exception for an unknown layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Read once before the switch; every case checks this same tag before building its
        // binding, so a root with the wrong tag never reaches a BindingImpl constructor.
        Object tag = view.getTag();
        switch (layoutId) {
            case R.layout.activity_cdn_edge_server:
                // For example, the root inflated from activity_cdn_edge_server must carry the tag
                // "layout/activity_cdn_edge_server_0"; any other tag throws here.
                check(tag, "activity_cdn_edge_server");
                return new ActivityCdnEdgeServerBindingImpl(component, view);
            case R.layout.activity_edit_rule:
                check(tag, "activity_edit_rule");
                return new ActivityEditRuleBindingImpl(component, view);
            case R.layout.activity_evaluation_goods_layout:
                check(tag, "activity_evaluation_goods_layout");
                return new ActivityEvaluationGoodsLayoutBindingImpl(component, view);
            case R.layout.activity_evaluation_local_layout:
                check(tag, "activity_evaluation_local_layout");
                return new ActivityEvaluationLocalLayoutBindingImpl(component, view);
            case R.layout.activity_search_index_layout:
                check(tag, "activity_search_index_layout");
                return new ActivitySearchIndexLayoutBindingImpl(component, view);
            case R.layout.activity_sp_hot_list:
                check(tag, "activity_sp_hot_list");
                return new ActivitySpHotListBindingImpl(component, view);
            case R.layout.activity_subject_ad_detail:
                check(tag, "activity_subject_ad_detail");
                return new ActivitySubjectAdDetailBindingImpl(component, view);
            case R.layout.fragment_local_home:
                check(tag, "fragment_local_home");
                return new FragmentLocalHomeBindingImpl(component, view);
            case R.layout.fragment_search_index_deal_layout:
                check(tag, "fragment_search_index_deal_layout");
                return new FragmentSearchIndexDealLayoutBindingImpl(component, view);
            // The layout name is spelled nomal in both the tag check and the R.layout id, so the
            // two strings must stay identical.
            case R.layout.item_message_topic_nomal:
                check(tag, "item_message_topic_nomal");
                return new ItemMessageTopicNomalBindingImpl(component, view);
            case R.layout.item_single_product_subject_new:
                check(tag, "item_single_product_subject_new");
                return new ItemSingleProductSubjectNewBindingImpl(component, view);
            case R.layout.item_view_topic_v2_activity_layout:
                check(tag, "item_view_topic_v2_activity_layout");
                return new ItemViewTopicV2ActivityLayoutBindingImpl(component, view);
            case R.layout.layout_rule_list_no_data:
                check(tag, "layout_rule_list_no_data");
                return new LayoutRuleListNoDataBindingImpl(component, view);
            case R.layout.layout_search_title:
                check(tag, "layout_search_title");
                return new LayoutSearchTitleBindingImpl(component, view);
            case R.layout.layout_search_title_for_result:
                check(tag, "layout_search_title_for_result");
                return new LayoutSearchTitleForResultBindingImpl(component, view);
            case R.layout.local_home_title_layout:
                check(tag, "local_home_title_layout");
                return new LocalHomeTitleLayoutBindingImpl(component, view);
            case R.layout.news_push_rule_source_layout:
                check(tag, "news_push_rule_source_layout");
                return new NewsPushRuleSourceLayoutBindingImpl(component, view);
            case R.layout.pop_title_menu:
                check(tag, "pop_title_menu");
                return new PopTitleMenuBindingImpl(component, view);
            case R.layout.ptr_to_refresh_recycler5:
                check(tag, "ptr_to_refresh_recycler5");
                return new PtrToRefreshRecycler5BindingImpl(component, view);
            case R.layout.singleproduct_recycler_item:
                check(tag, "singleproduct_recycler_item");
                return new SingleproductRecyclerItemBindingImpl(component, view);
            case R.layout.smart_refresh_layout:
                check(tag, "smart_refresh_layout");
                return new SmartRefreshLayoutBindingImpl(component, view);
            case R.layout.view_evaluation_local_category_filter_layout:
                check(tag, "view_evaluation_local_category_filter_layout");
                return new ViewEvaluationLocalCategoryFilterLayoutBindingImpl(component, view);
            case R.layout.view_evaluation_local_city_filter_layout:
                check(tag, "view_evaluation_local_city_filter_layout");
                return new ViewEvaluationLocalCityFilterLayoutBindingImpl(component, view);
            case R.layout.view_evaluation_local_store_filter_layout:
                check(tag, "view_evaluation_local_store_filter_layout");
                return new ViewEvaluationLocalStoreFilterLayoutBindingImpl(component, view);
            // Last listed layout; a new layout's case goes alongside these, with a check name that
            // equals its LAYOUT_IDS key without the "layout/" prefix and the "_0" suffix.
            case R.layout.view_layout_evaluation_filter_goods:
                check(tag, "view_layout_evaluation_filter_goods");
                return new ViewLayoutEvaluationFilterGoodsBindingImpl(component, view);
        }
        // Reached for any layout id without a case, including layouts that do not use data
        // binding.
        return null;
    }

    /** The root of the named layout carries the tag "layout/NAME_0". */
    private static void check(Object tag, String layout) {
        // A null tag is reported with a RuntimeException before the comparison; the comparison
        // alone would also reject it, but with an IllegalArgumentException saying "Received:
        // null".
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The expected tag is built from the name, for example "layout/" + "pop_title_menu" +
        // "_0". equals compares it with the tag, so a tag that is not a String, or one with
        // another suffix such as "_1", is rejected.
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }

    /**
     * Returns null for every layoutId, so a caller asking for a binding over several root views
     * gets none.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no layout here has a merge root
        return null;
    }

    /**
     * Turns a root tag back into a layout id; 0 means no match, because Android resource ids are
     * never 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag missing from the map both leave id null; for example,
        // "layout/unknown_0" gives null here.
        Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
        // The null check guards the unboxing: returning id directly while it is null would throw a
        // NullPointerException.
        return id == null ? 0 : id;
    }

    /**
     * Any id other than 0 yields null; for example, 1 returns null rather than throwing.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // no layout declares a variable: BR holds _all alone
        return localId == 0 ? "_all" : null;
    }
}
