/*
 * Reply of CommentApi.loadComments and loadOrderShowList: a page of CommentGroup items, two
 * counts, and the item the comments belong to for the header. deal, sp, sps and localBusiness are
 * separate nullable fields, and nothing here makes any of them required. The reader uses whichever
 * one is set for the item's kind. This class is not the CommentListResponse in the response
 * package, which holds a flat list, so imports must pick the right one.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealDetail;
import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealVenue;
import com.CalleTo.CalleTo.ProtocalProcess.Model.comment.CommentGroup;
import com.CalleTo.CalleTo.ProtocalProcess.Model.product.SingleProduct;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of comment groups: the number of groups (groupNum) and of comments (commentNum) of the
 * list, and the commented item (deal, single product by id, or business) for the header.
 */
public class CommentListResponse extends BaseResponse {

    private Data responseData;

    public Data getResponseData() {
        return responseData;
    }

    public void setResponseData(Data responseData) {
        this.responseData = responseData;
    }

    public static class Data {
        /**
         * groupNum and commentNum are ints, so a count the reply leaves out reads as 0 rather than
         * null. For example, 3 groups holding 7 comments give groupNum 3 and commentNum 7.
         */
        private int groupNum;
        private int commentNum;
        /**
         * Each CommentGroup is one group. Its replies are not loaded here but through
         * loadRelatedComments with that group's id.
         */
        private ArrayList<CommentGroup> comments;
        /**
         * deal and localBusiness use the deal models DealDetail and DealVenue, each set only when
         * the item is of that kind.
         */
        private DealDetail deal;
        /**
         * sp holds a single product, while sps maps string keys to products. Either can be present
         * or absent independently, so check each for null.
         */
        private SingleProduct sp;
        private HashMap<String, SingleProduct> sps;
        private DealVenue localBusiness;

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public ArrayList<CommentGroup> getComments() {
            return comments;
        }

        public void setComments(ArrayList<CommentGroup> comments) {
            this.comments = comments;
        }

        public DealDetail getDeal() {
            return deal;
        }

        public void setDeal(DealDetail deal) {
            this.deal = deal;
        }

        public SingleProduct getSp() {
            return sp;
        }

        public void setSp(SingleProduct sp) {
            this.sp = sp;
        }

        public HashMap<String, SingleProduct> getSps() {
            return sps;
        }

        public void setSps(HashMap<String, SingleProduct> sps) {
            this.sps = sps;
        }

        public DealVenue getLocalBusiness() {
            return localBusiness;
        }

        public void setLocalBusiness(DealVenue localBusiness) {
            this.localBusiness = localBusiness;
        }
    }
}
