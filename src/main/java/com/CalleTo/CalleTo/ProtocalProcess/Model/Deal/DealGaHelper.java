package com.CalleTo.CalleTo.ProtocalProcess.Model.Deal;

/** The analytics dimensions of a deal. */
public class DealGaHelper {

    /** The deal's category for the analytics category dimension; null when it has none. */
    public static String getGaDimensionCategoryId(DealDetail deal) {
        return deal == null ? null : deal.categoryId;
    }
}
