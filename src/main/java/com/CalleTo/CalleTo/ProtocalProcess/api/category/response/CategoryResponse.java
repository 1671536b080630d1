/*
 * Reply of CategoryRequest.request, with the categories under responseData.categories as
 * CategoryItem items.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.category.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

public class CategoryResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    /**
     * This class is named Data rather than ResponseData. Its categories list stays null until it
     * is set, so callers check it and responseData before use.
     */
    public static class Data {
        private List<CategoryItem> categories;

        public List<CategoryItem> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoryItem> categories) {
            this.categories = categories;
        }
    }
}
