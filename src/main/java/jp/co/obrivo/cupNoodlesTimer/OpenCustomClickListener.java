/*
 * On click, leaves Regist for the Custom screen. It starts Custom with REG_CUS_FLG set to true,
 * sets Regist's result to RESULT_OK carrying the same intent, and finishes Regist.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenCustomClickListener implements View.OnClickListener {
	final Regist regist;

	OpenCustomClickListener(final Regist regist) {
		this.regist = regist;
	}

	public void onClick(final View view) {
		Intent intent = new Intent();
        intent.setClass(this.regist, Custom.class);
        
        /* 登録処理フラグ */
        intent.putExtra("REG_CUS_FLG", true);

        /* 現在の画面からCUSTOM画面へintentを発行 */
        intent.setClassName("jp.co.obrivo.cupNoodlesTimer",
        					"jp.co.obrivo.cupNoodlesTimer.Custom");
        this.regist.startActivity(intent);

        // The result is set before finish so a caller that started Regist for a result receives
        // it.
        this.regist.setResult(Activity.RESULT_OK, intent);

        /* Registを破棄する */
        this.regist.finish();
	}
}
