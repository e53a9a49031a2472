/*
 * Runs the main screen of a UV index app. On creation it checks the location providers and the
 * network, then loads UV data through LocationSpecification. It also wires clicks, fling gestures
 * and phone shakes to refresh, search or open detail screens. preProcess and postProcess bracket a
 * refresh: the first locks the buttons and animates the logo, and the second redraws the tip
 * buttons and level box from currentUvLevel and unlocks them. Sharing goes to Facebook (retried
 * through the session callback once publish permission arrives), to Twitter on background threads,
 * or to the system chooser.
 */
package keyhole.ecosport.uv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import keyhole.ecosport.uv.twitter.PrepareRequestTokenActivity;
import keyhole.ecosport.uv.twitter.TwitterUtil;

public class EcosportUVActivity extends Activity implements View.OnClickListener, LocationListener {

	private Context myContext = this;

	private static final String TAG = "EcosportUVActivity";
	private UiLifecycleHelper uiHelper;
	/**
	 * The single %s is filled with currentUvLevel by both the Facebook and Twitter paths.
	 */
	private static final String SHARE_MESSAGE = "Avoid the burn\u00AE with the eco-sport UV index app; the forecast UV high is %s, find the app for free at www.uvindex-app.example";
	/**
	 * Publish permissions a Facebook session must hold before posting; it is checked with
	 * isSubsetOf both before posting and in the session callback.
	 */
	protected static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	/**
	 * Dismissed when a Facebook post completes, but only if it is non-null; nothing in this class
	 * assigns it.
	 */
	private static PopupWindow pw;
	/**
	 * Set when a post is deferred until publish permission is granted; the session callback clears
	 * it and posts again.
	 */
	private boolean publishPending = false;
	private SharedPreferences prefs;

	private static final int REGULAR_UV_LEVEL_STATE = 0;
	private static final int HIGH_UV_LEVEL_STATE = 1;
	/**
	 * Chooses which static level determineUvLevel copies into currentUvLevel; starting at
	 * HIGH_UV_LEVEL_STATE means the forecast high, uvLevelHigh, is used.
	 */
	private int currentUVState = HIGH_UV_LEVEL_STATE;

	public static AudioManager myAudioManager = null;
	protected SensorManager mySensorManager;
	private Vibrator myVibe;
	private ShakeEventListener mSensorListener;
	protected ConnectivityManager myConnectionManager;
	private LocationSpecification myLocationSpecs;

	private LinearLayout mainLayout;
	/**
	 * Views are held statically so the static enableButtons can reach them without an instance;
	 * findViewsById refills them on each onCreate.
	 */
	private static AnimatedImageView logoImage;
	protected static TextView infoTextView;
	public static TextView currentTempTextView;
	protected static TextView currentUVLevelTextView;
	protected static TextView hourlyUVLevelTextView;
	private ImageView searchImage;
	private ImageView shareImage;
	private static ImageView boxImage;
	private static MyButton sunscreenButton;
	private static MyButton sunglassesButton;
	private static MyButton clothingButton;
	private static MyButton unprotectedskinButton;
	private static MyButton middaysunButton;

	/**
	 * Re-entry guard for renewUvData, also checked by the shake listener before it vibrates.
	 */
	static boolean isRenewing = false;
	public static Integer uvLevel = 0;
	public static Integer uvLevelHigh = 0;
	/**
	 * Level that drives the buttons, listeners, box image and share text. It starts at -1, which
	 * is below every threshold and matches no box image until determineUvLevel runs.
	 */
	public static Integer currentUvLevel = -1;

	public EcosportUVActivity() {
		instance = this;
	}

	/**
	 * Set by the constructor to the most recently created activity, so it points at the newest
	 * screen.
	 */
	public static EcosportUVActivity instance = null;

	/**
	 * Thresholds here match disableButtons, setImageSources and setOnClickListeners. For example,
	 * level 6 enables sunscreen, sunglasses, clothing and unprotected skin, but not midday sun,
	 * which needs 8 or more.
	 */
	public static void enableButtons() {
		getLogoImage().enableLogoImage();
		if (currentUvLevel > 0) {
			sunscreenButton.enable();
			sunglassesButton.enable();
		}
		if (currentUvLevel > 2) {
			clothingButton.enable();
		}
		if (currentUvLevel > 5) {
			unprotectedskinButton.enable();
		}
		if (currentUvLevel > 7) {
			middaysunButton.enable();
		}
		boxImage.setEnabled(true);
		boxImage.setClickable(true);
	}

