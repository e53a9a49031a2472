package keyhole.ecosport.uv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import standin.WebServicesStandIn;

/**
 * The phone the app runs on: a connected network, an accelerometer, a position fix, the geocoder of
 * the places data, and the web service stand-in of stubs/ reached through the HTTP proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlacesGeocoder.class)
public abstract class Phone {

	/** The main screen's detail buttons, from the lowest UV level that enables them to the highest. */
	static final int[] DETAIL_BUTTONS = { R.id.sunscreen_button, R.id.sunglasses_button, R.id.clothing_button,
			R.id.unprotectedskin_button, R.id.middaysun_button };

	@Before
	public void setUpPhone() throws Exception {
		startServices();
		connectNetwork(true);
		shadowOf(service(Context.SENSOR_SERVICE, SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static void startServices() throws Exception {
		if (System.getProperty("http.proxyPort") == null) {
			String port = String.valueOf(WebServicesStandIn.start(0).getAddress().getPort());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
			String base = "http://127.0.0.1:" + port + "/";
			System.setProperty("twitter4j.restBaseURL", base + "1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
			System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
			System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
			System.setProperty("twitter4j.oauth.consumerKey", "ecosport-uv");
			System.setProperty("twitter4j.oauth.consumerSecret", "stand-in-secret");
		}
	}

	static <T> T service(String name, Class<T> type) {
		return type.cast(RuntimeEnvironment.getApplication().getSystemService(name));
	}

	/** Connects the phone's WIFI, or leaves WIFI and MOBILE both disconnected. */
	static void connectNetwork(boolean connected) {
		ConnectivityManager manager = service(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
		NetworkInfo wifi = network(ConnectivityManager.TYPE_WIFI, "WIFI", connected);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(manager).setActiveNetworkInfo(connected ? wifi : null);
	}

	private static NetworkInfo network(int type, String name, boolean connected) {
		NetworkInfo network = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected, connected);
		ReflectionHelpers.setField(network, "mTypeName", name);
		return network;
	}

	/** The row of the places data for the city. */
	static String[] place(String city) {
		for (String[] place : WebServicesStandIn.places()) {
			if (place[WebServicesStandIn.CITY].equals(city)) {
				return place;
			}
		}
		throw new IllegalArgumentException(city);
	}

	/** The position of a place of the places data. */
	static double[] position(String city) {
		String[] place = place(city);
		return new double[] { Double.parseDouble(place[WebServicesStandIn.LATITUDE]),
				Double.parseDouble(place[WebServicesStandIn.LONGITUDE]) };
	}

	/** Gives the phone a position fix. */
	static void at(double[] position) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(position[0]);
		location.setLongitude(position[1]);
		location.setTime(System.currentTimeMillis());
		shadowOf(service(Context.LOCATION_SERVICE, LocationManager.class)).simulateLocation(location);
	}

	/** Runs the main looper until the condition holds, for at most 20 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		fail("timed out");
	}

	/** Waits for the main screen's lookup to show the temperature. */
	static void waitForLookup() throws InterruptedException {
		waitFor(() -> EcosportUVActivity.currentTempTextView.getText().toString().endsWith("F"));
	}

	/** Starts the main screen at the position and waits for its lookup. */
	static ActivityController<EcosportUVActivity> mainScreen(double[] position) throws InterruptedException {
		at(position);
		ActivityController<EcosportUVActivity> controller = Robolectric.buildActivity(EcosportUVActivity.class).setup();
		waitForLookup();
		return controller;
	}

	/** The next activity that the screen started, waiting for it to come. */
	static Intent started(Activity activity) throws InterruptedException {
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return intent[0];
	}

	/** A quick touch that moves by dx, dy: a fling, or a tap when both are 0. */
	static void swipe(View view, float dx, float dy) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
	}

	static String text(int id, Activity activity) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}
}
