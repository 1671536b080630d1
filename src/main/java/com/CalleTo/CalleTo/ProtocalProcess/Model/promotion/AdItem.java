package com.CalleTo.CalleTo.ProtocalProcess.Model.promotion;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.Deal;
import com.CalleTo.CalleTo.ProtocalProcess.Model.local.LocalDeal;

import java.io.Serializable;

/**
 * An ad row of a deal list, shown at row position: type "deal" (its deal), "local" (a local deal)
 * or "guide" (a shopping guide), opening its scheme.
 */
public class AdItem implements Serializable {
    public String id;
    public String type;
    public String title;
    public String image;
    public String storeName;
    public int position;
    public DeepLinkModel scheme;
    public Deal deal;
    public LocalDeal localDeal;
    public Guide guide;

    public static class Guide implements Serializable {
        public String id;

        public String getId() {
            return id;
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getPosition() {
        return position;
    }

    public DeepLinkModel getScheme() {
        return scheme;
    }

    public Deal getDeal() {
        return deal;
    }

    public LocalDeal getLocalDeal() {
        return localDeal;
    }

    public Guide getGuide() {
        return guide;
    }
}
