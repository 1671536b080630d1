package com.draleren.expressnews.dealdetail;

import java.util.ArrayList;

/**
 * An unsent reply kept while the input is closed: the key of the comment it answers
 * (mCommentTag), the typed text and the chosen images.
 */
public class CommentReply {

    public String mCommentTag;
    public String mRelpy;
    public ArrayList<String> mReplyImageCache;
}
