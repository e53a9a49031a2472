/*
 * Robolectric shadow of Geocoder that answers from the rows WebServicesStandIn.places reads from
 * the places file. Reverse lookup picks the single nearest row, and name lookup collects every row
 * whose city or zip matches. Both build their Address objects through address(). Neither method
 * uses maxResults to cap its list.
 */
package keyhole.ecosport.uv;

import static standin.WebServicesStandIn.CITY;
import static standin.WebServicesStandIn.LATITUDE;
import static standin.WebServicesStandIn.LONGITUDE;
import static standin.WebServicesStandIn.STATE;
import static standin.WebServicesStandIn.ZIP;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.WebServicesStandIn;

/** The phone's geocoder: answers from the places data of stubs/. */
@Implements(Geocoder.class)
public class ShadowPlacesGeocoder {

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		// withZip is false, so rows with an empty zip can also be the nearest, and the list always
		// holds exactly one entry.
		return Collections.singletonList(address(WebServicesStandIn.nearest(latitude, longitude, false)));
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) {
		List<Address> found = new ArrayList<Address>();
		for (String[] place : WebServicesStandIn.places()) {
			// An empty name matches nothing, even rows whose zip is empty. City matching ignores
			// case, so "phoenix" finds "Phoenix", while a zip must match exactly.
			if (!locationName.isEmpty() && (place[CITY].equalsIgnoreCase(locationName) || place[ZIP].equals(locationName))) {
				found.add(address(place));
			}
		}
		// The list is empty when nothing matched, and it keeps the file's row order.
		return found;
	}

	private static Address address(String[] place) {
		Address address = new Address(Locale.US);
		address.setAddressLine(0, place[CITY] + ", " + place[STATE] + " " + place[ZIP]);
		address.setLocality(place[CITY]);
		// Empty state or zip columns become null, so callers see the field as absent rather than
		// as "".
		address.setAdminArea(place[STATE].isEmpty() ? null : place[STATE]);
		address.setPostalCode(place[ZIP].isEmpty() ? null : place[ZIP]);
		// Double.parseDouble throws NumberFormatException if a coordinate column is malformed.
		address.setLatitude(Double.parseDouble(place[LATITUDE]));
		address.setLongitude(Double.parseDouble(place[LONGITUDE]));
		return address;
	}
}
