package com.draleren.expressnews.moonshow.model;

import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;

import java.io.Serializable;

/**
 * What a post is started from, handed from screen to screen as "flagtagintent": a brand that
 * fills the photo tag's brand, and a tag the post editor adds to the post's tags.
 */
public class FlagTag implements Serializable {
    public BrandModel iBrand;
    public Tag iMoonShowTag;
}
