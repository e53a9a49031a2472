/*
 * Runs the OAuth handshake in two background tasks. onCreate fetches a request token bound to
 * CALLBACK_URL and opens its authorisation page in a browser. The redirect back arrives through
 * onNewIntent, which exchanges the verifier for an access token, stores it and sends the message.
 * requestToken is the state the two tasks share, so the second works only after the first has set
 * it.
 */
package keyhole.ecosport.uv.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Authorises the app on Twitter (request token, browser, callback, access token), keeps the access
 * token in the default shared preferences and tweets the "tweet_msg" extra.
 */
public class PrepareRequestTokenActivity extends Activity {

	private static final String TAG = "PrepareRequestToken";
	static final String CALLBACK_URL = "x-oauthflow-twitter://callback";

	private final Twitter twitter = new TwitterFactory().getInstance();
	private RequestToken requestToken;
	private String tweetMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tweetMessage = getIntent().getStringExtra("tweet_msg");
		new OAuthRequestTokenTask().execute();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		// Intents whose data is missing or doesn't start with CALLBACK_URL are ignored, leaving
		// the screen open.
		if (uri != null && uri.toString().startsWith(CALLBACK_URL)) {
			new RetrieveAccessTokenTask().execute(uri.getQueryParameter("oauth_verifier"));
		}
	}

	private class OAuthRequestTokenTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			try {
				requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
				return requestToken.getAuthorizationURL();
			} catch (Exception e) {
				Log.e(TAG, "Error during OAuth request token retrieval", e);
				// A null result makes onPostExecute finish the screen instead of opening a
				// browser.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String authorizationUrl) {
			if (authorizationUrl != null) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authorizationUrl)));
			} else {
				finish();
			}
		}
	}

	private class RetrieveAccessTokenTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... verifier) {
			try {
				AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier[0]);
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrepareRequestTokenActivity.this);
				prefs.edit().putString(TwitterUtil.OAUTH_TOKEN, accessToken.getToken())
						.putString(TwitterUtil.OAUTH_TOKEN_SECRET, accessToken.getTokenSecret()).commit();
				// sendTweet reads the token back from prefs, so it must come after the commit. Any
				// failure here is only logged, and the screen still finishes.
				TwitterUtil.sendTweet(prefs, tweetMessage);
			} catch (Exception e) {
				Log.e(TAG, "Error during OAuth access token retrieval or tweet", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			finish();
		}
	}
}
