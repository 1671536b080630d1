package com.draleren.expressnews.moonshow.compose.draft;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.draleren.expressnews.shoppingguide.editarticle.MoonShowDraft;

import java.util.ArrayList;
import java.util.List;

/**
 * The boxes of posts kept on the device ("belvonor_draft": drafts, "belvonor_outbox": posts
 * waiting to be sent), each a list of MoonShowDraft, newest first. A draft is known by its post's
 * draftId: saving it again replaces it.
 */
public class DraftStore {
    private static final String PREFS = "moonshow_drafts";

    public static List<MoonShowDraft> getDrafts(Context context, String box) {
        String json = prefs(context).getString(box, null);
        List<MoonShowDraft> drafts = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, MoonShowDraft.class);
        return drafts == null ? new ArrayList<>() : drafts;
    }

    /** The newest draft of the draft box whose post belongs to the public test id ("post": a photo post's test). */
    public static MoonShowDraft getDraft(String publicTestId, String kind, Context context) {
        for (MoonShowDraft draft : getDrafts(context, "belvonor_draft")) {
            if (draft.getMoonshow() != null && publicTestId.equals(draft.getMoonshow().getPublicTestId())) {
                return draft;
            }
        }
        return null;
    }

    /**
     * Puts the draft first in the box, in place of the one with the same draftId. With
     * onlyIfKept, a draft the box doesn't hold is not added. False when it could not be written.
     */
    public static boolean saveDraft(Context context, MoonShowDraft draft, String box, boolean onlyIfKept) {
        List<MoonShowDraft> drafts = getDrafts(context, box);
        boolean kept = remove(drafts, draft.getMoonshow().getDraftId());
        if (onlyIfKept && !kept) {
            return false;
        }
        drafts.add(0, draft);
        return write(context, box, drafts);
    }

    /** Takes the draft with this draftId out of the box. */
    public static boolean deleteDraft(Context context, long draftId, String box) {
        List<MoonShowDraft> drafts = getDrafts(context, box);
        return remove(drafts, draftId) && write(context, box, drafts);
    }

    private static boolean remove(List<MoonShowDraft> drafts, long draftId) {
        for (int i = 0; i < drafts.size(); i++) {
            if (drafts.get(i).getMoonshow() != null && drafts.get(i).getMoonshow().getDraftId() == draftId) {
                drafts.remove(i);
                return true;
            }
        }
        return false;
    }

    private static boolean write(Context context, String box, List<MoonShowDraft> drafts) {
        return prefs(context).edit().putString(box, JSON.toJSONString(drafts)).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
