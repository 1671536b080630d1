/*
 * Reply of CategoryRequest.requestDealCategories. It has the same shape as CategoryResponse but
 * holds CategoryModel items.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.category.response;

import com.CalleTo.CalleTo.ProtocalProcess.Model.category.CategoryModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** The deal categories, each with its subcategories. */
public class DealCategoryResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data {
        /**
         * The field is declared as List, so any List implementation can be set here, not only an
         * ArrayList.
         */
        private List<CategoryModel> categories;

        public List<CategoryModel> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoryModel> categories) {
            this.categories = categories;
        }
    }
}
