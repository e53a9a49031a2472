/*
 * Finds a place either from the device's best fine-accuracy location provider or from a typed
 * place name or zip code, then fetches that zip code's UV index and current temperature and writes
 * them into EcosportUVActivity's static views. Each constructor starts a GetCurrentAddressTask.
 * Its background step geocodes into the shared static fields, then calls updateUVInfo, which reads
 * the hourly UV JSON through readUVHourEntries into an EnvirofactsUVDAILY. It then reads the
 * temperature from a weather RSS feed. onPostExecute then updates the views on the UI thread.
 * Results live in static fields, so each new instance or task overwrites the values left by the
 * one before.
 */
package keyhole.ecosport.uv;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class LocationSpecification implements LocationListener{
	private static final String TAG = "CurrentLocation";
	private static int myAccuracy;
	private static String myLocation;
	private static double myLatitude, myLongitude, myAltitude;
	/**
	 * Chooses the geocoding path in doInBackground: true reverse-geocodes myLatitude/myLongitude,
	 * false forward-geocodes myLocation.
	 */
	private static boolean searchByLatLng=false;
	/**
	 * Address parts written by getCurrentAddress; they keep "Not Defined" until a geocode succeeds
	 * and keep their previous values when a lookup returns no address.
	 */
	private static String City = "Not Defined";
	private static String State = "Not Defined";
	private static String FeatureAddress = "Not Defined";
	private static String ZipCode = "Not Defined";
	private static String County = "Not Defined";
	/**
	 * uvLevel is the UV value of the hour closest to now and uvLevelHigh the day's highest;
	 * updateUVInfo sets both to 0 when the lookup fails.
	 */
	private static int uvLevel=0;
	private static int uvLevelHigh=0;
	/**
	 * Null when no enabled provider meets the fine-accuracy criteria; the device-location
	 * constructor checks it before starting the task.
	 */
	static String finestProvider;

	/* Object Variables */
	private LocationManager myLocationManager;
	private Context parentContext = null;
	private Location lastKnownLocation;

	/**
	 * The task ignores its argument array and reads the static myLocation set here, after the flag
	 * is cleared.
	 */
	public LocationSpecification(Context myContext, String location){
		parentContext = myContext;
		myLocation = location;
		searchByLatLng=false;
		GetCurrentAddressTask task = new GetCurrentAddressTask();
		task.execute(new Double[]{0.0});
	}
	/**
	 * The task starts only when LocationManagerSetUp returns true, which needs both a provider and
	 * a last known fix.
	 */
	public LocationSpecification(Context myContext){
		parentContext = myContext;
		myLocationManager = 
				(LocationManager) 
				parentContext.
				getSystemService(Context.LOCATION_SERVICE);
		searchByLatLng=true;
		if(LocationManagerSetUp()){
			if(finestProvider != null){
				GetCurrentAddressTask task = new GetCurrentAddressTask();
				task.execute(new Double[]{myLatitude, myLongitude});				
			}
		}
	}

	/**
	 * Registers this listener and copies the provider's last known fix into the static
	 * coordinates. Returns true only when that fix exists. Otherwise it writes a message to the
	 * activity's info view, so it must run on the UI thread. onLocationChanged is empty, so later
	 * updates do not change the coordinates.
	 */
	public boolean LocationManagerSetUp(){
		boolean success = false;
		Criteria myCriteria = new Criteria();
		myCriteria.setAccuracy(Criteria.ACCURACY_FINE);
		finestProvider = 
				myLocationManager.getBestProvider(myCriteria, true);
		
		if(finestProvider != null){

			// Updates at most every 10000 ms and only after 100 m of movement. The listener stays
			// registered until removeLocationUpdates is called.
			myLocationManager.requestLocationUpdates(
					finestProvider, 10000, 100, this);
			lastKnownLocation = 
					myLocationManager.getLastKnownLocation(
							finestProvider);
			LocationProvider locationInfo = 
					myLocationManager.getProvider(finestProvider);
			if(lastKnownLocation!=null){

				// Stores the provider's accuracy class plus one, e.g. ACCURACY_FINE (1) becomes 2.
				myAccuracy = locationInfo.getAccuracy()+1;
				myAltitude = lastKnownLocation.getAltitude();
				myLatitude = lastKnownLocation.getLatitude();
				myLongitude = lastKnownLocation.getLongitude();
				success = true;
			}else{
				EcosportUVActivity.infoTextView.setText(
						"Location: \nNo location provider found"+"\n");
			}
		}else{
			EcosportUVActivity.infoTextView.setText(
					"Location: \nNo location provider found"+"\n");
		}
		return success;
	}

	/**
	 * Does nothing for instances built from a place string, because myLocationManager stays null
	 * there.
	 */
	public void removeLocationUpdates(){
		if(myLocationManager!=null){
			myLocationManager.removeUpdates(this);	
		}

	}
	public String
	getCurrentAddress(double latitude,
			double longitude){

		// The round trip through GeoPoint's integer microdegrees truncates to six decimals, e.g.
		// 38.8976763 becomes 38897676 and then 38.897676.
		GeoPoint p  = new GeoPoint((int)(latitude * 1E6), 
				(int)(longitude * 1E6));
		String currentLocation="";
		Geocoder currentLocationGeoCoder = 
				new Geocoder(parentContext,Locale.getDefault());
		try {    
			// This is a blocking geocoder call, so it runs from the task's background thread; it
			// asks for at most one result.
			List<Address> address = 
					currentLocationGeoCoder.
					getFromLocation(p.getLatitudeE6()/1E6,
							p.getLongitudeE6()/1E6,1);

			if (address.size() > 0) {
				// Joins every address line of the first result with newlines. A null admin area
				// becomes "", so the display drops the comma.
				for (int i=0; i <= address.get(0).getMaxAddressLineIndex();i++){
					currentLocation += address.get(0).getAddressLine(i)+"\n";
					City = address.get(0).getLocality();
					State = address.get(0).getAdminArea() != null ? address.get(0).getAdminArea() : "";
					FeatureAddress = address.get(0).getFeatureName();
					ZipCode = address.get(0).getPostalCode();
					County = address.get(0).getSubAdminArea();
				}


			}else{
				currentLocation += "Waiting for Location";
			}
		} catch (IOException e) {
			Log.d(TAG, "getCurrentAddress() found error: "+e.getMessage());
			currentLocation +=""+e.getMessage();
			City = e.getMessage();
			State = "";
			e.printStackTrace();
		}
		Log.d(TAG,  "getCurrentAddress() returns: "+currentLocation);
		return currentLocation;
	}
	/**
	 * Asks the geocoder for up to five matches for the typed place, but reads only the first.
	 */
	public String
	getCurrentAddress(String zipCodeString){

		String currentLocation="";
		Geocoder currentLocationGeoCoder = 
				new Geocoder(parentContext,Locale.getDefault());
		try {     
			List<Address> address =
					currentLocationGeoCoder.
					getFromLocationName(zipCodeString,5);
			if (address.size() > 0) {
				for (int i=0; i <= address.get(0).getMaxAddressLineIndex();i++){
					currentLocation += address.get(0).getAddressLine(i)+"\n";
					City = address.get(0).getLocality();
					State = address.get(0).getAdminArea() != null ? address.get(0).getAdminArea() : "";
					FeatureAddress = address.get(0).getFeatureName();
					ZipCode = address.get(0).getPostalCode();
					County = address.get(0).getSubAdminArea();
					// When the geocoder gives no postal code, GoogleLocationService is asked with
					// the first match's longitude, then latitude, in that order.
					if(ZipCode==null || ZipCode.isEmpty()){
						GoogleLocationService locationService 
						= new GoogleLocationService();
						ZipCode = 
								locationService.getZipCode(address.get(0).getLongitude()
										, address.get(0).getLatitude());
					}

				}
			}else
			{
				currentLocation += "Waiting for Location";

			}
		} catch (IOException e) {
			Log.d(TAG, "getCurrentAddress() found error: "+e.getMessage());
			currentLocation +=""+e.getMessage();
			City = e.getMessage();
			State = "";
			e.printStackTrace();
		}
		Log.d(TAG, "getCurrentAddress() returns: "+currentLocation);
		return currentLocation;
	}
	/**
	 * Gives "City, State", e.g. "Austin, Texas", or just City when State is empty.
	 */
	public String getLocationString(){
		if(!State.equals("")){
			return City+", "+State;
		}else{
			return City;
		}
		
	}
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}


	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker.
	 * currentTemp is written in the background and read after, which AsyncTask makes visible.
	 */
	private class GetCurrentAddressTask extends AsyncTask<Double, Void, String>{
		String currentTemp="";

		@Override
		protected void onPreExecute() {
			// EcosportUVActivity.instance is dereferenced here without a null check, so the
			// activity must exist before any instance is built.
			EcosportUVActivity.instance.preProcess();

		}

		@Override
		protected void onPostExecute(String fetchedAddress) {
			if(fetchedAddress != null){
				Log.d(TAG, "getCurrentAddressTask() ==> Task updated location parameters");
				if(!State.equals("")){
					EcosportUVActivity.infoTextView.setText("Location: \n"+City
							+", "
							+State+"\n");
				}else{
					EcosportUVActivity.infoTextView.setText("Location: \n"+City
							+State+"\n");
				}
				if(EcosportUVActivity.instance!=null){
					EcosportUVActivity.uvLevel=uvLevel;
					EcosportUVActivity.uvLevelHigh=uvLevelHigh;
					EcosportUVActivity.hourlyUVLevelTextView.setText(String.valueOf(uvLevel));
					// Sets the text colour by UV band: above 10 purple, 8 to 10 red, 6 to 7
					// orange, 3 to 5 yellow, 0 to 2 green. For example, uvLevel 6 shows orange.
					if(uvLevel > 10){
						EcosportUVActivity.hourlyUVLevelTextView.setTextColor(Color.rgb(128, 0, 128));
					} else if(uvLevel > 7){
						EcosportUVActivity.hourlyUVLevelTextView.setTextColor(Color.RED);
					} else if(uvLevel > 5){
						EcosportUVActivity.hourlyUVLevelTextView.setTextColor(Color.rgb(255, 127, 0));
					}
					else if(uvLevel > 2){
						EcosportUVActivity.hourlyUVLevelTextView.setTextColor(Color.YELLOW);
					}else{
						EcosportUVActivity.hourlyUVLevelTextView.setTextColor(Color.GREEN);
					}

					// Runs after the activity's static uvLevel and uvLevelHigh have been set from
					// this task's results.
					EcosportUVActivity.instance.determineUvLevel();
					EcosportUVActivity.instance.postProcess();

				}
				// currentTemp starts as "", so when the feed gives nothing the view shows only "°
				// F".
				if(EcosportUVActivity.currentTempTextView!=null
						&& currentTemp!=null){
					EcosportUVActivity.currentTempTextView.setText(currentTemp+"° F");
				}
					
			}
		}

		@Override
		protected String doInBackground(Double... params) {
			String currentLocation;  
			if (searchByLatLng)
				currentLocation = getCurrentAddress(myLatitude,myLongitude);    	
			else
				currentLocation = getCurrentAddress(myLocation);

			// Must follow the geocode, because the UV lookup and the weather feed both use the
			// ZipCode it sets.
			updateUVInfo();
			try{
				// Every condition element overwrites currentTemp, so the last one wins. Any
				// failure is logged and leaves currentTemp as it was.
				URL aURL = new URL("http://weather.yahooapis.com/forecastrss?p=" + ZipCode);
				org.jsoup.nodes.Document doc = Jsoup.parse(aURL.openStream(), "UTF-8", "", Parser.xmlParser());
				Elements conditions = doc.select("yweather|condition");
				for (Element condition : conditions) {

					currentTemp = condition.attr("temp");
					System.out.println(currentTemp);
				}
			}catch(Exception e){
				Log.d(TAG,e.getMessage());
				e.printStackTrace();
			}
			
			return currentLocation;
		}

	}
	
	/**
	 * Failures such as an empty zip, a network error, a parse error or an empty list are logged,
	 * and the UV fields fall to 0, so no earlier place's values show.
	 */
	private static void updateUVInfo() {
	    try {
	            final EnvirofactsUVDAILY envirofactsUVDAILY = getEnvirofactsUVDAILY(ZipCode);
	            final Date now = new Date();
	            // Uses the entry whose time is nearest the current moment, before or after it.
	            uvLevel = envirofactsUVDAILY.getClosestUVHourEntry(now.getTime()).uv;
	            Log.i(TAG, "closest="+uvLevel);
	            // Highest UV value over all the returned hours.
	            uvLevelHigh = envirofactsUVDAILY.getMaxUVHourEntry().uv;
	            System.out.println("max="+uvLevelHigh);
	    } catch(Exception ex) {
	    	Log.d(TAG, "updateUVInfo() found error: "+ex.getMessage());
	        ex.printStackTrace();
	        uvLevel = 0;
	        uvLevelHigh = 0;
	    }
	}

