/*
 * Checks the detail screen: the asset page each main-screen control opens, that page links, the
 * title image and the logo start browser intents, and that a fling or the back key closes it.
 * uvIndexPage builds the screen straight from an intent with the title extras. The first test
 * instead builds each screen from the intent the main screen started.
 */
package keyhole.ecosport.uv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailTest extends Phone {

	/**
	 * Kept in the order of the first test's views array, so PAGES[i] is the page expected for
	 * views[i].
	 */
	static final String[] PAGES = { "uvIndexDetailPage", "sunscreenDetailPage", "sunglassesDetailPage",
			"clothingDetailPage", "unprotectedSkinDetailPage", "midDaySunDetailPage" };

	static DetailActivity uvIndexPage() {
		return Robolectric.buildActivity(DetailActivity.class, new Intent()
				.putExtra("title_image_id", R.drawable.bar_uv_index).putExtra("title_image_name", "box_image")).setup().get();
	}

	@Test
	public void theBoxAndEachDetailButtonOpenTheirOwnPage() throws Exception {
		EcosportUVActivity main = mainScreen(position("Boulder")).get();
		int[] views = { R.id.box, R.id.sunscreen_button, R.id.sunglasses_button, R.id.clothing_button,
				R.id.unprotectedskin_button, R.id.middaysun_button };
		for (int i = 0; i < views.length; i++) {
			// A zero-length swipe is a tap. started(main) then takes the one intent it produced,
			// so each pass consumes exactly one started activity.
			swipe(main.findViewById(views[i]), 0, 0);
			DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, started(main)).setup().get();
			// Idling the main looper lets the page load run before the last loaded URL is read.
			shadowOf(getMainLooper()).idle();
			WebView page = detail.findViewById(R.id.detail_web_view);
			assertEquals("file:///android_asset/html/" + PAGES[i] + ".html", shadowOf(page).getLastLoadedUrl());
		}
	}

	@Test
	public void pageLinksTheTitleAndTheLogoOpenTheBrowser() throws Exception {
		DetailActivity detail = uvIndexPage();
		for (String name : PAGES) {
			try (InputStream page = detail.getAssets().open("html/" + name + ".html")) {
				String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(name, html.contains("href=\"" + Constants.ECOSPORT_UV_URL + "\""));
				assertTrue(name, html.contains("href=\"" + Constants.ECOSPORT_CANCER_URL + "\""));
			}
		}
		WebView web = detail.findViewById(R.id.detail_web_view);
		for (String url : new String[] { Constants.ECOSPORT_UV_URL, Constants.ECOSPORT_CANCER_URL }) {
			// true means the WebView does not load the link itself. The link must instead appear
			// as an intent the screen starts.
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
			assertEquals(url, started(detail).getDataString());
		}
		detail.findViewById(R.id.title_image).performClick();
		assertEquals(Constants.ECOSPORT_UV_URL, started(detail).getDataString());
		detail.findViewById(R.id.logo).performClick();
		assertEquals(Constants.ECOSPORT_URL, started(detail).getDataString());
	}

	@Test
	public void aQuickSwipeOrBackClosesThePage() {
		DetailActivity swiped = uvIndexPage();
		// A 150-pixel horizontal move is a fling, not a tap.
		swipe(swiped.findViewById(R.id.detail_web_view), 150, 0);
		assertTrue(swiped.isFinishing());
		DetailActivity backed = uvIndexPage();
		backed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(backed.isFinishing());
	}
}
