/*
 * Runs the app once under Robolectric at a position taken from system properties. It follows the
 * intent LogoScreen starts to the main screen, waits for the lookup, and prints the text, colour,
 * box image and detail-button states that the screen shows.
 */
package keyhole.ecosport.uv;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: plays the phone, launches LogoScreen, follows it to the main screen and prints what
 * that shows. mvn -q test -Dtest=StartApp -Dlatitude=40.0150 -Dlongitude=-105.2705
 */
public class StartApp extends Phone {

	@Test
	public void start() throws Exception {
		// The defaults apply when a property is absent, and a malformed value makes parseDouble
		// throw.
		at(new double[] { Double.parseDouble(System.getProperty("latitude", "40.0150")),
				Double.parseDouble(System.getProperty("longitude", "-105.2705")) });
		LogoScreen logo = Robolectric.buildActivity(LogoScreen.class).setup().get();
		EcosportUVActivity main = Robolectric.buildActivity(EcosportUVActivity.class, started(logo)).setup().get();
		waitForLookup();
		TextView hour = main.findViewById(R.id.hourUVLevel);
		System.out.println(text(R.id.currentInfo, main).trim().replace(" \n", " "));
		// Masking with 0xFFFFFF drops the alpha byte, so 0xFF00FF00 prints as #00FF00.
		System.out.printf("UV level: %s, colour #%06X%n", hour.getText(), hour.getCurrentTextColor() & 0xFFFFFF);
		System.out.println("Temperature: " + text(R.id.currentTemp, main));
		System.out.println("Box image: " + main.getResources().getResourceEntryName(MainScreenTest.boxImage(main)));
		for (int button : DETAIL_BUTTONS) {
			System.out.println(main.getResources().getResourceEntryName(button) + ": "
					+ (main.findViewById(button).isEnabled() ? "enabled" : "disabled"));
		}
	}
}
