/* Stand-in for the Weibo SDK's WbConnectErrorMessage; see sso.SsoHandler. */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
