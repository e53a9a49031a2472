/*
 * Stand-in for the Facebook SDK's Session: Facebook's sign-in servers can't be had here. Opening
 * the active session logs in at once; a permission request grants what it asks for.
 */
package com.facebook;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session activeSession;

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
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		permissions.addAll(request.permissions);
	}
}
