/*
 * Stand-in for the Facebook SDK's Response: the answer to a Request.
 */
package com.facebook;

public class Response {
}
