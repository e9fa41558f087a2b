package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

/**
 * Leaves the language screen for Top and finishes it, so back does not return there.
 */
class OpenTopClickListener implements View.OnClickListener {
	final LangSet set;

	OpenTopClickListener(final LangSet set) {
		this.set = set;
	}

	public void onClick(final View view) {
		
		Intent intent = new Intent(this.set, Top.class);
    	this.set.startActivity(intent);
    	
    	this.set.finish();
	}
}
