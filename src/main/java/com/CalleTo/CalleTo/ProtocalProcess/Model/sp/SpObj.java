package com.CalleTo.CalleTo.ProtocalProcess.Model.sp;

import com.CalleTo.CalleTo.ProtocalProcess.Model.promotion.DeepLinkModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.singleproduct.SingleProduct;

import java.io.Serializable;
import java.util.List;

/** A chart's top products: its title, the products, and the link of its "more". */
public class SpObj implements Serializable {
    public String title;
    public List<SingleProduct> spList;
    public DeepLinkModel more;

    public List<SingleProduct> getSpList() {
        return spList;
    }
}
