/*
 * Shows one sun-protection topic as a bundled HTML page under a title image. onCreate reads three
 * intent extras and finds the views, then wires clicks, flings and the WebView. findViewsById must
 * come before those steps because they use the fields it fills, and after the extras because it
 * tests titleId. Page loading is posted so it runs after onCreate returns. A quick left-to-right
 * swipe or the back key closes the screen: MyGestureListener handles swipes over the layout, logo
 * and title, and MyWebView handles them over the page. Links inside the page never navigate the
 * WebView.
 */
package keyhole.ecosport.uv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DetailActivity extends Activity  implements View.OnClickListener{

    private static final String TAG = DetailActivity.class.getSimpleName();
    
    private Context myContext = this;

    /**
     * Drawable id from the title_image_id extra, 0 when absent; it is shown as the title and
     * compared with bar_uv_index.
     */
    private int titleId;   
    private String infoText;  
    /**
     * Chooses the HTML page; the posted loader calls equals on it, so a missing title_image_name
     * extra ends in a NullPointerException.
     */
    private String titleImageName;
    
    private LinearLayout detailLayout;
    private ImageView logoImage; 
    private ImageView titleImage;
    protected MyWebView detailWebView;

    private WebSettings webSettings;
    /**
     * Created while the activity is constructed, so it posts to the main thread's queue.
     */
    private Handler handler = new Handler();
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.detail_activity);

        Intent intent = getIntent();

        titleId = intent.getIntExtra("title_image_id", 0);
        infoText = intent.getStringExtra("location_data");
        this.titleImageName = intent.getStringExtra("title_image_name");

        findViewsById();
        
        setUpOnClickListeners();        
        setImageSources();

        setUpFlingMotion();  

        setUpWebView();
        
        setWebChromeClients();
        setWebViewClients();
                
        // Runs after onCreate returns. Each known name maps to one asset page, for example
        // box_image to the UV index page; any other name loads nothing.
        handler.post(new Runnable() {
	                            
            @Override
            public void run() {

                if (titleImageName.equals("bar_sunscreen")) {                
                    detailWebView.loadUrl("file:///android_asset/html/sunscreenDetailPage.html");
                }
                else if (titleImageName.equals("bar_sunglasses")) {
                    detailWebView.loadUrl("file:///android_asset/html/sunglassesDetailPage.html");
                }
                else if (titleImageName.equals("bar_clothing")) {
                    detailWebView.loadUrl("file:///android_asset/html/clothingDetailPage.html");
                }
                else if (titleImageName.equals("bar_unprotected_skin")) {
                    detailWebView.loadUrl("file:///android_asset/html/unprotectedSkinDetailPage.html");
                }
                else if (titleImageName.equals("bar_mid_day_sun")) {
                    detailWebView.loadUrl("file:///android_asset/html/midDaySunDetailPage.html");
                }
                else if (titleImageName.equals("box_image")) {
                    detailWebView.loadUrl("file:///android_asset/html/uvIndexDetailPage.html");
                }     
            }
        });
    }

    private void setImageSources() {
        titleImage.setImageResource(titleId);
        // The layout's background shows behind the page.
        detailWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void setUpOnClickListeners() {
        this.detailLayout.setOnClickListener(this);
        logoImage.setOnClickListener(this);
    }

    private void findViewsById() {
        detailWebView = (MyWebView) findViewById(R.id.detail_web_view);
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        logoImage = (ImageView) findViewById(R.id.logo);
        titleImage = (ImageView) findViewById(R.id.title_image);

        //Provide option of accessing the detail url page from the UV index page
        if (titleId == R.drawable.bar_uv_index) {
            
            // Only on the UV index screen does tapping the title open the UV web page externally;
            // on other screens the title gets only the fling listener.
            titleImage.setOnClickListener(new View.OnClickListener()
            {               
                public void onClick(View v)
                {
                    Intent uvIndexUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ECOSPORT_UV_URL));
                    startActivity(uvIndexUrlIntent);                    
                }
            }); 
        }
    }

    private void setUpFlingMotion() {
        // Touches over the web page are not covered here; MyWebView detects its own swipe.
        detailLayout.setOnTouchListener(new MyGestureListener());
        logoImage.setOnTouchListener(new MyGestureListener());
        titleImage.setOnTouchListener(new MyGestureListener());
    }

    @Override    
    public void onClick(View view) {
        
        // The layout is registered with this listener too but has no branch, so tapping it does
        // nothing.
        if(view.getId() == R.id.logo) {
            Intent ecosportSiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ECOSPORT_URL));
            startActivity(ecosportSiteIntent);
        }
    }

    protected final class MyGestureListener extends OnFlingGestureListener {

        @Override
        public void onLeftToRight() {
            // finish comes first; the slide animation then applies to leaving this screen, with
            // this screen sliding out to the right.
            DetailActivity.this.finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); 
        }

        @Override
        public void onBottomToTop() {}

        @Override
        public void onRightToLeft() {}

        @Override
        public void onTopToBottom() {}       
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed, which finishes the activity, so this transition
        // replaces the default one.
        overridePendingTransition(R.anim.anim_incoming,R.anim.anim_outgoing);
    }
    
    public void setUpWebView() {
        webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Link navigation is intercepted in setWebViewClients, so these settings apply to the
        // bundled asset pages.
        webSettings.setBuiltInZoomControls(true);        
    }
    
    private void setWebChromeClients() {
        // Scrollbars overlay the view's edge rather than adding padding.
        detailWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        detailWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);         
            }
        });
    }
    
    private void setWebViewClients() {
        detailWebView.setWebViewClient(new WebViewClient() {  

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "shouldOverrideUrlLoading() - Processing webview url click to: " + url); 
                
                // Returning true for every URL keeps the WebView on its current page. Only exact
                // matches of the two site URLs open in an external viewer; any other link,
                // including a variant such as one with a trailing slash, is only logged.
                if (Constants.ECOSPORT_CANCER_URL.equals(url))  
                {
                    Intent uvIndexUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ECOSPORT_CANCER_URL));
                    startActivity(uvIndexUrlIntent);
                }
                else if (Constants.ECOSPORT_UV_URL.equals(url))
                {
                    Intent uvIndexUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.ECOSPORT_UV_URL));
                    startActivity(uvIndexUrlIntent);
                }
                
                return true;  
            }
     
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) { 
                super.onPageStarted(view, url, favicon); 
            } 
     
            @Override
            public void onPageFinished(WebView view, String url) 
            {     
                super.onPageFinished(view, url);
                
                Log.i(TAG, "onPageFinished() - Finished loading URL: " + url);                 
            } 
     
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {               
                // Errors are only logged; nothing is shown to the user from here.
                Log.e(TAG, "Error: " + description);
            }
        });
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true so the volume cases report the key as handled; the back and default cases
        // set it to false so the system also processes the key.
        boolean bRetVal= true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            super.onBackPressed();
            overridePendingTransition(R.anim.anim_incoming,R.anim.anim_outgoing);            
            // falls through: the back key is reported as not handled
        default:
            bRetVal= false;
            break;
        case KeyEvent.KEYCODE_VOLUME_DOWN:            
            // Uses the static audio manager held by EcosportUVActivity, which must be set before a
            // volume key reaches this screen; FLAG_SHOW_UI shows the system volume panel.
            EcosportUVActivity.myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            break;
        case KeyEvent.KEYCODE_VOLUME_UP:          
            EcosportUVActivity.myAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            break;          
        }
        return bRetVal;
    }
    
    /**
     * WebView that watches its own touch stream for a fast rightward swipe. When it sees one, it
     * plays a sound and closes the hosting activity. The fields below hold the DOWN position and
     * time until UP.
     */
    public static class MyWebView extends WebView {
        private float lastTouchX;
        private float lastTouchY;
        private boolean hasMoved = false;
        long downTime;
        float downXValue;
        
        public MyWebView(Context context) {
            super(context);
        }

        public MyWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        
        public MyWebView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * Stays true once set; otherwise true when either axis moved more than 10 pixels since
         * DOWN, e.g. DOWN at (100,100) and MOVE at (105,112) gives true.
         */
        private boolean moved(MotionEvent evt) {
            return  hasMoved || 
                    Math.abs(evt.getX() - lastTouchX) > 10 || 
                    Math.abs(evt.getY() - lastTouchY) > 10;
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // super runs first so scrolling and zoom still work; the swipe check only observes.
            boolean consumed = super.onTouchEvent(evt);
            if(isClickable()) {
                switch (evt.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = evt.getX();
                    lastTouchY = evt.getY();
                    
                    downXValue = evt.getX();
                    downTime = evt.getEventTime();
                    
                    hasMoved = false;
                    break;
                case MotionEvent.ACTION_UP:    
                    float currentX = evt.getX();
                    long currentTime = evt.getEventTime();
                    
                    // Only horizontal distance counts, so vertical drift does not cancel a swipe.
                    float difference = Math.abs(downXValue - currentX);
                    long time = currentTime - downTime;
                    Log.d("Touch Event:", "Distance: " + difference + "px Time: " + time + "ms");
                    //Left to Right Gesture
                    if(downXValue < currentX ){
                        // Worked case: DOWN at x=50 and UP at x=200 after 150 ms gives difference
                        // 150 and time 150, so the activity closes. The same swipe over 300 ms, or
                        // one of only 80 px, does nothing.
                        if(time < 220 && difference > 100){ 
                            // The casts that follow need the view to have been inflated with an
                            // Activity context, as setContentView in DetailActivity provides.
                            SoundPlayer.play(getContext(), R.raw.swoosh2);
                            ((Activity)getContext()).finish();
                            ((Activity)getContext()).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right); 
                        }
                    }
                    
                    //Right to Left Gesture
                    if(downXValue > currentX){
                        if(time < 220){ }                      
                    }                    
                    
                    break;
                case MotionEvent.ACTION_MOVE:
                    hasMoved = moved(evt);
                    break;
                }
            }
            // Reporting true whenever the view is clickable keeps it receiving the MOVE and UP
            // events after DOWN, even when WebView itself declines them.
            return consumed || isClickable();
        }    
    }
}
