package com.draleren.expressnews.moonshow.compose.post.addtag;

import android.content.Context;

import com.CalleTo.CalleTo.ProtocalProcess.Model.tag.Tag;
import com.alibaba.fastjson.JSON;

import java.util.List;

/** The tags of the last post published, kept on the device. */
public class AddTagStore {

    public static void saveTags(Context context, List<Tag> tags) {
        context.getSharedPreferences("moonshow_tags", Context.MODE_PRIVATE).edit()
                .putString("last_tags", JSON.toJSONString(tags)).apply();
    }
}
