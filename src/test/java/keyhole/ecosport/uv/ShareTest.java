/*
 * Tests sharing the forecast UV high from the main screen's context menu, with the device at
 * Phoenix, whose expected high is 7. Facebook: the first choice must start LoginFragmentActivity,
 * and the second must post. Twitter: the first choice runs the OAuth exchange against
 * WebServicesStandIn and tweets. A later choice must tweet again without starting any activity.
 */
package keyhole.ecosport.uv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import keyhole.ecosport.uv.twitter.PrepareRequestTokenActivity;
import keyhole.ecosport.uv.twitter.TwitterUtil;
import standin.WebServicesStandIn;

public class ShareTest extends Phone {

	@Test
	public void facebookLogsInThenPostsTheUvHigh() throws Exception {
		EcosportUVActivity main = mainScreen(position("Phoenix")).get();
		main.onContextItemSelected(new RoboMenuItem(R.id.facebookMenu));
		Intent login = started(main);
		assertEquals(LoginFragmentActivity.class.getName(), login.getComponent().getClassName());
		// The test requires the login activity to be finishing already once setup completes.
		assertTrue(Robolectric.buildActivity(LoginFragmentActivity.class, login).setup().get().isFinishing());

		main.onContextItemSelected(new RoboMenuItem(R.id.facebookMenu));
		// Session.requestNewPublishPermissions posts its grant to the main looper, so idling runs
		// that posted work before the log is read.
		shadowOf(getMainLooper()).idle();
		List<ShadowLog.LogItem> posts = ShadowLog.getLogsForTag("Request");
		// Exactly one entry under the tag means one post went out.
		assertEquals(1, posts.size());
		assertTrue(posts.get(0).msg.startsWith("status update: "));
		assertTrue(posts.get(0).msg.contains("the forecast UV high is 7"));
	}

	@Test
	public void twitterAuthorisesOnceThenTweetsTheUvHigh() throws Exception {
		EcosportUVActivity main = mainScreen(position("Phoenix")).get();
		main.onContextItemSelected(new RoboMenuItem(R.id.twitterMenu));
		Intent prepare = started(main);
		assertEquals(PrepareRequestTokenActivity.class.getName(), prepare.getComponent().getClassName());
		ActivityController<PrepareRequestTokenActivity> authorising = Robolectric
				.buildActivity(PrepareRequestTokenActivity.class, prepare).setup();

		// The browser opens the authorisation page, which sends it on to the callback.
		HttpURLConnection page = (HttpURLConnection) new URL(started(authorising.get()).getDataString()).openConnection();
		// Redirects stay off so that the Location header can be read. The authorize handler sets
		// it to the stored callback URL plus the token and verifier, and the test hands that URL
		// to the activity.
		page.setInstanceFollowRedirects(false);
		authorising.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))));
		// The test polls because the activity only finishes once the exchange is done.
		waitFor(() -> authorising.get().isFinishing());
		assertTrue(TwitterUtil.isAuthenticated(PreferenceManager.getDefaultSharedPreferences(main)));
		List<String> tweets = WebServicesStandIn.tweets;
		// tweets is static and shared across tests, so only the newest entry is checked.
		assertTrue(tweets.get(tweets.size() - 1).contains("the forecast UV high is 7"));

		int count = tweets.size();
		main.onContextItemSelected(new RoboMenuItem(R.id.twitterMenu));
		// A second choice must add exactly one tweet, for example growing the list from 1 to 2.
		waitFor(() -> tweets.size() == count + 1);
		// Nothing is started, so the stored credentials are reused.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