/**
* Queries http://iaspub.epa.gov/enviro/efservice/getEnvirofactsUVHOURLY/ZIP/{zipcode}/JSON
* for UV HOURLY forecasts by zipcode (U.S. only).
* 
* @param zipCode
* @return The parsed hourly UV forecast for the zipcode.
*/
private static final EnvirofactsUVDAILY getEnvirofactsUVDAILY(final String zipCode) throws Exception {
	// validate parameters
  if(zipCode==null || zipCode.isEmpty()) {
      throw new IllegalArgumentException("zipCode can't be null or empty");
  }                                     
  		URL url;
  		// URL-encodes the zip code, e.g. "12345" stays the same and a space becomes "+".
  		String zip = URLEncoder.encode(zipCode, "UTF-8");
		String urlAddress = "http://iaspub.epa.gov/enviro/efservice/getEnvirofactsUVHOURLY/ZIP/"+zip+"/JSON";
		
		url = new URL(urlAddress);
		
		// readUVHourEntries closes this reader, and with it the network stream, in its finally
		// block.
		final JsonReader jsonReader = new JsonReader(
		        new InputStreamReader(   
		        url.openStream(), "UTF-8"));
		final Collection<EnvirofactsUVDAILY.UVHourEntry> uvHourEntries = readUVHourEntries(jsonReader);
		
		// An empty list makes the constructor throw IllegalArgumentException, which updateUVInfo
		// catches.
		return new EnvirofactsUVDAILY(uvHourEntries);
}

