package com.CalleTo.CalleTo.ProtocalProcess.Model.disclosure;

import java.io.Serializable;

/**
 * A disclosure (a deal a user reported) as the disclosure lists show it: the deal it became, its
 * review state (disclosureState: nonreviewed, block, index, pass ...) and its deal state (cnState).
 */
public class DisclosureItem implements Serializable {
    public String dealId;
    public String title;
    public String price;
    public String imgUrl;
    public String disclosureState;
    public String cnState;
}
