package com.draleren.expressnews.push.adapter;

import com.CalleTo.CalleTo.ProtocalProcess.Model.deal.LocalDeal;

/** A row of the push alert list, read from the pushed deal. */
public class AlertItem {

    private final LocalDeal deal;

    public AlertItem(LocalDeal deal) {
        this.deal = deal;
    }

    public String getId() {
        return deal.id;
    }

    /** "deal" or "local". */
    public String getType() {
        return deal.type;
    }

    /** The local offer's scheme, null when it has none. */
    public String getScheme() {
        return deal.scheme == null || deal.scheme.isEmpty() ? null : deal.scheme;
    }

    public String getTitle() {
        return deal.title;
    }

    public String getTime() {
        return deal.time;
    }
}
