package com.CalleTo.CalleTo.ProtocalProcess.api.moonshow;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.TagModel;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocalResponse;

import java.io.Serializable;
import java.util.ArrayList;

/** The replies of the photo tag search: the hot tags, and the tags (and a price) matching a keyword. */
public class TagResponses {

    /** Tags of every kind (type "brand", "label", "affiliate", "hashtag", "activity"), and the keyword as a price when it is one. */
    public static class TagPage implements Serializable {
        private ArrayList<TagModel> tags;
        private PriceInfo price;

        public ArrayList<TagModel> getTags() {
            return tags;
        }

        public void setTags(ArrayList<TagModel> tags) {
            this.tags = tags;
        }

        public PriceInfo getPrice() {
            return price;
        }

        public void setPrice(PriceInfo price) {
            this.price = price;
        }

        /** A price tag: the amount and its currency. */
        public static class PriceInfo implements Serializable {
            private String value;
            private String unit;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }

    public static class HotTagsResponse extends ProtocalResponse {
        private TagPage responseData;

        public TagPage getResponseData() {
            return responseData;
        }

        public void setResponseData(TagPage responseData) {
            this.responseData = responseData;
        }

        public ArrayList<TagModel> getData() {
            return responseData == null ? null : responseData.getTags();
        }
    }

    public static class SearchTagsResponse extends ProtocalResponse {
        private TagPage responseData;

        public TagPage getResponseData() {
            return responseData;
        }

        public void setResponseData(TagPage responseData) {
            this.responseData = responseData;
        }

        public TagPage getData() {
            return responseData;
        }
    }
}
