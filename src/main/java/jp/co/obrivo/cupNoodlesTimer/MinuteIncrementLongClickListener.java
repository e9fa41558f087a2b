package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;
import android.view.View.OnLongClickListener;

/**
 * A long press starts a repeating minute increment every 100 ms. Stopping it depends on whatever
 * removes detail.repeatRunnable.
 */
class MinuteIncrementLongClickListener implements OnLongClickListener{
	final Detail detail;
	MinuteIncrementLongClickListener(Detail detail){
		this.detail = detail;
	
	}
	public boolean onLongClick(final View v) {
		// The task is kept on detail so that it can later be removed from the handler.
		detail.repeatRunnable = new MinuteIncrementRunnable(this);
		detail.handler.postDelayed(detail.repeatRunnable,100);
		// Returning false lets the normal click handling run after the long press.
		return false;
	}

}
