/*
 * Stand-in for the Facebook SDK's Request: Facebook's Graph servers can't be had here, so a status
 * update is logged under the tag "Request" and answered at once.
 */
package com.facebook;

import android.util.Log;

public class Request {
	private final String message;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request(String message, Callback callback) {
		this.message = message;
		this.callback = callback;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(message, callback);
	}

	public void executeAsync() {
		Log.i("Request", "status update: " + message);
		callback.onCompleted(new Response());
	}
}
