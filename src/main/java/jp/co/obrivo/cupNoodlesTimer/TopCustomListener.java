/*
 * Handles Top's custom button by opening Custom by explicit package and class name. finish is not
 * called, so Top stays beneath Custom.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

/*
 * リスナークラス トップ画面のカスタムボタン
 * 	用途 : カスタムアクティビティへ遷移する。
 */
class TopCustomListener implements View.OnClickListener
{
	// 親アクティビティの外部クラス参照
	final Top top;
	TopCustomListener(Top top)
	{
		// 親クラスの外部クラス参照
		this.top = top;
	}

	@Override
	public void onClick(View view)
    {
		// カスタムアクティビティを起動するIntent
		Intent intent = new Intent();

		// クラス名で明示的に指定
		intent.setClassName("jp.co.obrivo.cupNoodlesTimer", "jp.co.obrivo.cupNoodlesTimer.Custom");
		// カスタムアクティビティ呼び出し
        top.startActivity(intent);
	 }
}
