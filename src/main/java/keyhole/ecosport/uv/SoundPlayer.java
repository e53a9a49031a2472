package keyhole.ecosport.uv;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Holds at most one shared player, so only one sound plays at a time.
 */
public class SoundPlayer {
	private static final String TAG = "SoundPlayer";
	public static MediaPlayer mySoundPlayer = null;

	/*
	 * Play resource file
	 */
	public static void play(Context context, int resID) {
		// A sound still held, playing or paused, is stopped and released so the new resource
		// replaces it.
		if (mySoundPlayer != null) {
			stop(context);
		}
		if (mySoundPlayer == null) {
			stop(context);
			try {
				mySoundPlayer = MediaPlayer.create(context, resID);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Log.d(TAG, "Argument error: " + e.getMessage());
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Log.d(TAG, "State error: " + e.getMessage());
			} finally {
				// create() returns null or throws when the resource cannot be played
				if (mySoundPlayer != null) {
					Log.d(TAG, "mySoundPlayer created!!");
					mySoundPlayer.setLooping(false);
					mySoundPlayer.setVolume(0.5f, 0.5f);
					mySoundPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									// Releasing on completion and clearing the field lets the next
									// play() create a fresh player.
									mySoundPlayer.release();
									mySoundPlayer = null;
								}
							});
					mySoundPlayer.start();
				}
			}
		}
	}

/*
 * Pause playing sound 
 */
	public static void pause(Context context) {
		if (mySoundPlayer != null) {
			mySoundPlayer.pause();
		}
	}

/*
 * Resume playing sound  
 */	
	public static void resume(Context context) {
		if (mySoundPlayer != null) {
			mySoundPlayer.start();
		}
	}

/*
 * Stop playing sound and release the player.
 */	
	public static void stop(Context context) {
		if (mySoundPlayer != null) {
			mySoundPlayer.stop();
			mySoundPlayer.release();
			// Cleared after release so later pause(), resume() and play() calls skip the released
			// player.
			mySoundPlayer = null;
		}
	}
}
