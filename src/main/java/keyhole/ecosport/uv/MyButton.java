package keyhole.ecosport.uv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A detail button of the main screen that the UV level switches on and off.
 */
public class MyButton extends Button {

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void enable() {
		setEnabled(true);
		setClickable(true);
	}

	public void disable() {
		setEnabled(false);
		setClickable(false);
	}
}
