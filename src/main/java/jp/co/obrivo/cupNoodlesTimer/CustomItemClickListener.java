package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Handles a tap on a row of the Custom list. It reads the NoodleItem at that position and opens
 * the Detail screen with the item's id as the SET_DATA_ID extra. It then finishes Custom so that
 * screen is not left behind Detail.
 */
class CustomItemClickListener implements AdapterView.OnItemClickListener {
	final Custom custom;

	CustomItemClickListener(final Custom custom) {
		this.custom = custom;
	}
	
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// The cast holds only when this listener is attached to a ListView.
		ListView lv = (ListView) parent;

		/* タップした位置のオブジェクトを取得して、NoodleItemクラスのインスタンス noodleItemに格納 */
		NoodleItem noodleItem = (NoodleItem) lv.getItemAtPosition(position);

		/* DBの主キーをIntent オブジェクトに曖昧な型「extra」として持たせる */
		Intent detailIntent = new Intent();
		detailIntent.setClass(this.custom, Detail.class);

		/* 主キーの値をセット */
		detailIntent.putExtra("SET_DATA_ID", noodleItem.id);

		/* 現在の画面からDetail画面へintentを発行 */
		detailIntent.setClassName("jp.co.obrivo.cupNoodlesTimer",
				"jp.co.obrivo.cupNoodlesTimer.Detail");
		// setClassName above replaces the class set by setClass, but both name Detail, so the
		// target is the same.
		this.custom.startActivity(detailIntent);
		
		/* Activityを破棄する */
		this.custom.finish();
	}

}
