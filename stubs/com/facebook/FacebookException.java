/* Stand-in for the Facebook SDK's FacebookException; see FacebookCallback. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
