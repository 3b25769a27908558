package game.ambience;

import android.util.Log;

public class GhostHandThread implements Runnable {

	GhostHandCollection ghostHandCollection;
	private Thread thread;
	private boolean runThread;

	public GhostHandThread(GhostHandCollection ghostHandCollection) {
		this.ghostHandCollection = ghostHandCollection;
	}

	@Override
	public void run() {
		while (runThread) {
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

		// Clearing this lets resume start a new thread once the loop has ended.
		this.thread = null;
	}

	/**
	 * This does nothing while a thread exists. After expire, it can start again only once the old
	 * run has finished and set thread to null.
	 */
	public void resume() {
		if (thread == null) {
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
