package com.CalleTo.CalleTo.ProtocalProcess.api;

import java.io.Serializable;

/**
 * The envelope of every reply of the app's API: {"result":{"code":0,"tips":"..."},
 * "responseData":...}. Subclasses add their typed responseData.
 */
public class BaseResponse implements Serializable {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /** The result code, -1 when the reply has none. */
    public int getResultCode() {
        return result == null ? -1 : result.getCode();
    }

    public String getTips() {
        return result == null ? null : result.getTips();
    }

    public boolean isSuccess() {
        return getResultCode() == 0;
    }

    public static class Result implements Serializable {
        private int code;
        private String tips;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
