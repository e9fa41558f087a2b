/*
 * Performs one countdown step on TimerCount's handler. It computes the milliseconds left until
 * endTime, stores them in restMillis, and redraws the circle, the checkThunder output and the time
 * while time remains. Once endTime is reached and active is still true, it clears active, shows
 * zero, cancels countTimer and drops the keep-screen-on flag. Then, if timeUp is false, it either
 * vibrates and starts a repeating BeepTickTask timer or, when completeSetting is 1, acquires a
 * screen wake lock instead. Every expired tick clears running.
 */
package jp.co.obrivo.cupNoodlesTimer;

import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

class CountdownTick implements Runnable
{
	// 外部クラスのデータ参照
	final CountdownTask task;

	CountdownTick(CountdownTask countdownTask)
	{
		task = countdownTask;
	}

	/**
	 * Ticks that arrive after expiry take the expired branch again, but they skip the finishing
	 * work because active is already false.
	 */
	@Override
	public void run()
	{
		// 更新時刻ミリ秒算出
		long currentTime = System.currentTimeMillis();
		// 残り時間をミリ秒で算出
		int remainTime = (int)( task.endTime - currentTime );

		// Activity停止時のタイマーリセット復活用に残り時刻をミリ秒で算出
		task.timerCount.restMillis = (task.endTime - currentTime);

		// 現在の分、秒、ミリ秒を表示する
		int remainMinutes      = remainTime / 1000 /60;		// 分分子
		// remainSeconds is the total number of seconds, not 0 to 59. For example, 185432 ms gives
		// minutes 3, seconds 185 and remainSeconds60 = 185 % 60 = 5.
		int remainSeconds      = remainTime / 1000;			// 秒分子
		// 185432 % 1000 = 432, and 432 / 10 = 43 hundredths. The % 100 below leaves 43 as it is,
		// because the value is already under 100.
		int remainMilliSeconds = remainTime %1000 /10;		// ミリ秒分子
		int remainSeconds60    = remainSeconds %60;			// 秒分子
		int remainMSeconds100  = remainMilliSeconds %100;	// ミリ秒分子

		// 規定時刻を過ぎたので表示を終了時刻にする（誤差対策）
		if ( task.endTime <= currentTime ) {
			// ストップウォッチ終了済みのチェック（画面フリック対策）
			if(task.timerCount.active) {
				//ストップウォッチ終了フラグOFF
				task.timerCount.active = false;
				task.timerCount.msecCircle.setAlpha(0);
				// 残り時間を表示
				task.timerCount.updateTimerView( task.timerCount.setMinutes,0,0,0 );
				// カウントダウンタイマー停止
				task.timerCount.countTimer.cancel();
				// 画面常時点灯を解除(スリープ許可）
				task.timerCount.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				if(task.timerCount.completeSetting != 1) {
					// The vibration pattern waits 0 ms, then alternates 500 ms on and 500 ms off,
					// which gives three buzzes. The daemon beep timer first fires after 1 ms and
					// then every 1000 ms until BeepRunnable cancels it.
					if(!task.timerCount.timeUp) {
						// バイブレータ振動パターンの作成
						long pattern[] = {0, 500, 500, 500, 500, 500};
						// パターンを指定してバイブレータ起動（-1はリピートしない。）
						task.timerCount.vibrator.vibrate(pattern, -1);

						// タイマーの初期化・非同期処理
						task.timerCount.alternateTimer = new Timer(true);

						// TimerTask ブザー用
						TimerTask beepTask = new BeepTickTask(this);
						// タイマーのスケジュールを1秒ごとに設定・非同期処理
						task.timerCount.alternateTimer.schedule(beepTask, 1, 1000);

					}
				} else {
					if(! task.timerCount.timeUp) {
						// 画面常時点灯を解除
						task.timerCount.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						// スクリーン制御用PowerManager
						PowerManager powerManager = (PowerManager) task.timerCount.getSystemService(Context.POWER_SERVICE);
						// コントロールレベル
						int statusLevel =
							PowerManager.SCREEN_DIM_WAKE_LOCK			// スクリーンを暗く点灯
							| PowerManager.ACQUIRE_CAUSES_WAKEUP		// ロックが取得されるとすぐに画面をオンにするモード
							| PowerManager.ON_AFTER_RELEASE;			// ロックをリリースした後もしばらく画面を点灯させるモード
						// 上のフラグでWakeLockを作成
						task.timerCount.wakeLock = powerManager.newWakeLock(statusLevel, "disableLock");
						task.timerCount.wakeLock.acquire();	// WakeLockを取得

						if(task.timerCount.completeSetting != 1) {
							if(! task.timerCount.timeUp) {
								// バイブレータ起動（本体の端末を1秒間振動させる）
								task.timerCount.vibrator.vibrate(1000);

								if(task.mode == 5) {
									// 音声の再生 低音量
									task.timerCount.soundPool.play(task.timerCount.soundIds[1], 0.5F, 0.5F, 0, 0, 1.0F);
								} else {
									// 音声の再生
									task.timerCount.soundPool.play(task.timerCount.soundIds[1], 1, 1, 0, 0, 1.0F);
								}
							}
						}
					}
				}
			}

			// スタートフラグOFF
			task.timerCount.running = false;

			// 残り時間がある間は表示を更新
		} else {
			// 背景ストップウォッチの秒針回転
			task.timerCount.rotateMsecCircle(100 - remainMSeconds100);
			// 残り時間を表示
			task.timerCount.checkThunder(remainMinutes, remainSeconds60, remainMSeconds100);
			// 残り時刻描画
			task.timerCount.updateTimerView( task.timerCount.setMinutes, remainMinutes,remainSeconds60,remainMSeconds100);
		}
	}
}
