/*
 * Products for a photo tag, the reply that MoonShowListRequest's keyword-and-brand request parses
 * into; that request sends "" for a null keyword or brand. responseData holds a ResponseData with
 * the list.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.product;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** A page of products for a photo tag (product/search). */
public class ProductResponse extends BaseResponse {
    private ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public static class ResponseData {
        /**
         * Null until set.
         */
        private ArrayList<ProductModel> products;

        public ArrayList<ProductModel> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<ProductModel> products) {
            this.products = products;
        }
    }
}
