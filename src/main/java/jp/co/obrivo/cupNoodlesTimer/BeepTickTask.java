/*
 * Timer-thread task that posts a new BeepRunnable to TimerCount's handler on every tick.
 */
package jp.co.obrivo.cupNoodlesTimer;

import java.util.TimerTask;

class BeepTickTask extends TimerTask
{
	// 外部クラスのデータ参照
	final CountdownTick tick;

	BeepTickTask(CountdownTick tick)
	{
		this.tick = tick;
	}

	@Override
	public void run()
	{
		tick.task.timerCount.handler.post(new BeepRunnable(this));
	}
}
