/*
 * Handles Custom's done button by returning RESULT_OK with an empty Intent to Custom's caller and
 * then finishing Custom.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/*
 * 完了ボタン処理のリスナー
 */
class CustomDoneListener implements View.OnClickListener
{
	// 外部クラスのデータ参照
	final Custom custom;

	CustomDoneListener(Custom custom)
	{
		// 親アクティビティの外部クラス参照
		this.custom = custom;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent();

		// 親アクティビティにOKを通知、アクティビティを終了
		custom.setResult(Activity.RESULT_OK, intent);

		custom.finish();
	}

}
