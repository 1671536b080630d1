package com.draleren.expressnews.moonshow.compose.post.addtag;

import android.content.Intent;
import android.os.Bundle;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Product.ProductModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.affiliate.AffiliateModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.brand.BrandModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.ActTagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.HashtagModel;
import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.moonshow.compose.editphoto.addtip.ActivityMoonShowSearchTag;
import com.mb.library.ui.slideback.SlideBackAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a tag to a post's tags (extra "tag_list", JSON of Tag): the tag search picks one, and
 * the list with it added comes back as "tag_list".
 */
public class ActivityMoonShowAddTag extends SlideBackAppCompatActivity {
    /** 1: the post editor was left; 2: the editor opened the photo picker or the photo tag editor. */
    public static int tagState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, ActivityMoonShowSearchTag.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tag tag = data == null ? null : toTag(data.getSerializableExtra("extra_moon_show_tag"));
        if (resultCode == RESULT_OK && tag != null) {
            String json = getIntent().getStringExtra("tag_list");
            List<Tag> tags = json == null ? null : JSON.parseArray(json, Tag.class);
            tags = tags == null ? new ArrayList<>() : tags;
            tags.add(tag);
            setResult(RESULT_OK, new Intent().putExtra("tag_list", JSON.toJSONString(tags)));
        }
        finish();
    }

    /** The picked model as a post tag (id, title, kind); null for a price, which is no post tag. */
    private static Tag toTag(Object model) {
        Tag tag = new Tag();
        if (model instanceof BrandModel) {
            BrandModel brand = (BrandModel) model;
            tag.setId(brand.getId());
            tag.setTitle(brand.getTitleEn() == null || brand.getTitleEn().isEmpty() ? brand.getTitleCn() : brand.getTitleEn());
            tag.setType("brand");
        } else if (model instanceof ProductModel) {
            tag.setId(((ProductModel) model).getId());
            tag.setTitle(((ProductModel) model).getName());
            tag.setType("label");
        } else if (model instanceof AffiliateModel) {
            tag.setId(((AffiliateModel) model).getId());
            tag.setTitle(((AffiliateModel) model).getName());
            tag.setType("affiliate");
        } else if (model instanceof ActTagModel) {
            tag.setId(((ActTagModel) model).getId());
            tag.setTitle(((ActTagModel) model).getTitle());
            tag.setType("activity");
        } else if (model instanceof HashtagModel) {
            tag.setId(((HashtagModel) model).getId());
            tag.setTitle(((HashtagModel) model).getTitle());
            tag.setType("hashtag");
        } else {
            return null;
        }
        return tag;
    }
}
