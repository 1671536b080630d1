/*
 * Picks the message for a failed request by testing the error's type in a fixed order. Each
 * built-in text is chosen in Chinese or English by the language setting.
 */
package com.mb.library.utils;

import android.text.TextUtils;

import com.CalleTo.CalleTo.ProtocalProcess.api.BaseResponse;
import com.draleren.expressnews.more.set.LanguageSettings;

import java.io.IOException;

/** The text shown for a failed request (the error object a ProtocolListener got). */
public class ErrorMessages {

    public static String getMessage(Object error) {
        boolean cn = LanguageSettings.isChinese();
        // Server tips come first; an empty tip falls through to the generic text.
        if (error instanceof BaseResponse && !TextUtils.isEmpty(((BaseResponse) error).getTips())) {
            return ((BaseResponse) error).getTips();
        }
        if (error instanceof String && !TextUtils.isEmpty((String) error)) {
            return (String) error;
        }
        if (error instanceof IOException) {
            return cn ? "网络连接失败，请稍后重试" : "Network error, please try again";
        }
        if (error instanceof Integer) {
            // The code is appended to the text: 500 gives "Server error 500".
            return (cn ? "服务器错误 " : "Server error ") + error;
        }
        return cn ? "加载失败" : "Loading failed";
    }
}
