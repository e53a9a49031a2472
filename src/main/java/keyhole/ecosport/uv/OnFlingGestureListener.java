package keyhole.ecosport.uv;

import android.view.MotionEvent;
import android.view.View;

/**
 * Recognises a fling in the touch events it is given and reports its main direction. A touch that
 * moves less than SWIPE_MIN_DISTANCE is a tap, and clicks the view.
 */
public abstract class OnFlingGestureListener implements View.OnTouchListener {

	private static final int SWIPE_MIN_DISTANCE = 60;

	private float downX;
	private float downY;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float deltaX = event.getX() - downX;
			float deltaY = event.getY() - downY;
			if (Math.max(Math.abs(deltaX), Math.abs(deltaY)) < SWIPE_MIN_DISTANCE) {
				return view.performClick();
			}
			if (Math.abs(deltaX) > Math.abs(deltaY)) {
				if (deltaX > 0) {
					onLeftToRight();
				} else {
					onRightToLeft();
				}
			} else if (deltaY > 0) {
				onTopToBottom();
			} else {
				onBottomToTop();
			}
			return true;
		default:
			return true;
		}
	}

	public abstract void onRightToLeft();

	public abstract void onLeftToRight();

	public abstract void onBottomToTop();

	public abstract void onTopToBottom();
}
