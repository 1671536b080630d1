package com.CalleTo.CalleTo.ProtocalProcess.Model.comment;

import java.io.Serializable;

/**
 * One row of a comment list: its type (1 a group's top comment, 2 the hot section's "more", 3 a
 * reply, 4 a group's "more replies", 5 to 7 the preview list's "more replies", "see all" and
 * "write the first comment"), the section it belongs to (pid), its group and, for a reply, the
 * reply itself.
 */
public class CommentItem implements Serializable {

    private int type;
    private int pid;
    private CommentGroup parent;
    private Comment child;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public CommentGroup getParent() {
        return parent;
    }

    public void setParent(CommentGroup parent) {
        this.parent = parent;
    }

    public Comment getChild() {
        return child;
    }

    public void setChild(Comment child) {
        this.child = child;
    }
}
