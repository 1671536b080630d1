package comment;

import com.CalleTo.CalleTo.ProtocalProcess.Model.Deal.DealInfo;
import com.CalleTo.CalleTo.ProtocalProcess.Model.user.Author;

import java.io.Serializable;
import java.util.ArrayList;

/** A deal's best comment: its author, text, pictures, the reply it answers, likes and the deal. */
public class HotComment implements Serializable {
    public String id;
    public Author author;
    /** When it was written, in ms. */
    public long time;
    public String msg;
    public ArrayList<String> images;
    public HotComment replyComment;
    public String replyToAuthorName;
    public int likeNum;
    public boolean isLike;
    public DealInfo dealInfo;

    public boolean getIsLike() {
        return isLike;
    }
}
