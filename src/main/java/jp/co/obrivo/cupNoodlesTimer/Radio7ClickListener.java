/*
 * Checks radio7 in Setting.radioGroup on click; any checked-change listener on the group is
 * notified.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class Radio7ClickListener implements View.OnClickListener {
	final Setting setting;

	Radio7ClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		this.setting.radioGroup.check(R.id.radio7);
	}
}
