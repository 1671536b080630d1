/*
 * Groups the two reply types that AlertRequest names: AlertsResult for a page of pushed deals and
 * SubscriptionsResult for the rule list. Both extend BaseResponse and wrap their list in a nested
 * Data object. Readers go from responseData to the list, and either level can be null until set.
 */
package com.CalleTo.CalleTo.ProtocalProcess.api.push;

import com.CalleTo.CalleTo.ProtocalProcess.Model.deal.LocalDeal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.push.RuleItem;
import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;

import java.util.List;

/** Replies of AlertRequest. */
public class AlertResponses {

    /**
     * Holds one page of alerts as LocalDeal items.
     */
    public static class AlertsResult extends BaseResponse {
        private Data responseData;

        public Data getResponseData() {
            return responseData;
        }

        public void setResponseData(Data responseData) {
            this.responseData = responseData;
        }

        public static class Data {
            private List<LocalDeal> deals;

            public List<LocalDeal> getDeals() {
                return deals;
            }

            public void setDeals(List<LocalDeal> deals) {
                this.deals = deals;
            }
        }
    }

    /**
     * AlertRequest also names this type for saving a rule, so a save's reply is typed as the whole
     * rule list rather than a single rule.
     */
    public static class SubscriptionsResult extends BaseResponse {
        private Data responseData;

        public Data getResponseData() {
            return responseData;
        }

        public void setResponseData(Data responseData) {
            this.responseData = responseData;
        }

        public static class Data {
            private List<RuleItem> subscriptions;

            public List<RuleItem> getSubscriptions() {
                return subscriptions;
            }

            public void setSubscriptions(List<RuleItem> subscriptions) {
                this.subscriptions = subscriptions;
            }
        }
    }
}
