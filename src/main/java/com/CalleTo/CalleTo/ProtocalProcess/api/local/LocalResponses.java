/*
 * Holds LocalApi's reply types: AllDishMenuResponse for a venue's dishes and MenuListResponse for
 * its menus. Both keep their body in the generic DataHolder, so the payload is read as
 * getResponseData().getData(), and either level may be null.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.local;

import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.DishMenuData;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.venue.MenuInfo;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;

/** Replies of LocalApi. */
public class LocalResponses {

    public static class AllDishMenuResponse extends BaseResponse {
        private DataHolder<DishMenuData> responseData;

        public DataHolder<DishMenuData> getResponseData() {
            return responseData;
        }

        public void setResponseData(DataHolder<DishMenuData> responseData) {
            this.responseData = responseData;
        }
    }

    public static class MenuListResponse extends BaseResponse {
        private DataHolder<ArrayList<MenuInfo>> responseData;

        public DataHolder<ArrayList<MenuInfo>> getResponseData() {
            return responseData;
        }

        public void setResponseData(DataHolder<ArrayList<MenuInfo>> responseData) {
            this.responseData = responseData;
        }
    }

    /** responseData as {"data": ...}. */
    public static class DataHolder<T> {
        /**
         * T is fixed by the field that holds the DataHolder: DishMenuData for the dish reply, and
         * an ArrayList of MenuInfo for the menu reply.
         */
        private T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
