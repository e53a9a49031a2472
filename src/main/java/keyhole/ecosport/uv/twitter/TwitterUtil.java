package keyhole.ecosport.uv.twitter;

import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/**
 * The access token kept in the shared preferences, and tweets sent with it. The consumer key and
 * secret come from twitter4j's own configuration.
 */
public class TwitterUtil {

	static final String OAUTH_TOKEN = "oauth_token";
	static final String OAUTH_TOKEN_SECRET = "oauth_token_secret";

	public static boolean isAuthenticated(SharedPreferences prefs) {
		return prefs.getString(OAUTH_TOKEN, null) != null && prefs.getString(OAUTH_TOKEN_SECRET, null) != null;
	}

	public static void sendTweet(SharedPreferences prefs, String msg) throws TwitterException {
		AccessToken accessToken = new AccessToken(prefs.getString(OAUTH_TOKEN, ""),
				prefs.getString(OAUTH_TOKEN_SECRET, ""));
		Twitter twitter = new TwitterFactory().getInstance(accessToken);
		twitter.updateStatus(msg);
	}
}
