/*
 * Covers the main screen and its neighbours against the web services that Phone starts. The tests
 * cover the logo screen's hand-off, the UV, temperature and box image for a fix, search by name,
 * leaving search, a missing fix, disabled location services, no network, sharing, logo links and
 * volume keys. Expected UV values come from the same places data the services answer from, at the
 * hour nearest the test's clock.
 */
package keyhole.ecosport.uv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.WebServicesStandIn;

public class MainScreenTest extends Phone {

	/** The UV value of the hour entry nearest to now, from the places data. */
	static String nearestHourUv(String city) {
		Calendar now = Calendar.getInstance();
		// Rounds to the nearest hour: 14:29 gives 14, and 14:30 gives 15 because 0.5 rounds up.
		// The hour is then clamped to 6..21 and shifted by 6, so the UV field is read as
		// space-separated values from index 0 to 15.
		int hour = Math.round(now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60f);
		return place(city)[WebServicesStandIn.UV].split(" ")[Math.max(6, Math.min(21, hour)) - 6];
	}

	static int boxImage(Activity activity) {
		// The box is compared by the resource id its drawable was created from, not by pixels.
		return shadowOf(((ImageView) activity.findViewById(R.id.box)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void logoScreenOpensTheMainScreen() throws Exception {
		LogoScreen logo = Robolectric.buildActivity(LogoScreen.class).setup().get();
		assertEquals(EcosportUVActivity.class.getName(), started(logo).getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void leavingTheLogoScreenOpensNothing() throws Exception {
		ActivityController<LogoScreen> logo = Robolectric.buildActivity(LogoScreen.class).setup();
		logo.get().onBackPressed();
		logo.pause().stop().destroy();
		// The sleep gives any delayed start time to run; after back and destroy, none may come.
		Thread.sleep(3500);
		assertNull(shadowOf(logo.get()).getNextStartedActivity());
	}

	@Test
	public void showsTheUvForThePhonesPosition() throws Exception {
		EcosportUVActivity main = mainScreen(position("Boulder")).get();
		assertEquals("Location: \nBoulder, CO\n", text(R.id.currentInfo, main));
		assertEquals(nearestHourUv("Boulder"), text(R.id.hourUVLevel, main));
		assertEquals(Color.RED, ((TextView) main.findViewById(R.id.hourUVLevel)).getCurrentTextColor());
		assertEquals("75° F", text(R.id.currentTemp, main));
		// box_10 matches the day's value of 10 that the share test expects for Boulder, while
		// hourUVLevel shows the nearest hour.
		assertEquals(R.drawable.box_10, boxImage(main));
		assertTrue(main.findViewById(R.id.middaysun_button).isEnabled());
	}

	@Test
	public void showsAPlaceWithoutAState() throws Exception {
		EcosportUVActivity main = mainScreen(position("San Juan")).get();
		assertEquals("Location: \nSan Juan\n", text(R.id.currentInfo, main));
	}

	@Test
	public void searchesAPlaceWithoutAZipByName() throws Exception {
		EcosportUVActivity main = mainScreen(position("Seattle")).get();
		// A zero-length swipe on the search image is a tap that starts SearchActivity.
		swipe(main.findViewById(R.id.searchImage), 0, 0);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(main)).setup().get();
		assertEquals("Location: \nSeattle, WA\n", text(R.id.currentInfo, search));
		((TextView) search.findViewById(R.id.filterText)).setText("Evanston");
		search.findViewById(R.id.search_ok_button).performClick();
		assertTrue(search.isFinishing());
		EcosportUVActivity found = Robolectric.buildActivity(EcosportUVActivity.class, started(search)).setup().get();
		// The first wait is needed because currentTempTextView is static. Without it,
		// waitForLookup could return on the previous screen's temperature before the new screen
		// shows Evanston.
		waitFor(() -> text(R.id.currentInfo, found).contains("Evanston"));
		waitForLookup();
		assertEquals("Location: \nEvanston, IL\n", text(R.id.currentInfo, found));
		assertEquals("68° F", text(R.id.currentTemp, found));
		assertEquals(R.drawable.box_5, boxImage(found));
	}

	@Test
	public void cancelBackAndAFlingCloseTheSearchUnchanged() {
		// Chicago plus search by position is the state that each way of leaving must keep.
		EcosportApplication application = (EcosportApplication) org.robolectric.RuntimeEnvironment.getApplication();
		application.setLocation("Chicago");
		// Way 0 is Cancel, 1 is the back key and 2 is a leftward fling. None may start an activity
		// or change the stored place.
		for (int way = 0; way < 3; way++) {
			SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
			((TextView) search.findViewById(R.id.filterText)).setText("Evanston");
			if (way == 0) {
				search.findViewById(R.id.search_cancel_button).performClick();
			} else if (way == 1) {
				search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				swipe(search.findViewById(R.id.currentInfo), -300, 0);
			}
			assertTrue(search.isFinishing());
			assertNull(shadowOf(search).getNextStartedActivity());
			assertEquals("Chicago", application.getLocation());
			assertTrue(application.isSearchByLatLng());
		}
	}

	@Test
	public void saysSoWithoutAPositionFix() {
		EcosportUVActivity main = Robolectric.buildActivity(EcosportUVActivity.class).setup().get();
		// No fix was simulated here, unlike in mainScreen, so there is nothing to look up.
		assertEquals("Location: \nNo location provider found\n", text(R.id.currentInfo, main));
	}

	@Test
	public void asksToEnableLocationServicesAndLooksUpOnReturn() throws Exception {
		LocationManager locations = service(Context.LOCATION_SERVICE, LocationManager.class);
		// With GPS off, the screen asks through a dialog, and the negative button only dismisses
		// it.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Robolectric.buildActivity(EcosportUVActivity.class).setup();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// The positive button of a second screen opens the location settings. Turning GPS on,
		// giving a fix and cycling the screen back to resumed must then start a lookup.
		ActivityController<EcosportUVActivity> controller = Robolectric.buildActivity(EcosportUVActivity.class).setup();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(controller.get()).getAction());
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		at(position("Boulder"));
		controller.pause().stop().restart().start().resume();
		waitForLookup();
		assertEquals("Location: \nBoulder, CO\n", text(R.id.currentInfo, controller.get()));
	}

	@Test
	public void closesWithoutANetwork() {
		// Set before the screen is built, so the dialog appears as it starts.
		connectNetwork(false);
		EcosportUVActivity main = Robolectric.buildActivity(EcosportUVActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("No Connection Found!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void sharesTheForecastToAnotherApp() throws Exception {
		EcosportUVActivity main = mainScreen(position("Boulder")).get();
		// The share item wraps its send intent in a chooser, so the text is read from
		// EXTRA_INTENT.
		main.onContextItemSelected(new RoboMenuItem(R.id.otherMenu));
		Intent send = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Today's UV Forecast for Boulder, CO is 10. Currently it is " + nearestHourUv("Boulder"),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theMainAndSearchLogosOpenTheAppsSite() throws Exception {
		EcosportUVActivity main = Robolectric.buildActivity(EcosportUVActivity.class).setup().get();
		swipe(main.findViewById(R.id.logo), 0, 0);
		assertEquals("http://uvindex-app.example", started(main).getDataString());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		swipe(search.findViewById(R.id.logo), 0, 0);
		assertEquals("http://uvinfo.example", started(search).getDataString());
	}

	@Test
	public void volumeKeysChangeTheMusicStream() {
		Activity[] screens = { Robolectric.buildActivity(EcosportUVActivity.class).setup().get(),
				Robolectric.buildActivity(SearchActivity.class).setup().get(),
				Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("title_image_name", "box_image"))
						.setup().get() };
		AudioManager audio = EcosportUVActivity.myAudioManager;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		for (Activity screen : screens) {
			// Each screen is measured from the volume as it stands, so one step up and one step
			// down must return to it. Starting at 5 leaves room both ways.
			int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
			screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
			assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}
}
