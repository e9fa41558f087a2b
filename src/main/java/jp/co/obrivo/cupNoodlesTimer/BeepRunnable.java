/*
 * Runs on TimerCount's handler thread once per beep timer tick and plays soundIds[1] while the
 * shared counter is below 3. Mode 5 plays it at half volume.
 */
package jp.co.obrivo.cupNoodlesTimer;

class BeepRunnable implements Runnable
{
	// 外部クラスのデータ参照
	final BeepTickTask task;

	BeepRunnable(BeepTickTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		// The counter is incremented after every call. Starting from 0, calls 0, 1 and 2 play the
		// sound, and the fourth call cancels alternateTimer.
		if(task.tick.task.timerCount.counter < 3 ) {
			if(task.tick.task.mode == 5) {
				// 音声の再生 低音量
				task.tick.task.timerCount.soundPool.play(task.tick.task.timerCount.soundIds[1], 0.5f, 0.5f, 0, 0, 1);
			} else {
				// 音声の再生
				task.tick.task.timerCount.soundPool.play(task.tick.task.timerCount.soundIds[1], 1, 1, 0, 0, 1);
			}
		} else {
			// タイマー停止
			task.tick.task.timerCount.alternateTimer.cancel();
		}
		// ビープカウンタ（3回鳴らしたら停止させる）
		task.tick.task.timerCount.counter++;
	}
}
