/*
 * Stand-in for the Facebook SDK's UiLifecycleHelper: the activities forward their lifecycle to it,
 * and while one is resumed its callback hears of the session's changes.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		Session.resumedCallbacks.add(callback);
	}

	public void onPause() {
		Session.resumedCallbacks.remove(callback);
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
