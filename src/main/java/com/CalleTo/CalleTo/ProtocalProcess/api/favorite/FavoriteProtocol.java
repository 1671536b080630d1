/*
 * Groups the reply types of the favourites API. FavoriteResponse wraps Deals, a list of
 * FavoriteDealItem, and VenueListResponse wraps Venues, a list of DealVenue. Each wrapper keeps
 * its body in responseData, and no list has a default, so any of them is null when the reply omits
 * it.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.favorite;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.favorite.FavoriteDealItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** The replies of the favourites API. */
public class FavoriteProtocol {

    /** A page of favourite (or bought) deals. */
    public static class FavoriteResponse extends BaseResponse {
        private Deals responseData;

        public Deals getResponseData() {
            return responseData;
        }

        public void setResponseData(Deals responseData) {
            this.responseData = responseData;
        }
    }

    /**
     * Body of FavoriteResponse. FavoriteRequest reads both the favourite deals and the bought
     * deals into it, so the two lists share one item type.
     */
    public static class Deals {
        private List<FavoriteDealItem> deals;

        public List<FavoriteDealItem> getDeals() {
            return deals;
        }

        public void setDeals(List<FavoriteDealItem> deals) {
            this.deals = deals;
        }
    }

    /** The favourite businesses (venues). */
    public static class VenueListResponse extends BaseResponse {
        private Venues responseData;

        public Venues getResponseData() {
            return responseData;
        }

        public void setResponseData(Venues responseData) {
            this.responseData = responseData;
        }
    }

    /**
     * Unlike Deals, the list is held in a field named data.
     */
    public static class Venues {
        private List<DealVenue> data;

        public List<DealVenue> getData() {
            return data;
        }

        public void setData(List<DealVenue> data) {
            this.data = data;
        }
    }
}
