package com.CalleTo.CalleTo.ProtocalProcess.api.comment;

import android.content.Context;
import android.util.Base64;

import com.CalleTo.CalleTo.ProtocalProcess.api.ApiResult;
import com.CalleTo.CalleTo.ProtocalProcess.api.ProtocolRequest;
import com.alibaba.fastjson.JSON;
import com.mb.library.ui.core.internal.ProtocolListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The comments of an item (a deal, local deal, disclosure, single product, business or guide):
 * pages of comment groups (hot or newest, or one group in detail), a group's replies, the
 * order-show comments of a deal, writing a comment or reply with images, liking.
 */
public class CommentApi extends ProtocolRequest {

    public CommentApi(Context context) {
        super(context);
    }

    /** A page of groups; hot "true" for the hot section. commentId, when set, narrows to that group. */
    public void loadComments(String id, String commentId, String type, String hot, String page, String pageSize,
                             ProtocolListener listener, Object extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("id", id);
        params.put("commentId", commentId);
        params.put("hot", hot);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("comment/list", params, CommentListResponse.class, listener, extra);
    }

    /** A page of the replies of the group groupId. */
    public void loadRelatedComments(String type, String groupId, String page, String pageSize,
                                    ProtocolListener listener, Object extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("groupId", groupId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        get("comment/related", params, RelatedCommentsResponse.class, listener, extra);
    }

    /** A page of the order-show comments of a deal. */
    public void loadOrderShowList(String dealId, int page, int pageSize, ProtocolListener listener, Object extra) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", dealId);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        get("comment/ordershow", params, CommentListResponse.class, listener, extra);
    }

    /**
     * Writes a comment on item id, or a reply to the comment parentId. content is what is shown,
     * text what the user typed; images are local files, sent with the comment.
     */
    public void addComment(String type, String id, String content, String text, List<String> images, String parentId,
                           ProtocolListener listener, Object extra) {
        postComment(type, id, content, text, images, parentId, AddCommentResponse.class, listener, extra);
    }

    /** Posts a comment, answered as responseType; an image that cannot be read fails it through the listener. */
    protected void postComment(String type, String id, String content, String text, List<String> images, String parentId,
                               Class<?> responseType, ProtocolListener listener, Object extra) {
        HashMap<String, String> params;
        try {
            params = writeParams(type, id, content, text, images, parentId);
        } catch (IllegalArgumentException e) {
            listener.onProtocolFailed(e, extra);
            return;
        }
        post("comment/add", params, responseType, listener, extra);
    }

    public void likeComment(String type, String commentId, ProtocolListener listener, Object extra) {
        post("comment/like", likeParams(type, commentId), ApiResult.class, listener, extra);
    }

    public void unlikeComment(String type, String commentId, ProtocolListener listener, Object extra) {
        post("comment/unlike", likeParams(type, commentId), ApiResult.class, listener, extra);
    }

    protected static HashMap<String, String> writeParams(String type, String id, String content, String text,
                                                         List<String> images, String parentId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("id", id);
        params.put("content", content);
        params.put("text", text);
        params.put("parentId", parentId);
        if (images != null && !images.isEmpty()) {
            ArrayList<String> encoded = new ArrayList<String>();
            for (String path : images) {
                String image = encodeImage(path);
                if (image == null) {
                    throw new IllegalArgumentException("Cannot read image " + path);
                }
                encoded.add(image);
            }
            params.put("images", JSON.toJSONString(encoded));
        }
        return params;
    }

    protected static HashMap<String, String> likeParams(String type, String commentId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("id", commentId);
        return params;
    }

    /** A local image file as a data URL; null when it cannot be read. */
    private static String encodeImage(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String mime = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            return "data:" + mime + ";base64," + Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
