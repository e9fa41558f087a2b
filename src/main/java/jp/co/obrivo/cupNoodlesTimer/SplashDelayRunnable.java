/*
 * Posts activity.pendingTask to run after 1000 ms. The field is read when run is called, so it
 * must be set by then.
 */
package jp.co.obrivo.cupNoodlesTimer;

/*
 * 待機タスクを1秒後に実行させる Runnable
 */
class SplashDelayRunnable implements Runnable
{
	// 親クラスのデータ参照
	final SplashActivity activity;

	SplashDelayRunnable(SplashActivity activity)
	{
		// 親クラスの外部クラス参照
		this.activity =activity;
	}

	@Override
	public void run()
	{
		activity.handler.postDelayed(activity.pendingTask, 1000);
	}
}
