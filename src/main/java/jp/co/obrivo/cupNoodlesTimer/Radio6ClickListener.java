/*
 * Checks radio6 in Setting.radioGroup when clicked, notifying any checked-change listener on that
 * group.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.view.View;

class Radio6ClickListener implements View.OnClickListener {
	final Setting setting;

	Radio6ClickListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		this.setting.radioGroup.check(R.id.radio6);
	}
}
