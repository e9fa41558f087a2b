/*
 * Handles Top's setting button by starting Setting by explicit package and class name. finish is
 * not called, so Top stays in the back stack beneath Setting.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

/*
 * リスナークラス トップ画面の設定ボタン
 * 	用途 : 設定アクティビティへ遷移する。
 */
class TopSettingListener implements View.OnClickListener
{
	// 親アクティビティの外部クラス参照
	final Top top;
	TopSettingListener(Top top)
	{
		// 親クラスの外部クラス参照
		this.top = top;
	}

	@Override
	public void onClick(View view)
    {
		// 設定アクティビティを起動するIntent
		Intent intent = new Intent();

		// クラス名で明示的に指定
		intent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.Setting");
		// 設定アクティビティ呼び出し
        top.startActivity(intent);
 	}
}
