/*
 * Opens the active session when the screen is created, letting it show its log-in UI, and finishes
 * the screen from the status callback once the session reports open. The UiLifecycleHelper is
 * built with that same callback, and each lifecycle override forwards to it after the super call.
 */
package keyhole.ecosport.uv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

/**
 * Facebook log-in screen: opens the active session and goes back to the main screen once it is
 * open.
 */
public class LoginFragmentActivity extends Activity {

	private UiLifecycleHelper uiHelper;

	/**
	 * Every state change that leaves the session unopened, including one carrying an exception, is
	 * ignored, so a failed log-in keeps the screen up.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built first in onCreate, because every other override calls uiHelper and would fail on a
		// null helper.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);
		setContentView(R.layout.login_fragment_activity);
		Session.openActiveSession(this, true, callback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}
}
