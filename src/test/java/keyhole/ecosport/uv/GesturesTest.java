/*
 * Drives the main screen through touch and sensor input. Vertical flings on the location info
 * start a new lookup at the current fix, and horizontal ones open search or detail. Shaking past
 * the threshold vibrates and looks up again. The shake listener must be gone after stop whether
 * the network was up or down at start.
 */
package keyhole.ecosport.uv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;

public class GesturesTest extends Phone {

	@Test
	public void flingsOnTheMainScreenReachTheirActions() throws Exception {
		EcosportUVActivity main = mainScreen(position("Seattle")).get();
		View info = main.findViewById(R.id.currentInfo);
		for (String place : new String[] { "Boulder", "Chicago" }) {
			at(position(place));
			// currentTempTextView is static, so clearing it makes the next waitForLookup wait for
			// a fresh lookup instead of returning on the last result.
			EcosportUVActivity.currentTempTextView.setText("");
			// Boulder is reached by an upward fling and Chicago by a downward one, so both
			// vertical directions are checked.
			swipe(info, 0, place.equals("Boulder") ? -300 : 300);
			waitForLookup();
			assertEquals("Location: \n" + place + (place.equals("Boulder") ? ", CO\n" : ", IL\n"), text(R.id.currentInfo, main));
		}
		swipe(info, 300, 0);
		Intent search = started(main);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		// Search receives the location text currently shown, here Chicago's from the last loop
		// pass.
		assertEquals("Location: \nChicago, IL\n", search.getStringExtra("location_data"));
		swipe(info, -300, 0);
		Intent detail = started(main);
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("box_image", detail.getStringExtra("title_image_name"));
	}

	@Test
	public void shakingLooksThePositionUpAgainAndVibrates() throws Exception {
		EcosportUVActivity main = mainScreen(position("Seattle")).get();
		SensorManager sensors = (SensorManager) main.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		at(position("Boulder"));
		EcosportUVActivity.currentTempTextView.setText("");

		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 0.2f, 0.1f, 9.8f }).build());
		// This reading is about 1 g, far under the threshold. The sleep and idle give a lookup,
		// had one started, time to change the place, so an unchanged Seattle shows that none did.
		Thread.sleep(500);
		shadowOf(getMainLooper()).idle();
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals("Location: \nSeattle, WA\n", text(R.id.currentInfo, main));

		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 14f, 6f, 9.8f }).build());
		// A magnitude near 18.1, about 8.3 beyond gravity, counts as a shake, and the vibration is
		// checked right away.
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		waitForLookup();
		assertEquals("Location: \nBoulder, CO\n", text(R.id.currentInfo, main));
	}

	@Test
	public void theShakeListenerStopsWithTheScreenWhateverTheNetwork() {
		SensorManager sensors = service(Context.SENSOR_SERVICE, SensorManager.class);
		ActivityController<EcosportUVActivity> online = Robolectric.buildActivity(EcosportUVActivity.class).setup();
		// The network changes after setup, so stop runs in a different connectivity state from
		// start.
		connectNetwork(false);
		online.pause().stop();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		ActivityController<EcosportUVActivity> offline = Robolectric.buildActivity(EcosportUVActivity.class).setup();
		connectNetwork(true);
		// The extra restart-to-stop cycle must also leave no listener behind.
		offline.pause().stop().restart().start().resume().pause().stop();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
