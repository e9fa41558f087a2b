/*
 * Checks radio1 in Setting.radioGroup on click, which notifies any checked-change listener set on
 * the group.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class Radio1ClickListener implements View.OnClickListener {
	final Setting setting;

	Radio1ClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		this.setting.radioGroup.check(R.id.radio1);
	}
}
