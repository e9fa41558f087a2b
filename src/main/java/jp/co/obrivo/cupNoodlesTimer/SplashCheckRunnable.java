/*
 * Starts a StopTimeLoadTask for SplashActivity. Each run builds a new task because an AsyncTask
 * can be executed only once.
 */
package jp.co.obrivo.cupNoodlesTimer;

/*
 * 停止時刻読み出しタスクを起動する Runnable
 */
class SplashCheckRunnable implements Runnable
{
	// 親クラスの外部クラス参照
	final SplashActivity activity;

	SplashCheckRunnable(SplashActivity activity)
	{
		// 親クラスの外部クラス参照
		this.activity =activity;
	}

	@Override
	public void run()
	{
		StopTimeLoadTask task = new StopTimeLoadTask(this);
		task.execute();
	}
}
