/*
 * Turns a longitude and latitude into a postal code through the geocoding web service. getZipCode
 * fills the coordinate template and hands the URL to processService. processService fetches the
 * JSON synchronously with Spring's RestTemplate, lets Gson map it onto the nested response classes
 * below, and returns the short name of the first postal_code component of the first result. When
 * nothing matches it returns null; HTTP or parsing failures propagate from getForObject uncaught.
 */
package keyhole.ecosport.uv;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class GoogleLocationService {
 
    /**
     * Plain String.replace swaps the placeholders, not MessageFormat; {0} takes latitude and {1}
     * longitude.
     */
    public String URL_LATLON_GOOGLE = "http://maps.googleapis.com/maps/api/geocode/json?latlng={0},{1}&sensor=true";
    public String URL_ZIP_GOOGLE = "http://maps.googleapis.com/maps/api/geocode/json?address={0}&sensor=true";
 
    /**
     * Resolve the zipcode from the longitude and latitude locations
     * @param longitude
     * @param latitude
     * @return
     */
    public String getZipCode(double longitude, double latitude) {
        String sZipCode = "";
        String sURlWithParams = "";
 
        // Latitude goes first even though the parameter list starts with longitude:
        // getZipCode(-94.58, 39.1) builds latlng=39.1,-94.58.
        sURlWithParams = this.URL_LATLON_GOOGLE.replace("{0}", Double.toString(latitude));
        sURlWithParams = sURlWithParams.replace("{1}", Double.toString(longitude));
 
        // May be null, not the empty string set above, when no postal code is found.
        sZipCode = processService(sURlWithParams);
 
        return sZipCode;
    }
 
    /**
     * Process a given REST call and return the zipcode found
     * @param sURLService
     * @return
     */
    private String processService(String sURLService) {
        String sZipCode = null;
        RestTemplate oRestTemplate = null;
        GeoLocationResponse oResponse = null;
        GeoLocationResults oGeoLocationResults = null;
 
        // A new template and converter are built on every call; nothing is cached between lookups.
        oRestTemplate = new RestTemplate();
        oRestTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
        oResponse = oRestTemplate.getForObject(sURLService, GeoLocationResponse.class);
 
        // A null body or an empty results list skips the search and yields null.
        if (oResponse != null && oResponse.getResults().size() > 0) {
            oGeoLocationResults = oResponse.getResults().get(0);
            // Only the first result is examined; its components are scanned in the order the
            // service returned them, and the first whose leading type is postal_code wins.
            Iterator<Address_Components> oI = oGeoLocationResults.getAddress_Components().iterator();
            while(oI.hasNext()) {
                Address_Components oAddress_Components = oI.next();
                if (oAddress_Components.isZipcode()) {
                    return oAddress_Components.getShort_Name();
                }
            }
        }
        return sZipCode;
    }
 
    /**
     * Top-level reply. Gson fills fields by their exact names, so renaming a field stops it from
     * being populated.
     */
    public class GeoLocationResponse {
        private String status;
        private List<GeoLocationResults> results = new Vector<GeoLocationResults>();
 
        public String getStatus() { return status; }
        public List<GeoLocationResults> getResults() { return results; }
        public void setStatus(String status) { this.status = status; }
        public void setResults(List<GeoLocationResults> results) { this.results = results; }
    }
 
    /**
     * One result; its address_components list drives the postal-code search, and the other fields
     * are only held.
     */
    public class GeoLocationResults {
        private List<Address_Components> address_components = new Vector<GoogleLocationService.Address_Components>();
        private String   formattedAddress;
        private Geometry geometry;
        private String[] types;
 
        public List<Address_Components> getAddress_Components() { return address_components; }
        public void setAddress_Components(List<Address_Components> address_components) { this.address_components = address_components; }
        public String getFormattedAddress() { return formattedAddress; }
        public void setFormattedAddress(String formattedAddress) { this.formattedAddress = formattedAddress; }
        public Geometry getGeometry() { return geometry; }
        public void setGeometry(Geometry geometry) { this.geometry = geometry; }
        public String[] getTypes() { return types; }
        public void setTypes(String[] types) { this.types = types; }
    }
 
    public class Geometry {
        private GeometryBounds bounds;
        private GeometryLatLong location;
        private String location_Type;
        private GeometryBounds viewport;
 
        public GeometryBounds getBounds() { return bounds; }
        public void setBounds(GeometryBounds bounds) { this.bounds = bounds; }
        public GeometryLatLong getLocation() { return location; }
        public void setLocation(GeometryLatLong location) { this.location = location; }
        public String getLocation_Type() { return location_Type; }
        public void setLocation_Type(String location_Type) { this.location_Type = location_Type; }
        public GeometryBounds getViewport() { return viewport; }
        public void setViewport(GeometryBounds viewport) { this.viewport = viewport; }
    }
 
    public class GeometryBounds {
        private GeometryLatLong northEast;
        private GeometryLatLong southWest;
 
        public GeometryLatLong getNorthEast() { return northEast; }
        public void setNorthEast(GeometryLatLong northEast) { this.northEast = northEast; }
        public GeometryLatLong getSouthWest() { return southWest; }
        public void setSouthWest(GeometryLatLong southWest) { this.southWest = southWest; }
    }
 
    /**
     * Coordinates are kept as strings, not parsed numbers.
     */
    public class GeometryLatLong {
        private String lat;
        private String lng;
 
        public String getLat() { return lat; }
        public void setLat(String lat) { this.lat = lat; }
        public String getLng() { return lng; }
        public void setLng(String lng) { this.lng = lng; }
    }
 
    /**
     * One address part with its names and type tags; each is* test below reads only the first tag.
     */
    public class Address_Components {
        private String long_name;
        private String short_name;
        private List<String> types = new Vector<String>();
 
        /**
         * If the address is locality
         * @return
         */
        public boolean isLocality() {
            // Null or empty types give false. Example: [locality, political] passes, but
            // [political, locality] does not.
            if (this.types != null && this.types.size() >= 1) {
                return (this.types.get(0).equals("locality"));
            }else
                return false;
        }
        /**
         * If the address is state
         * @return
         */
        public boolean isState() {
            if (this.types != null && this.types.size() >= 1) {
                return (this.types.get(0).equals("administrative_area_level_1"));
            }else
                return false;
        }
        /**
         * If the address is postal code
         * @return
         */
        public boolean isZipcode() {
            // Same first-tag rule; the short_name of the matching component is the postal code
            // that processService returns.
            if (this.types != null && this.types.size() >= 1) {
                return (this.types.get(0).equals("postal_code"));
            }else
                return false;
        }
 
        public String getLong_Name() { return long_name; }
        public void setLong_Name(String long_name) { this.long_name = long_name; }
        public String getShort_Name() { return short_name; }
        public void setShort_Name(String short_name) { this.short_name = short_name; }
        public List<String> getTypes() { return types; }
        public void setTypes(List<String> types) { this.types = types; }
    }
}