/**
 * Holds one zip code's hourly UV entries in a private copy of the list it is given; the list is
 * never empty.
 */
static final class EnvirofactsUVDAILY {
	private final List<UVHourEntry> uvHourEntries;
	
	public EnvirofactsUVDAILY(final Collection<UVHourEntry> uvHourEntries) {
        if(uvHourEntries==null || uvHourEntries.isEmpty()) {
            throw new IllegalArgumentException("uvHourEntries can't be null or empty");
        }                                     
        this.uvHourEntries = new ArrayList<UVHourEntry>(uvHourEntries);
	}
	
	/**
	 * Linear scan for the smallest absolute time difference, keeping the earlier entry on ties
	 * because the test is strict. For example, with entries at 9, 10 and 11 and now at 10:40, the
	 * gaps are 100, 40 and 20 minutes, so 11 wins.
	 */
	public UVHourEntry getClosestUVHourEntry(final long dateTime) {
        UVHourEntry aUVHourEntry = uvHourEntries.get(0);
        long timeSpan=Math.abs(aUVHourEntry.dateTime-dateTime);
        
        for(final UVHourEntry candidateUVHourEntry : uvHourEntries) {
        	long candidateTimeSpan = Math.abs(candidateUVHourEntry.dateTime - dateTime);
        	if(timeSpan > candidateTimeSpan) {
        		timeSpan = candidateTimeSpan;
        		aUVHourEntry = candidateUVHourEntry;
        	}
        }
        
        Log.i(TAG, "closest: "+aUVHourEntry.toString());
        
        return aUVHourEntry;
	}
	
