/* Stand-in for the QQ open SDK's UiError (com.tencent.tauth): the error a share reports; see Tencent. */
package com.tencent.tauth;

public class UiError {
}
