/*
 * Tests rules of LocationSpecification and SoundPlayer directly: the UV hour entry nearest a time
 * and the highest one, parsing the service's JSON rows, and rejecting an empty day or unknown zip.
 * It also checks the colour band, box image and enabled detail buttons for four places, and
 * replacing a paused sound. Private methods are reached by reflection through call, which rethrows
 * the method's own exception so assertThrows sees it unwrapped.
 */
package keyhole.ecosport.uv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import keyhole.ecosport.uv.LocationSpecification.EnvirofactsUVDAILY;
import keyhole.ecosport.uv.LocationSpecification.EnvirofactsUVDAILY.UVHourEntry;

public class RulesTest extends Phone {

	/**
	 * One hour in milliseconds, the unit of the entries' times.
	 */
	private static final long HOUR = 3600000;

	/** Calls a private static method of LocationSpecification, throwing what it throws. */
	private static Object call(String name, Class<?> type, Object argument) throws Throwable {
		Method method = LocationSpecification.class.getDeclaredMethod(name, type);
		method.setAccessible(true);
		try {
			return method.invoke(null, argument);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	@SuppressWarnings("unchecked")
	private static List<UVHourEntry> read(String json) throws Throwable {
		// Copied into an ArrayList so get(0) works whatever Collection the method returns.
		return new ArrayList<UVHourEntry>((java.util.Collection<UVHourEntry>) call("readUVHourEntries", JsonReader.class,
				new JsonReader(new StringReader(json))));
	}

	@Test
	public void closestAndHighestHourEntries() {
		EnvirofactsUVDAILY day = new EnvirofactsUVDAILY(Arrays.asList(new UVHourEntry(1, "80302", 0, 3),
				new UVHourEntry(2, "80302", HOUR, 7), new UVHourEntry(3, "80302", 2 * HOUR, 7),
				new UVHourEntry(4, "80302", 3 * HOUR, 2)));
		// At 1h20 the 1h entry is 20 min away and the 2h one is 40, so entry 2 wins; at 1h40 entry
		// 3 wins. At exactly 1h30 both are 30 min away, and the earlier one, entry 2, is chosen.
		assertEquals(2, day.getClosestUVHourEntry(HOUR + HOUR / 3).order());
		assertEquals(3, day.getClosestUVHourEntry(2 * HOUR - HOUR / 3).order());
		assertEquals(2, day.getClosestUVHourEntry(HOUR + HOUR / 2).order());
		// Times before the first entry or after the last one give the end entries.
		assertEquals(1, day.getClosestUVHourEntry(-5 * HOUR).order());
		assertEquals(4, day.getClosestUVHourEntry(9 * HOUR).order());
		// Entries 2 and 3 tie at 7, and the earlier one is taken as the maximum.
		assertEquals(2, day.getMaxUVHourEntry().order());
	}

	@Test
	public void readingTheUvJson() throws Throwable {
		UVHourEntry entry = read("[{\"ORDER\":3,\"ZIP\":\"80302\",\"DATE_TIME\":\"DEC/17/2026 03 PM\",\"UV_VALUE\":4,"
				+ "\"CITY\":\"Boulder\"}]").get(0);
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(entry.dateTime());
		// DATE_TIME is parsed in the default time zone, so "03 PM" reads back as hour 15.
		assertEquals(Arrays.asList(3, "80302", 2026, Calendar.DECEMBER, 17, 15, 4), Arrays.asList(entry.order(),
				entry.zip(), time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
				time.get(Calendar.HOUR_OF_DAY), entry.uv()));
		// A row without a field ends the whole read.
		assertThrows(NullPointerException.class, () -> read("[{\"ORDER\":1,\"ZIP\":\"80302\",\"UV_VALUE\":4}]"));
		// An empty list, as the service gives for an unknown zip, makes no day.
		assertThrows(IllegalArgumentException.class, () -> new EnvirofactsUVDAILY(read("[]")));
		// A lookup by zip must fail the same way when the service's answer is empty.
		assertThrows(IllegalArgumentException.class, () -> call("getEnvirofactsUVDAILY", String.class, "00000"));
	}

	@Test
	public void colourBandsAndDetailButtonThresholds() throws Exception {
		// Each row holds the city, the expected UV text colour, the box drawable and how many
		// detail buttons, counted from the start of DETAIL_BUTTONS, are enabled.
		Object[][] places = { { "Seattle", Color.GREEN, R.drawable.box_2, 2 }, { "Chicago", Color.YELLOW, R.drawable.box_5, 3 },
				{ "Phoenix", Color.rgb(255, 127, 0), R.drawable.box_7, 4 },
				{ "Honolulu", Color.rgb(128, 0, 128), R.drawable.box_11, 5 } };
		for (Object[] place : places) {
			EcosportUVActivity main = mainScreen(position((String) place[0])).get();
			String name = (String) place[0];
			assertEquals(name, place[1], ((TextView) main.findViewById(R.id.hourUVLevel)).getCurrentTextColor());
			assertEquals(name, place[2], MainScreenTest.boxImage(main));
			for (int i = 0; i < DETAIL_BUTTONS.length; i++) {
				// Button i is enabled exactly when i is below the count. Chicago's 3, for example,
				// enables sunscreen, sunglasses and clothing only.
				assertEquals(name + " button " + i, i < (Integer) place[3], main.findViewById(DETAIL_BUTTONS[i]).isEnabled());
			}
		}
	}

	@Test
	public void aNewSoundReplacesAPausedOne() {
		// Every sound is reported as 1000 ms long and prepared without delay, so the shadow player
		// can start it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		SoundPlayer.play(context, R.raw.swoosh4);
		MediaPlayer paused = SoundPlayer.mySoundPlayer;
		SoundPlayer.pause(context);
		SoundPlayer.play(context, R.raw.click_14a);
		// After a pause, play must build a new player rather than resume the paused one.
		assertNotSame(paused, SoundPlayer.mySoundPlayer);
		assertTrue(SoundPlayer.mySoundPlayer.isPlaying());
	}
}
