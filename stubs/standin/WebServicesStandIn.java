/*
 * Stand-in for the web services the app calls, which can't be reached here: the EPA hourly UV
 * forecast, Yahoo weather RSS, Google reverse geocoding and the Twitter API that twitter4j uses.
 * It answers from stubs/places.csv. Runs point the JVM at it as an HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT); on its own: java standin.WebServicesStandIn PORT
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebServicesStandIn {

	/** The columns of a row of places.csv. */
	public static final int ZIP = 0, CITY = 1, STATE = 2, LATITUDE = 3, LONGITUDE = 4, TEMPERATURE = 5, UV = 6;

	/** Every status text that was tweeted, in order. */
	public static final List<String> tweets = new CopyOnWriteArrayList<String>();

	/** Request token to callback URL, request token to verifier, and the access tokens given. */
	private static final Map<String, String> callbacks = new ConcurrentHashMap<String, String>();
	private static final Map<String, String> verifiers = new ConcurrentHashMap<String, String>();
	private static final List<String> accessTokens = new CopyOnWriteArrayList<String>();

	private WebServicesStandIn() {
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", WebServicesStandIn::handle);
		server.start();
		return server;
	}

	/** The rows of places.csv, split into their columns. */
	public static List<String[]> places() {
		List<String[]> places = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("places.file", "stubs/places.csv")))) {
				if (!line.startsWith("#")) {
					places.add(line.split(",", -1));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return places;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (path.startsWith("/enviro/efservice/getEnvirofactsUVHOURLY/ZIP/")) {
				answer(exchange, 200, "application/json", uvHourly(path.split("/")[5]));
			} else if (path.equals("/forecastrss")) {
				String[] place = place(parameter(query, "p"));
				answer(exchange, place == null ? 404 : 200, "text/xml", place == null ? "" :
						"<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\">"
						+ "<channel><item><title>Conditions for " + place[CITY] + ", " + place[STATE] + "</title>"
						+ "<yweather:condition text=\"Fair\" temp=\"" + place[TEMPERATURE] + "\"/></item></channel></rss>");
			} else if (path.equals("/maps/api/geocode/json")) {
				answer(exchange, 200, "application/json", geocode(parameter(query, "latlng")));
			} else if (path.endsWith("/oauth/request_token")) {
				String token = UUID.randomUUID().toString();
				callbacks.put(token, oauth(authorization, body, "oauth_callback"));
				answer(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret="
						+ UUID.randomUUID() + "&oauth_callback_confirmed=true");
			} else if (path.endsWith("/oauth/authorize")) {
				String token = parameter(query, "oauth_token");
				String verifier = UUID.randomUUID().toString();
				verifiers.put(token, verifier);
				exchange.getResponseHeaders().add("Location", callbacks.get(token) + "?oauth_token=" + token
						+ "&oauth_verifier=" + verifier);
				answer(exchange, 302, "text/plain", "");
			} else if (path.endsWith("/oauth/access_token")) {
				String verifier = verifiers.remove(oauth(authorization, body, "oauth_token"));
				if (verifier == null || !verifier.equals(oauth(authorization, body, "oauth_verifier"))) {
					answer(exchange, 401, "text/plain", "verifier refused");
					return;
				}
				String token = UUID.randomUUID().toString();
				accessTokens.add(token);
				answer(exchange, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID()
						+ "&user_id=1&screen_name=ecosport");
			} else if (path.endsWith("/statuses/update.json")) {
				if (!accessTokens.contains(oauth(authorization, body, "oauth_token"))) {
					answer(exchange, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid token\"}]}");
					return;
				}
				String status = parameter(body, "status");
				tweets.add(status);
				System.out.println("tweet: " + status);
				answer(exchange, 200, "application/json", "{\"id\":" + tweets.size() + ",\"text\":\""
						+ status.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"user\":{\"id\":1,\"screen_name\":\"ecosport\"}}");
			} else {
				answer(exchange, 404, "text/plain", "not found: " + path);
			}
		} catch (RuntimeException e) {
			answer(exchange, 400, "text/plain", String.valueOf(e));
		}
	}

	/** The place with the zip, or null. */
	private static String[] place(String zip) {
		for (String[] place : places()) {
			if (!place[ZIP].isEmpty() && place[ZIP].equals(zip)) {
				return place;
			}
		}
		return null;
	}

	/** Today's forecast for the zip, one entry an hour from 6 AM; [] for an unknown zip. */
	private static String uvHourly(String zip) {
		String[] place = place(zip);
		StringBuilder json = new StringBuilder("[");
		if (place != null) {
			SimpleDateFormat format = new SimpleDateFormat("MMM/dd/yyyy hh a", Locale.US);
			Calendar hour = Calendar.getInstance();
			hour.set(Calendar.HOUR_OF_DAY, 6);
			String[] values = place[UV].split(" ");
			for (int i = 0; i < values.length; i++, hour.add(Calendar.HOUR_OF_DAY, 1)) {
				json.append(i == 0 ? "" : ",").append("{\"ORDER\":").append(i + 1).append(",\"ZIP\":\"").append(zip)
						.append("\",\"DATE_TIME\":\"").append(format.format(hour.getTime()))
						.append("\",\"UV_VALUE\":").append(values[i]).append('}');
			}
		}
		return json.append(']').toString();
	}

	/** The nearest place to the position, among those that have a zip if withZip. */
	public static String[] nearest(double latitude, double longitude, boolean withZip) {
		String[] nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (String[] place : places()) {
			double distance = Math.hypot(Double.parseDouble(place[LATITUDE]) - latitude,
					Double.parseDouble(place[LONGITUDE]) - longitude);
			if ((!withZip || !place[ZIP].isEmpty()) && distance < nearestDistance) {
				nearest = place;
				nearestDistance = distance;
			}
		}
		return nearest;
	}

	/** The nearest place that has a zip, as a Google geocode answer. */
	private static String geocode(String latlng) {
		String[] position = latlng.split(",");
		String[] nearest = nearest(Double.parseDouble(position[0]), Double.parseDouble(position[1]), true);
		return "{\"status\":\"OK\",\"results\":[{\"address_components\":["
				+ "{\"long_name\":\"" + nearest[CITY] + "\",\"short_name\":\"" + nearest[CITY] + "\",\"types\":[\"locality\",\"political\"]},"
				+ "{\"long_name\":\"" + nearest[STATE] + "\",\"short_name\":\"" + nearest[STATE] + "\",\"types\":[\"administrative_area_level_1\",\"political\"]},"
				+ "{\"long_name\":\"" + nearest[ZIP] + "\",\"short_name\":\"" + nearest[ZIP] + "\",\"types\":[\"postal_code\"]}]}]}";
	}

	/** A parameter of a query or form body, decoded; null when absent. */
	private static String parameter(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.startsWith(name + "=")) {
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	/** An OAuth parameter of the Authorization header or else of the form body, decoded; null when absent. */
	private static String oauth(String authorization, String body, String name) {
		Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(String.valueOf(authorization));
		return matcher.find() ? URLDecoder.decode(matcher.group(1), StandardCharsets.UTF_8) : parameter(body, name);
	}

	private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", type + ";charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
