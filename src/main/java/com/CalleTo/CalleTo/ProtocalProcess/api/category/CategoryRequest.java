/*
 * Fetches two category lists with GETs that send no parameters. category/list parses into
 * CategoryResponse, and deal/category/list parses into DealCategoryResponse.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.category;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.CalleTo.CalleTo.ProtocalProcess.api.category.response.CategoryResponse;
import com.CalleTo.CalleTo.ProtocalProcess.api.category.response.DealCategoryResponse;
import com.mb.library.ui.core.internal.ProtocolListener;

/** The categories push rules can watch, and the deal categories with their subcategories. */
public class CategoryRequest extends ProtocolRequest {

    public CategoryRequest(Context context) {
        super(context);
    }

    /**
     * Items arrive as CategoryItem.
     */
    public void request(ProtocolListener listener, Object extra) {
        get("category/list", null, CategoryResponse.class, listener, extra);
    }

    /**
     * Items arrive as CategoryModel, a different class from the CategoryItem that request returns,
     * so the two results cannot share one list.
     */
    public void requestDealCategories(ProtocolListener listener, Object extra) {
        get("deal/category/list", null, DealCategoryResponse.class, listener, extra);
    }
}
