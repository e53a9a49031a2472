/*
 * Shows the logo layout for up to three seconds, then opens EcosportUVActivity with a fade. A
 * background thread counts time in 100 ms sleeps and checks a volatile flag that onDestroy clears.
 */
package keyhole.ecosport.uv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class LogoScreen extends Activity {

	private static final String TAG = "LogoScreen";
	private final int transitionTime = 3000;
	/**
	 * Volatile so the timer thread sees onDestroy's write; it also guards against opening the main
	 * screen twice.
	 */
	private volatile boolean isActivityActive = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo_screen);
		Thread logoTimer = new Thread(){
			public void run(){
				int elapsedTime = 0;
				try{
					// Stops early once the flag is cleared; after 30 sleeps of 100 ms, elapsedTime
					// reaches 3000 and the loop ends.
					while(isActivityActive && (elapsedTime < transitionTime)){
						sleep(100);
						elapsedTime += 100;
					}
				}catch(InterruptedException e){
					return;
				}finally{
					// Leaving the logo screen clears the flag in onDestroy, and then nothing opens.
					if(isActivityActive){
						isActivityActive=false;
						finish();
						overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
						Intent main = new Intent(LogoScreen.this, EcosportUVActivity.class);
						startActivity(main);
						overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
					}
				}
			}
		};
		logoTimer.start();
		
	}

	@Override
	protected void onDestroy() {
		isActivityActive = false;
		super.onDestroy();
	}
}
