/*
 * On click, starts the Top activity from LangSet and then finishes LangSet, so going back does not
 * return to it.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

class OpenTopClickListener implements View.OnClickListener {
	final LangSet langSet;

	OpenTopClickListener(final LangSet langSet) {
		this.langSet = langSet;
	}

	public void onClick(final View view) {
		
		Intent intent = new Intent(this.langSet, Top.class);
    	this.langSet.startActivity(intent);
    	
    	this.langSet.finish();
	}
}
