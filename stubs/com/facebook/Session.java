/*
 * Stand-in for the Facebook SDK's Session: Facebook's sign-in servers can't be had here. Opening
 * the active session logs in at once. A permission request returns at once, as the SDK's does; the
 * grant comes later on the main thread, to the callbacks of the screens that are resumed.
 */
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;
	static final List<StatusCallback> resumedCallbacks = new ArrayList<StatusCallback>();

	private SessionState state = SessionState.CREATED;
	private final List<String> permissions = new ArrayList<String>();

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}

		public NewPermissionsRequest setDefaultAudience(SessionDefaultAudience audience) {
			return this;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		activeSession.state = SessionState.OPENED;
		Log.i("Session", "logged in");
		callback.call(activeSession, activeSession.state, null);
		return activeSession;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void requestNewPublishPermissions(final NewPermissionsRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				permissions.addAll(request.permissions);
				state = SessionState.OPENED_TOKEN_UPDATED;
				for (StatusCallback callback : new ArrayList<StatusCallback>(resumedCallbacks)) {
					callback.call(Session.this, state, null);
				}
			}
		});
	}
}
