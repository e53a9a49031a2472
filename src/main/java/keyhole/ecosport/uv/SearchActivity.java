/*
 * Shows a location search screen that saves the typed place in the application object and
 * relaunches the main UV activity. onCreate reads the "location_data" extra, then findViewsById
 * fills the view fields that setUpOnClickListeners and setUpFlingMotion use, so that order must
 * hold. onClick dispatches on the clicked view's id. A right-to-left fling closes the screen with
 * a sound. Volume keys go to the AudioManager held statically by EcosportUVActivity.
 */
package keyhole.ecosport.uv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchActivity extends Activity implements View.OnClickListener 
{
	/**
	 * Holds the activity itself so the inner gesture listener can pass a Context to
	 * SoundPlayer.play.
	 */
	private Context myContext = this;    
    private LinearLayout searchLayout;
    TextView infoTextView;
    private Button okSearchButton;
    private Button cancelSearchButton;
    
    private String infoText;
    private EditText searchEditView;
    
    
    private ImageView logoImage; 
    
    private static final String TAG = "SearchActivity";


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        // Hide the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
                
        setContentView(R.layout.search_activity);
        
        Intent intent = getIntent();
        // Read before findViewsById, which shows this text in infoTextView.
        infoText = intent.getStringExtra("location_data");
        
        findViewsById();
        setUpOnClickListeners();
        setUpFlingMotion();
    }
    
    
    @Override
    public void onClick(View v) {
    	
    	// Clicks on searchLayout and infoTextView match none of these ids and do nothing.
    	if (v.getId() == R.id.logo) {
    		
    		// Launch web browser.
    		Intent ecosportSiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ECOSPORT_URL));
    		startActivity(ecosportSiteIntent);
    		    		
    	} else if (v.getId() == R.id.search_cancel_button) {
    		finish();
    		overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
		} else if (v.getId() == R.id.search_ok_button) {
			// The text is stored as typed, with no check for empty input.
			String location = searchEditView.getText().toString();
			EcosportApplication app = ((EcosportApplication)getApplication());
			app.setLocation(location);
			// Both values are set before EcosportUVActivity is started, so they are in place when
			// it is created.
			app.setSearchByLatLng(false);
			// Finishing first drops this screen from the back stack, so Back from the new main
			// activity does not return here.
			finish();
			overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
			Intent mainIntent = new Intent(this, EcosportUVActivity.class);
			startActivity(mainIntent);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
    }
    
              
    private void setUpOnClickListeners() {
  
    	// Attach a listener to the various elements.
    	searchLayout.setOnClickListener(this);
    	logoImage.setOnClickListener(this);
    	infoTextView.setOnClickListener(this);
    	okSearchButton.setOnClickListener(this);
    	cancelSearchButton.setOnClickListener(this);
    }
    
    private void findViewsById() {
    	searchLayout = (LinearLayout) findViewById(R.id.search_layout);
    	logoImage = (ImageView) findViewById(R.id.logo);   
    	infoTextView = (TextView) findViewById(R.id.currentInfo);
    	okSearchButton = (Button) findViewById(R.id.search_ok_button);
    	cancelSearchButton = (Button) findViewById(R.id.search_cancel_button);
    	searchEditView = (EditText) findViewById(R.id.filterText);
    	
    	infoTextView.setText(infoText);
    }
    
       
    private void setUpFlingMotion() {
    	
    	// Each view gets its own listener instance, but every instance finishes this same
    	// activity.
    	searchLayout.setOnTouchListener(new MyGestureListener());
    	logoImage.setOnTouchListener(new MyGestureListener());
    	infoTextView.setOnTouchListener(new MyGestureListener());
    }
    
    
    @Override
    public void onBackPressed() {
         
        super.onBackPressed();
        
        // Called after super.onBackPressed has finished the activity, so these animations replace
        // the default exit transition.
        overridePendingTransition(R.anim.anim_incoming, R.anim.anim_outgoing);
     
    }
    
    
    @Override
    protected void onStart() {
        super.onStart();

    }
    
    
    @Override
    protected void onResume() {
        super.onResume();

    }
    
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    
    @Override
    protected void onStop() {
        super.onStop();
    }    
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
            
    }
    
    /**
     * Only the right-to-left fling acts; the other three directions are left empty.
     */
    protected final class MyGestureListener extends OnFlingGestureListener
    {  
    	    @Override
    		public void onLeftToRight()
    	    {			
    			
    		}
    		
    
    		@Override
    		public void onRightToLeft()
    		{
    			SoundPlayer.play(myContext, R.raw.swoosh2);
    			finish();
    			overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
    		}
    
    		@Override
    		public void onBottomToTop()
    		{
    			
    		}
    
    		@Override
    		public void onTopToBottom()
    		{
    			
    		}
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {   
    	// Returning true marks the volume keys as consumed, so the default key handling is
    	// skipped.
    	boolean bReturn = true;
    	
    	switch(keyCode)
    	{
    		case KeyEvent.KEYCODE_VOLUME_UP:
    			// Relies on EcosportUVActivity having set myAudioManager before this screen gets
    			// key events.
    			EcosportUVActivity.myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    			break;
    		case KeyEvent.KEYCODE_VOLUME_DOWN:
    			EcosportUVActivity.myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    			break;
    		case KeyEvent.KEYCODE_BACK:
    			// Calls the superclass directly, bypassing this class's onBackPressed override, so
    			// the transition is applied again here.
    			super.onBackPressed();  
    			overridePendingTransition(R.anim.anim_incoming, R.anim.anim_outgoing);
    			bReturn = false;
            break;
    		default:
    			// Every other key returns false, reporting it as not handled.
    			bReturn = false;
    			break;
    	}
    	    	    	
    	return bReturn;
    }
    
    
}
