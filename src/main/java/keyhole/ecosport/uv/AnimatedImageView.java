/*
 * Plays a frame animation set as this view's background. setUpAnimation must run first: it
 * installs the animation resource and keeps the drawable in a static field shared by every
 * instance, so the last call wins. startAnimation and stopAnimation post their work to the view's
 * message queue. animateForSeconds starts the animation, then after the delay stops it and
 * re-enables the logo and buttons through static calls on EcosportUVActivity.
 */
package keyhole.ecosport.uv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class AnimatedImageView extends ImageView {
	private static final String TAG = "AnimatedImageView";
	private static AnimationDrawable frameAnimation = null;

	public AnimatedImageView(Context context) {
		super(context);
	}
	
	public AnimatedImageView(Context context,  AttributeSet attrs) {
		super(context,attrs);	
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);									
	}
		
	@Override
	public boolean onTouchEvent(MotionEvent event){		
		return super.onTouchEvent(event);
	}
	
	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setUpAnimation(int logoAnim){		
			Log.d(TAG, "setUpAnimation() ==> frameAnimation is being set up");
			setBackgroundResource(logoAnim);
			// The cast throws ClassCastException if the resource is not a frame-animation
			// drawable.
			frameAnimation = (AnimationDrawable) getBackground();	
	}

	public void disableLogoImage(){
		setEnabled(false);
		setClickable(false);
	}
	
	public void enableLogoImage(){
		setEnabled(true);
		setClickable(true);
	}
	
	public void startAnimation(){
		// Before setUpAnimation nothing happens; the running check keeps an animation from being
		// started twice.
		if(frameAnimation != null){
			if(!frameAnimation.isRunning()){
				post(new Runnable() {		    	  
					public void run() {	    		  
						if(frameAnimation != null){
							Log.d(TAG, " startAnimation() ==> frameAnimation.start() called!");
							frameAnimation.start();							
						}
					}
				});				
			}
		}
	}
	
	/**
	 * Stops a running animation and resets the background to the logo animation,
	 * so the view shows its first frame again.
	 */
	public void stopAnimation(){
	    post(new Runnable() {
			
			@Override
			public void run() {
				if(frameAnimation != null && frameAnimation.isRunning()){
			        frameAnimation.stop();
			        // Clearing the background and loading logo_anim again gives a fresh drawable
			        // at its first frame, whatever resource setUpAnimation was given.
			        setBackgroundDrawable(null);
			        setBackgroundResource(R.anim.logo_anim);
			        frameAnimation = (AnimationDrawable) getBackground();
				}
			}
	    });
        
	}
	
	public void animateForSeconds(int seconds){
		startAnimation();		
		// The Handler posts to the calling thread's looper; seconds=3 gives a 3000 ms delay.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			public void run(){	
				stopAnimation();																				
				EcosportUVActivity.getLogoImage().enableLogoImage();
				EcosportUVActivity.enableButtons();
			}
		},seconds * 1000);
	}
}
