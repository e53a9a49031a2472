/*
 * Stand-in for the Facebook SDK's Request: Facebook's Graph servers can't be had here, so a status
 * update is logged under the tag "Request" and answered at once; without the publish_actions
 * permission it is refused, as the Graph API refuses it.
 */
package com.facebook;

import android.util.Log;

public class Request {
	private final Session session;
	private final String message;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request(Session session, String message, Callback callback) {
		this.session = session;
		this.message = message;
		this.callback = callback;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, message, callback);
	}

	public void executeAsync() {
		if (session.getPermissions().contains("publish_actions")) {
			Log.i("Request", "status update: " + message);
		} else {
			Log.w("Request", "refused, no publish_actions permission: " + message);
		}
		callback.onCompleted(new Response());
	}
}
