/*
 * Carries the server's limits for editing a post: picture count, word count and the tip text about
 * words. It only stores them; nothing here enforces them.
 */
package com.CalleTo.CalleTo.ProtocalProcess.Model.moonshow;

import java.io.Serializable;

/** Limits the server sets for editing a post. */
public class UgcEditConstraint implements Serializable {

    /**
     * 0 until set, so a 0 here cannot tell a missing value from a limit of zero.
     */
    private int picLimit;
    private int wordLimit;
    private String wordTips;

    public int getPicLimit() {
        return picLimit;
    }

    public void setPicLimit(int picLimit) {
        this.picLimit = picLimit;
    }

    public int getWordLimit() {
        return wordLimit;
    }

    public void setWordLimit(int wordLimit) {
        this.wordLimit = wordLimit;
    }

    public String getWordTips() {
        return wordTips;
    }

    public void setWordTips(String wordTips) {
        this.wordTips = wordTips;
    }
}
