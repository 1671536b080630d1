package com.CalleTo.CalleTo.ProtocalProcess.api.deal.bean.detail;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.SPCategory;
import com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow.MoonShowInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.sp.bean.detail.SpDisplay;

import java.util.ArrayList;

/**
 * A single product's detail page: the product with its comment preview (SpDisplay, as the comment
 * screen reads it), its favourite state and counts, the discount it belongs to, how its buy link
 * opens, and the posts and categories shown with it.
 */
public class DealDetail extends SpDisplay {

    public int discountId;
    public boolean favorite;
    public int favoriteNum;
    public int shareNum;
    public boolean commentDisabled;
    /** How many comments the preview holds; -1 when unknown. */
    public int displayCommentCount = -1;
    public String dealSummary;
    public boolean openInExternal;
    public String openInExternalAppScheme;
    public String openInExternalAppUrl;
    public ArrayList<MoonShowInfo> postAndGuideList;
    public ArrayList<SPCategory> categories;
}
