package com.CalleTo.CalleTo.ProtocalProcess.Model.tag;

import com.belvonor.android.R;

/** The kinds of tags and the icon each is shown with. */
public final class TagCategory {

    private TagCategory() {
    }

    /** The icon of a tag of the given type ("brand", "label", "affiliate", "hashtag", ...). */
    public static int getResIconForTag(String type) {
        if ("brand".equals(type)) {
            return R.drawable.ic_tag_brand;
        } else if ("label".equals(type) || "product".equals(type)) {
            return R.drawable.ic_tag_product;
        } else if ("affiliate".equals(type)) {
            return R.drawable.ic_tag_affiliate;
        } else if ("hashtag".equals(type)) {
            return R.drawable.ic_tag_hashtag;
        }
        return R.drawable.ic_tag_default;
    }
}