    public UVHourEntry getMaxUVHourEntry(){
        // Pick the entry with the highest UV value
        final UVHourEntry result = Collections.max(uvHourEntries, new Comparator<UVHourEntry>() {
                public int compare(UVHourEntry a, UVHourEntry b) {
                        // Subtracting the values is enough for ordering because UV index values
                        // are small integers.
                        return a.uv - b.uv;
                }
        });
		return result;    	
    }	
	
	/**
	 * One hourly forecast row: order, zip code, time in epoch milliseconds and UV value. The zip
	 * code must be non-empty.
	 */
	public static final class UVHourEntry {
		private final int order;
		private final String zipCode;
		private final long dateTime;
        final int uv;		
		
		public UVHourEntry(final int order, final String zipCode, final long dateTime, final int uv) {
            this.order = order;

            if(zipCode==null || zipCode.isEmpty()) {
                throw new IllegalArgumentException("zip can't be null or empty");
            }                                     
            this.zipCode = zipCode;
            this.dateTime = dateTime;
            this.uv = uv;
		}
		
		public final int order() {
			return this.order;
		}
		
		public final String zip() {
			return this.zipCode;
		}
		
		public final long dateTime(){
			return dateTime;
		}
		
		public final int uv() {
			return uv;
		}
		
		@Override
		public String toString() {
			return new StringBuilder(getClass().getSimpleName()).
					append("[order=").append(order).
					append(",zipCode=").append(zipCode).
					append(",dateTime=").append(dateTime).
					append(",uv=").append(uv).
					append("]").
					toString();
		}
	}	
}

