/*
 * Process-wide, in-memory holder for search settings: search by latitude and longitude (initially
 * true), a location string, and a GPS flag (initially false).
 */
package keyhole.ecosport.uv;

import android.app.Application;

public class EcosportApplication extends Application {
	
	private boolean searchByLatLng = true;
	private String location;
	private boolean enableGps;
	
	public String getLocation() {
		return location;
	}

	public boolean isSearchByLatLng() {
		return searchByLatLng;
	}
	
	public boolean isGpsEnabled(){
		return enableGps;
	}

	public void setSearchByLatLng(boolean value) {
		searchByLatLng = value;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setGpsEnable(boolean value){	
		this.enableGps = value;
	}
}
