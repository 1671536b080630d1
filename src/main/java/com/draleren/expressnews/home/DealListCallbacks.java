package com.draleren.expressnews.home;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.AdItem;
import com.mb.library.ui.core.internal.ProtocolListener;

/** Callbacks of the home deal list's adapter. */
public class DealListCallbacks {

    /**
     * The list's listener: its requests' replies, and taps on the adapter's rows; adapterPosition
     * counts every row, realPosition only the rows of the tapped kind.
     */
    public interface ResponseListener extends ProtocolListener {
        void onDealClick(Deal deal, int adapterPosition, int realPosition);

        void onAdClick(AdItem adItem, int adapterPosition, int realPosition);
    }
}