/**
* Reads and parses a collection of {@link EnvirofactsUVDAILY.UVHourEntry}s from the
* {@link JsonReader}.
* 
* @param reader
* @return A collection of parsed {@link EnvirofactsUVDAILY.UVHourEntry} entities.
* @throws Exception
*/
private static final Collection<EnvirofactsUVDAILY.UVHourEntry> readUVHourEntries(final JsonReader reader) throws Exception {
	// Expects a top-level JSON array of objects and reads ORDER, ZIP, DATE_TIME and UV_VALUE; it
	// skips any other key.
	final Collection<EnvirofactsUVDAILY.UVHourEntry> result = new ArrayList<EnvirofactsUVDAILY.UVHourEntry>();
	try {
	    reader.beginArray();
	    
	    // Parses a month abbreviation, day, year, a 12-hour hour and an AM/PM marker, read in the
	    // device's default time zone.
	    DateFormat format = new SimpleDateFormat("MMM/dd/yyyy hh a", Locale.US);
	    while(reader.hasNext()) {
	            // Boxed so a missing key stays null. Unboxing at the constructor throws
	            // NullPointerException if ORDER, DATE_TIME or UV_VALUE is absent, and a missing
	            // ZIP throws IllegalArgumentException.
	            Integer order = null;
	            String zipCode = null;
	            Long dateTime = null;
	            Integer uv = null;
	            
	            reader.beginObject();
	            while(reader.hasNext()) {
	                    final String name = reader.nextName();
	                    if("ORDER".equals(name)) {
	                            order = reader.nextInt();
	                    } else if("ZIP".equals(name)) {
	                            zipCode = reader.nextString();
	                    } else if("DATE_TIME".equals(name)) {
	                            String rawDateString = reader.nextString();
                                final Date date = format.parse(rawDateString);
                                dateTime = date.getTime();
                        } else if("UV_VALUE".equals(name)) {
                                uv = reader.nextInt();
                        } else {
                                // ignore
                                reader.skipValue();
                        }
                }
                reader.endObject();
                final EnvirofactsUVDAILY.UVHourEntry uvHourEntry = new EnvirofactsUVDAILY.UVHourEntry(order, zipCode, dateTime, uv);
                Log.i(TAG, "adding: " + uvHourEntry.toString());
                result.add(uvHourEntry);
        }
            reader.endArray();
	}
	finally {
		// Closes the reader even when parsing throws, so the stream is released on every path.
		reader.close();
	}
	
	return result;
}
}
