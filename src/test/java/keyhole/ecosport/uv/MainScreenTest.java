package keyhole.ecosport.uv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends Phone {

	@Test
	public void showsTheUvForThePhonesPosition() throws Exception {
		EcosportUVActivity activity = mainScreen(BOULDER).get();
		assertEquals("Location: \nBoulder, CO\n", text(R.id.currentInfo, activity));
		assertEquals("75° F", text(R.id.currentTemp, activity));
		TextView hour = activity.findViewById(R.id.hourUVLevel);
		assertEquals(Color.RED, hour.getCurrentTextColor());
		assertEquals(R.drawable.box_10, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.box)).getDrawable()).getCreatedFromResId());
		assertTrue(activity.findViewById(R.id.middaysun_button).isEnabled());
	}
}
