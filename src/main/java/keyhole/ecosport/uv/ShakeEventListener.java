/*
 * Turns each accelerometer reading into its magnitude minus standard gravity and calls the
 * registered listener when that differs from zero by more than the threshold. Until
 * setOnShakeListener is given a listener, readings are dropped.
 */
package keyhole.ecosport.uv;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Calls its OnShakeListener when the accelerometer reads a shake: an acceleration beyond gravity
 * of more than SHAKE_THRESHOLD m/s².
 */
public class ShakeEventListener implements SensorEventListener {

	private static final float SHAKE_THRESHOLD = 5f;

	private OnShakeListener mShakeListener;

	public interface OnShakeListener {
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Rest at (0.2, 0.1, 9.8) gives about 9.80 − 9.81 ≈ 0, so there is no shake; (14, 6, 9.8)
		// gives about 18.1 − 9.81 ≈ 8.3, which is a shake. The abs also lets a near free fall
		// count.
		double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (Math.abs(acceleration) > SHAKE_THRESHOLD && mShakeListener != null) {
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
