package game.ambience;

import android.util.Log;

public class GhostHandThread implements Runnable {

	GhostHandCollection ghostHandCollection;
	private volatile Thread thread;
	private volatile boolean runThread;

	public GhostHandThread(GhostHandCollection ghostHandCollection) {
		this.ghostHandCollection = ghostHandCollection;
	}

	@Override
	public void run() {
		// A thread that resume() has replaced ends here too.
		while (runThread && thread == Thread.currentThread()) {
			try {
				// A 50 ms sleep gives about 20 moves per second.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt is only logged, and the loop keeps going while runThread is true.
				Log.d("GhostHandThread", e.getMessage());
			}

			// Readers that lock the same collection never see a partly moved set of hands.
			synchronized (ghostHandCollection) {
				for (GhostHand ghostHand : ghostHandCollection.getGhostHandsBack()) {
					ghostHand.move();
				}

				for (GhostHand ghostHand : ghostHandCollection.getGhostHandsFront()) {
					ghostHand.move();
				}
			}
		}

		// Clearing this lets resume start a new thread once the loop has ended, unless resume has
		// already started one.
		synchronized (this) {
			if (this.thread == Thread.currentThread()) {
				this.thread = null;
			}
		}
	}

	/**
	 * This does nothing while a thread runs. After expire, it starts a new thread at once; the old
	 * one ends after its current sleep.
	 */
	public synchronized void resume() {
		if (thread == null || !runThread) {
			runThread = true;
			thread = new Thread(this);
			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		}
	}

	public void expire() {
		runThread = false;
	}
}