	public static AnimatedImageView getLogoImage() {
		return logoImage;
	}

	private void buildAlertMessageNoGps() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Shown from onCreate when neither GPS nor the network provider is enabled.
		builder.setMessage("Location services is not enabled for the device, do you want to enable it?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@SuppressWarnings("static-access")
					public void onClick(final DialogInterface dialog, final int id) {

						((EcosportApplication) getApplication()).setGpsEnable(true);
						startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int id) {
						dialog.cancel();
					}
				});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private void callDetailIntent(int titleImageId, String titleImageName, String locationData,
			int incomingActivityAnim, int outgoingActivityAnim, int soundId) {

		// Plays the click or swoosh sound before the detail screen starts; the transition is the
		// fixed right-slide pair.
		SoundPlayer.play(myContext, soundId);

		final Intent detailActivity = new Intent(this, DetailActivity.class);
		// DetailActivity receives the header drawable id, its tag name and the location text shown
		// in infoTextView.
		detailActivity.putExtra("title_image_id", titleImageId);
		detailActivity.putExtra("title_image_name", titleImageName);
		detailActivity.putExtra("location_data", locationData);
		startActivity(detailActivity);
		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);

	}

	private void callLoginIntent() {
		Intent i = new Intent(this, LoginFragmentActivity.class);
		startActivity(i);
	}

	private void callSearchIntent(String locationData, int incomingActivityAnim, int outgoingActivityAnim, int sound) {
		SoundPlayer.play(myContext, sound);

		final Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.putExtra("location_data", locationData);
		startActivity(searchIntent);
		overridePendingTransition(incomingActivityAnim, outgoingActivityAnim);
	}

	/**
	 * The shared text puts the forecast level (currentUvLevel) before the current level (uvLevel).
	 * For example, with a forecast of 8 and a current level of 5 it reads "... is 8. Currently it
	 * is 5".
	 */
	private void callShareIntent() {
		final Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				String.format("Today's UV Forecast for %s is %s. Currently it is %s",
						myLocationSpecs.getLocationString(), currentUvLevel, uvLevel));
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_to)));
	}

	/**
	 * Used when no network is found in onCreate or onResume; the only button closes the activity.
	 */
	public void createNoConnectionDialog() {
		final AlertDialog.Builder builderObj = new AlertDialog.Builder(this);

		builderObj.setIcon(R.drawable.logo);
		builderObj.setTitle("No Connection Found!");
		builderObj
				.setMessage("Your device does not have an available network connection\n" +
						"Please make sure to find one and connect to it, \n" +
						"Application will close since no service can be used without available connection\n");
		builderObj.setCancelable(false);
		builderObj.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();

				finish();

			}
		});

		final AlertDialog alertObj = builderObj.create();
		alertObj.show();
	}

	/**
	 * Copies one of the two static levels into currentUvLevel; it reads whatever values uvLevel
	 * and uvLevelHigh hold when it runs.
	 */
	public void determineUvLevel() {

		if (currentUVState == REGULAR_UV_LEVEL_STATE) {
			currentUvLevel = uvLevel;
		} else {
			currentUvLevel = uvLevelHigh;
		}
	}

	/**
	 * Only buttons unlocked by the current level are disabled, using the same thresholds as
	 * enableButtons.
	 */
	private void disableButtons() {
		if (currentUvLevel > 0) {
			sunscreenButton.disable();
			sunglassesButton.disable();
		}
		if (currentUvLevel > 2) {
			clothingButton.disable();
		}
		if (currentUvLevel > 5) {
			unprotectedskinButton.disable();
		}
		if (currentUvLevel > 7) {
			middaysunButton.disable();
		}
		boxImage.setEnabled(false);
		boxImage.setClickable(false);
	}

	/**
	 * Must run after setContentView and before any listener setup, since every view field is
	 * filled here.
	 */
	private void findViewsById() {
		setLogoImage((AnimatedImageView) findViewById(R.id.logo));
		infoTextView = (TextView) findViewById(R.id.currentInfo);
		currentTempTextView = (TextView) findViewById(R.id.currentTemp);
		currentUVLevelTextView = (TextView) findViewById(R.id.currentUVLevel);
		hourlyUVLevelTextView = (TextView) findViewById(R.id.hourUVLevel);
		searchImage = (ImageView) findViewById(R.id.searchImage);
		shareImage = (ImageView) findViewById(R.id.shareImage);
		// The share image opens a context menu, inflated in onCreateContextMenu, rather than
		// acting directly.
		registerForContextMenu(shareImage);
		boxImage = (ImageView) findViewById(R.id.box);
		sunscreenButton = (MyButton) findViewById(R.id.sunscreen_button);
		sunglassesButton = (MyButton) findViewById(R.id.sunglasses_button);
		clothingButton = (MyButton) findViewById(R.id.clothing_button);
		unprotectedskinButton = (MyButton) findViewById(R.id.unprotectedskin_button);
		middaysunButton = (MyButton) findViewById(R.id.middaysun_button);

		getLogoImage().setUpAnimation(R.anim.logo_anim);

	}

	/**
	 * Builds a new LocationSpecification, then sets currentUvLevel from the static levels.
	 */
	private void getUvData() {
		renewUVLevelData();
		determineUvLevel();
	}

	protected boolean isNetworkConnectionAvailable() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		boolean haveConnectedWiMax = false;

		// The active network is only logged. If there is none, toString on null throws, and the
		// catch logs it and goes on.
		myConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo[] myNetworkInfos = myConnectionManager.getAllNetworkInfo();
		NetworkInfo myActiveNetworkInfo = myConnectionManager.getActiveNetworkInfo();
		try {
			Log.d(TAG, "We have an active connection: " + myActiveNetworkInfo.toString());

		} catch (Exception e) {
			Log.e(TAG, "Error found: " + e.getMessage());

		}
		// Network types are matched by name, ignoring case. One connected and available WIFI,
		// MOBILE or WiMAX network is enough to return true.
		for (NetworkInfo ni : myNetworkInfos) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedMobile = true;
			if (ni.getTypeName().equalsIgnoreCase("WiMAX"))
				if (ni.isConnected() && ni.isAvailable())
					haveConnectedWiMax = true;
		}
		return haveConnectedWifi || haveConnectedMobile || haveConnectedWiMax;
	}

	/**
	 * Returns true for an empty subset, and false at the first element the superset lacks.
	 */
	private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results to the Facebook helper so login and permission requests can complete.
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		// Logo opens the app website, the search image opens search, and the share image opens the
		// share menu.
		if (view.getId() == R.id.logo) {
			final Intent ecosportSiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://uvindex-app.example"));
			startActivity(ecosportSiteIntent);
		} else if (view.getId() == R.id.searchImage) {
			callSearchIntent(
					infoTextView.getText().toString(),
					android.R.anim.slide_in_left,
					android.R.anim.slide_out_right,
					R.raw.click_14a);
		} else if (view.getId() == R.id.shareImage) {
			popupShare(view);
		} else if (view.getId() == R.id.box) {
			callDetailIntent(
					R.drawable.bar_uv_index,
					view.getTag().toString(),
					infoTextView.getText().toString(),
					R.anim.anim_slide_in_right,
					R.anim.anim_slide_out_left,
					R.raw.click_12a);
		} else if (view.getId() == R.id.box
				|| view.getContentDescription().toString()
						.equalsIgnoreCase(getString(R.string.content_description_detail_button))) {

			final int titleImageID = getResources().getIdentifier(view.getTag().toString(), "drawable",
					getPackageName());

			callDetailIntent(
					titleImageID,
					view.getTag().toString(),
					infoTextView.getText().toString(),
					R.anim.anim_slide_in_right,
					R.anim.anim_slide_out_left,
					R.raw.click_14a);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Facebook helper is created first so every later lifecycle call can pass through to
		// it.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ecosport_uv);

		myAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		findViewsById();

		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		final boolean gpsProvider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkProvider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// The GPS dialog does not stop setup; data loading below depends only on the network
		// check.
		if (!gpsProvider && !networkProvider) {

			buildAlertMessageNoGps();
		}

		// Without a network, no data is loaded and no listeners, flings or shake sensors are set
		// up, so onResume skips sensor registration because mySensorManager stays null.
		if (isNetworkConnectionAvailable()) {
			getUvData();
			setOnClickListeners();
			setUpFlingMotion();
			setUpShakeSensors();
		} else {
			createNoConnectionDialog();
		}

		// Read by the Twitter paths to check authentication and send tweets.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (v.getId() == R.id.shareImage) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.shareimage, menu);

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	/**
	 * Location updates are not used here; LocationSpecification handles location and is stopped in
	 * onStop.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();

	}

	@Override
	public void onProviderDisabled(String provider) {
		Log.d(TAG, "Provider Disabled:" + provider);
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.d(TAG, "Provider Enabled:" + provider);
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();

		// The shake listener is registered here, with a connection and once onCreate set it up, and
		// unregistered in onStop.
		if (isNetworkConnectionAvailable()) {
			if (mySensorManager != null) {
				mySensorManager.registerListener(mSensorListener,
						mySensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_UI);
			}

			// Set by the Yes button of the no-location dialog, so the reload happens once after
			// returning from settings.
			if (((EcosportApplication) getApplication()).isGpsEnabled()) {
				getUvData();
				((EcosportApplication) getApplication()).setGpsEnable(false);

			}
		} else {
			createNoConnectionDialog();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		Log.d(TAG, "Provider status changed: " + provider + ", \nextras=" + extras);
	}

	@Override
	protected void onStop() {
		// Stops location updates and the shake listener while the screen is hidden; onResume
		// registers the listener again.
		if (myLocationSpecs != null) {
			myLocationSpecs.removeLocationUpdates();
		}

		if (mySensorManager != null) {
			mySensorManager.unregisterListener(mSensorListener);
		}
		super.onStop();

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;

		// Each share item returns true so the menu treats the selection as handled.
		switch (item.getItemId()) {
		case R.id.facebookMenu:
			publishToFacebook();
			result = true;
			break;
		case R.id.twitterMenu:
			publishToTwitter();
			result = true;
			break;
		case R.id.otherMenu:
			callShareIntent();
			result = true;
			break;
		default:
			result = super.onContextItemSelected(item);
			break;
		}

		return result;
	}

	private void popupShare(View v) {
		v.showContextMenu();
	}

	/**
	 * Clears all tip backgrounds before applying the ones for the current level. For example,
	 * going from level 9 to 4 leaves only sunscreen, sunglasses and clothing visible.
	 */
	public void postProcess() {
		resetImageSources();
		setImageSources();
		setOnClickListeners();
		enableButtons();
		getLogoImage().stopAnimation();
	}

	/**
	 * Locks the logo and unlocked buttons, starts the logo animation and plays a swoosh;
	 * postProcess undoes this.
	 */
	public void preProcess() {
		getLogoImage().disableLogoImage();
		getLogoImage().startAnimation();
		disableButtons();
		SoundPlayer.play(myContext, R.raw.swoosh4);
	}

	private void publishToFacebook() {

		// A missing, closed or unopened session sends the user to the login screen instead of
		// posting.
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) {
			callLoginIntent();
		} else {
			if (session != null) {

				if (!session.isOpened()) {
					callLoginIntent();
				} else {

					List<String> permissions = session.getPermissions();
					// The permission request does not block; the post waits for the grant, which
					// reaches callback.
					if (!isSubsetOf(PERMISSIONS, permissions)) {
						Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
								this, PERMISSIONS);
						newPermissionsRequest.setDefaultAudience(SessionDefaultAudience.EVERYONE);
						session.requestNewPublishPermissions(newPermissionsRequest);
						publishPending = true;
						return;
					}

					final String message = String.format(SHARE_MESSAGE, currentUvLevel);

					// Posts the share message with currentUvLevel asynchronously.
					Request request = Request.newStatusUpdateRequest(Session.getActiveSession(), message,

					new Request.Callback() {

						@Override
						public void onCompleted(Response response) {
							if (EcosportUVActivity.pw != null) {
								EcosportUVActivity.pw.dismiss();
							}
						}
					});

					request.executeAsync();
				}
			}
		}
	}

	private void publishToTwitter() {
		// Runs off the UI thread; exceptions are only printed.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (TwitterUtil.isAuthenticated(prefs)) {

						sendTweet();

					} else {

						// An unauthenticated user goes through the request-token screen, carrying
						// the ready-made message in "tweet_msg".
						Intent intent = new Intent(getApplicationContext(), PrepareRequestTokenActivity.class);
						intent.putExtra("tweet_msg", String.format(SHARE_MESSAGE, currentUvLevel));
						startActivity(intent);

					}

				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		});
		thread.start();

	}

	/**
	 * renewUVLevelData runs synchronously, so the flag is true only for the length of that call
	 * and blocks nested calls from gestures or shakes.
	 */
	public void renewUvData() {
		if (!isRenewing) {
			isRenewing = true;
			renewUVLevelData();
			isRenewing = false;
		}
	}

	private void renewUVLevelData() {

		final EcosportApplication application = ((EcosportApplication) getApplication());

		// Uses device location when search by latitude and longitude is set; otherwise it uses the
		// location stored on the application.
		if (application.isSearchByLatLng()) {
			myLocationSpecs = new LocationSpecification(myContext);
		} else {
			myLocationSpecs = new LocationSpecification(myContext, application.getLocation());
		}
	}

	private void resetImageSources() {
		sunscreenButton.setBackgroundResource(android.R.color.transparent);
		sunglassesButton.setBackgroundResource(android.R.color.transparent);
		clothingButton.setBackgroundResource(android.R.color.transparent);
		unprotectedskinButton.setBackgroundResource(android.R.color.transparent);
		middaysunButton.setBackgroundResource(android.R.color.transparent);
	}

	/**
	 * Starts its own thread for the network send; on failure it shows the error message in a toast
	 * on the UI thread.
	 */
	public void sendTweet() {
		final Thread tweetThread = new Thread() {
			@Override
			public void run() {
				try {

					TwitterUtil.sendTweet(prefs, String.format(SHARE_MESSAGE,
							EcosportUVActivity.currentUvLevel));
				} catch (final Exception ex) {
					ex.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(myContext, "The tweet could not be sent: " + ex.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		};

		tweetThread.start();

	}

	public void setImageSources() {
		// Tags set here name drawables that onClick resolves for the detail header; buttons below
		// their threshold keep any earlier tag.
		if (currentUvLevel > 0) {

			sunscreenButton.setBackgroundResource(R.drawable.bar_sunscreen_selector);
			sunscreenButton.setTag("bar_sunscreen");
			sunglassesButton.setBackgroundResource(R.drawable.bar_sunglasses_selector);
			sunglassesButton.setTag("bar_sunglasses");
		}
		if (currentUvLevel > 2) {

			clothingButton.setBackgroundResource(R.drawable.bar_clothing_selector);
			clothingButton.setTag("bar_clothing");
		}
		if (currentUvLevel > 5) {

			unprotectedskinButton.setBackgroundResource(R.drawable.bar_unprotected_skin_selector);
			unprotectedskinButton.setTag("bar_unprotected_skin");
		}
		if (currentUvLevel > 7) {

			middaysunButton.setBackgroundResource(R.drawable.bar_mid_day_sun_selector);
			middaysunButton.setTag("bar_mid_day_sun");
		}

		boxImage.setTag("box_image");
		// Exact levels 0 to 11 choose a box image; any other value, including -1, leaves the
		// current image in place.
		if (currentUvLevel == 0) {
			boxImage.setImageResource(R.drawable.box_0);
		} else if (currentUvLevel == 1) {
			boxImage.setImageResource(R.drawable.box_1);
		} else if (currentUvLevel == 2) {
			boxImage.setImageResource(R.drawable.box_2);
		} else if (currentUvLevel == 3) {
			boxImage.setImageResource(R.drawable.box_3);
		} else if (currentUvLevel == 4) {
			boxImage.setImageResource(R.drawable.box_4);
		} else if (currentUvLevel == 5) {
			boxImage.setImageResource(R.drawable.box_5);
		} else if (currentUvLevel == 6) {
			boxImage.setImageResource(R.drawable.box_6);
		} else if (currentUvLevel == 7) {
			boxImage.setImageResource(R.drawable.box_7);
		} else if (currentUvLevel == 8) {
			boxImage.setImageResource(R.drawable.box_8);
		} else if (currentUvLevel == 9) {
			boxImage.setImageResource(R.drawable.box_9);
		} else if (currentUvLevel == 10) {
			boxImage.setImageResource(R.drawable.box_10);
		} else if (currentUvLevel == 11) {
			boxImage.setImageResource(R.drawable.box_11);
		}
	}

	public void setLogoImage(AnimatedImageView aLogoImage) {
		logoImage = aLogoImage;
	}

	/**
	 * Each session state change retries a deferred Facebook post once the session is open and
	 * holds the publish permission. The flag is cleared first so the retry cannot trigger again.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (publishPending && session.isOpened() && isSubsetOf(PERMISSIONS, session.getPermissions())) {
				publishPending = false;
				publishToFacebook();
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes the activity and then ends the whole process with System.exit.
			super.onBackPressed();
			finish();
			System.exit(0);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// show the system volume ui while adjusting
			myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			// Volume keys change the music stream, which the app's sounds are expected to use, and
			// return true to consume the key. All other keys return false without calling super.
			result = true;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// show the system volume ui while adjusting
			myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			result = true;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * Tip buttons get a listener only at their threshold; locked buttons stay unclickable. The
	 * text views get this listener but have no branch in onClick unless their content description
	 * matches the detail string.
	 */
	private void setOnClickListeners() {
		getLogoImage().setOnClickListener(this);
		infoTextView.setOnClickListener(this);
		currentTempTextView.setOnClickListener(this);
		currentUVLevelTextView.setOnClickListener(this);
		hourlyUVLevelTextView.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		shareImage.setOnClickListener(this);
		boxImage.setOnClickListener(this);
		if (currentUvLevel > 0) {
			sunscreenButton.setOnClickListener(this);
			sunglassesButton.setOnClickListener(this);
		}
		if (currentUvLevel > 2) {
			clothingButton.setOnClickListener(this);
		}
		if (currentUvLevel > 5) {
			unprotectedskinButton.setOnClickListener(this);
		}
		if (currentUvLevel > 7) {
			middaysunButton.setOnClickListener(this);
		}
	}

	private void setUpFlingMotion() {

		// Every view gets its own gesture listener so a fling is detected wherever it starts.
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		mainLayout.setOnTouchListener(new MyGestureListener());

		logoImage.setOnTouchListener(new MyGestureListener());
		infoTextView.setOnTouchListener(new MyGestureListener());
		currentTempTextView.setOnTouchListener(new MyGestureListener());
		currentUVLevelTextView.setOnTouchListener(new MyGestureListener());
		hourlyUVLevelTextView.setOnTouchListener(new MyGestureListener());
		searchImage.setOnTouchListener(new MyGestureListener());
		boxImage.setOnTouchListener(new MyGestureListener());
		sunscreenButton.setOnTouchListener(new MyGestureListener());
		sunglassesButton.setOnTouchListener(new MyGestureListener());
		clothingButton.setOnTouchListener(new MyGestureListener());
		unprotectedskinButton.setOnTouchListener(new MyGestureListener());
		middaysunButton.setOnTouchListener(new MyGestureListener());
	}

	private void setUpShakeSensors() {

		// Switches to device-location search so that shake and fling refreshes use the current
		// position.
		myVibe = (Vibrator) myContext.getSystemService(Context.VIBRATOR_SERVICE);

		((EcosportApplication) getApplication()).setSearchByLatLng(true);

		mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Only built here; onResume registers it with the accelerometer and onStop unregisters it.
		mSensorListener = new ShakeEventListener();

		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {

			@Override
			public void onShake() {
				if (!isRenewing) {
					// The 300 ms vibration confirms a shake only when a refresh is actually
					// started.
					myVibe.vibrate(300);
					renewUvData();
				}

			}

		});
	}

	/**
	 * Vertical flings refresh data from device location, left-to-right opens search, and
	 * right-to-left opens the UV index detail screen.
	 */
	private final class MyGestureListener extends OnFlingGestureListener {

		@Override
		public void onBottomToTop() {
			((EcosportApplication) getApplication()).setSearchByLatLng(true);
			renewUvData();
		}

		@Override
		public void onLeftToRight() {
			callSearchIntent(
					infoTextView.getText().toString(),
					android.R.anim.slide_in_left,
					android.R.anim.slide_out_right,
					R.raw.swoosh2);
		}

		@Override
		public void onRightToLeft() {
			callDetailIntent(
					R.drawable.bar_uv_index,
					"box_image",
					infoTextView.getText().toString(),
					R.anim.anim_slide_in_right,
					R.anim.anim_slide_out_left,
					R.raw.swoosh2);
		}

		@Override
		public void onTopToBottom() {
			((EcosportApplication) getApplication()).setSearchByLatLng(true);
			renewUvData();
		}
	}

}
