/*
 * Handles Detail's delete button. It starts Custom with DEL_CUS_FLG set to true, returns RESULT_OK
 * with that same Intent to Detail's caller and finishes Detail; no database work happens here.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DetailDeleteListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Detail detail;

	DetailDeleteListener(Detail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View view)
	{
		// カスタムアクティビティを起動するIntent
		Intent intent = new Intent();
		// Customクラスをインテントに設定
		intent.setClass(detail,Custom.class);
		// 削除フラグを渡す
		intent.putExtra("DEL_CUS_FLG", true);

		// クラス名で明示的に指定
		intent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.Custom");

		// アクティビティ呼び出し
		detail.startActivity(intent);

		// 親アクティビティにOKを通知、アクティビティを終了
		detail.setResult(Activity.RESULT_OK, intent);

		detail.finish();
	}
}
