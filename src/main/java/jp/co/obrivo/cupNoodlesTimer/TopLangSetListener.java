package jp.co.obrivo.cupNoodlesTimer;

import android.content.Intent;
import android.view.View;

/*
 * リスナークラス トップ画面の言語設定ボタン
 * 	用途 : 言語設定画面へ遷移する。
 */
class TopLangSetListener implements View.OnClickListener
{
	// 親クラスの外部クラス参照
	final Top top;

	TopLangSetListener(Top top)
	{
		// 親クラスの外部クラス参照
		this.top = top;
	}

	@Override
	public void onClick(View view)
	{
		// 言語設定アクティビティへ遷移 Intent生成
		Intent intent = new Intent(top.getApplication(), LangSet.class);
		// 言語設定アクティビティ起動
		top.startActivity(intent);
		// TOPアクティビティ終了
		top.finish();
	}

}
