/*
 * Fires on a timer thread and posts a new CountdownTick to TimerCount's handler, which reads the
 * endTime and mode this task carries.
 */
package jp.co.obrivo.cupNoodlesTimer;

import java.util.TimerTask;

/*
 * 表示更新用タスク
 * 		用途 : ストップウォッチの表示更新
 */
class CountdownTask extends TimerTask
{
	// 外部クラスのデータ参照
	final TimerCount timerCount;
	final long endTime;
	final int mode;

	CountdownTask(TimerCount timerCount, long endTime, int mode)
	{
		this.timerCount = timerCount;
		this.endTime = endTime;
		this.mode =mode;
	}

	@Override
	public void run()
	{
		timerCount.handler.post(new CountdownTick(this));
	}
}
