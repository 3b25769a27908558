/*
 * Runs the falling-square loop on a background thread. Each pass sleeps for the drop interval,
 * then takes the game configuration lock and then the map lock. Under them it moves every falling
 * square down a row, lands those that meet the collection, clears large enough groups and, in
 * survival mode, tops the collection up. A square that falls past the bottom, or is blocked on its
 * spawn row, costs a life. resume starts a thread and expire asks it to stop; a thread that finds
 * it is no longer the one in `thread` ends.
 */
package game.square;

import activity.GameActivity;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;

import game.GameConfiguration;
import game.playable.Playable;

import java.util.ArrayList;

public class SquareDropThread implements Runnable
{
	/**
	 * Volatile, so an expire call from another thread is seen by the loop without a lock.
	 */
	private volatile boolean runThread;
	private volatile Thread thread;

	private GameActivity gameActivity;
	private GameConfiguration gameConfiguration;
	private SquareMap squareMap;
	private SquareCollection squareCollection;
	private ArrayList<Square> squareDropList;

	public SquareDropThread(GameActivity gameActivity, GameConfiguration gameConfiguration, SquareMap squareMap)
	{
		this.gameActivity = gameActivity;
		this.gameConfiguration = gameConfiguration;
		this.squareMap = squareMap;
		this.squareCollection = squareMap.getSquareCollection();
		this.squareDropList = squareMap.getSquareDropList();
	}

	@Override
	public void run()
	{
		long beginUptime;

		// A thread that resume() has replaced ends here too.
		while(runThread && thread == Thread.currentThread())
		{
			beginUptime = SystemClock.uptimeMillis();
			
			try
			{
				// An interrupt only logs and falls through to the drop step. The loop condition
				// alone decides when to stop.
				Thread.sleep(gameConfiguration.getDropInterval());
			}
			catch(InterruptedException e)
			{
				Log.d("SquareDropThread", e.getMessage());
			}

			// Code that takes both of these locks should take them in this order, or two threads
			// can deadlock.
			synchronized(gameConfiguration)
			{
				synchronized(squareMap)
				{
					dropSquares();

					if(gameConfiguration.isAttachRandom())
					{
						squareMap.squareCollectionAttachRandom(SquareDesignConfiguration.getInstance());
						// Attaches one square per pass until the collection reaches the level's
						// count.
						if(squareCollection.size() >= gameConfiguration.getLevel().getNumberOfSquares())
						{
							gameConfiguration.setAttachRandom(false);
						}
					}

					// Re-checked so that a pass finishing after expire, or after a replacement
					// thread has started, adds no time score. The measured time includes the
					// sleep.
					if(runThread && thread == Thread.currentThread())
					{
						gameConfiguration.addTimeScore(SystemClock.uptimeMillis()-beginUptime);
					}
				}
			}
		}

		// Cleared so resume() can start a new thread, unless resume() has already started one.
		synchronized(this)
		{
			if(thread == Thread.currentThread())
			{
				thread = null;
			}
		}
	}

	public synchronized void resume()
	{
		// After expire() a new thread starts at once, even while the old one still sleeps; the
		// old one ends at its next loop check.
		if(thread == null || !runThread)
		{
			runThread = true;
			thread = new Thread(this);
			thread.start();
		}
	}

	public void expire()
	{
		runThread = false;
	}

	private void dropSquares()
	{
		Square collectionSquare;

		// Spawns a square only when none is falling and the collection holds more than the center.
		// Its design is copied from a random non-center square, so it can always match something.
		// Row -1 is just above the map's top row, 0.
		if(squareDropList.size() < 1 && squareCollection.size() > 1)
		{
			squareDropList.add(new Square(gameConfiguration.getLevel().randomDropPosition(), -1, squareCollection.getRandomSquare().getSquareDesign()));
		}

		// Iterate over a copy since landed or lost squares are removed from the list
		for(Square droppingSquare : new ArrayList<Square>(squareDropList))
		{
			// Looks one row below. An empty cell means the square falls; an occupied one means it
			// lands.
			collectionSquare = squareCollection.getSquare(droppingSquare.getX(), droppingSquare.getY()+1);

			if(collectionSquare == null)
			{
				droppingSquare.moveDown();

				// The map allows rows up to and including height, so a y above height means the
				// square has passed below the play field.
				if(droppingSquare.getY() > squareMap.getHeight())
				{
					squareDropList.remove(droppingSquare);
					decreaseLifes();
				}
			}
			else
			{
				// The square stays in the drop list, so while it remains blocked each later pass
				// costs another life.
				if(droppingSquare.getY() == -1)
				{
					decreaseLifes();
				}
				else
				{
					vibrate(35);
					squareDropList.remove(droppingSquare);
					squareCollection.add(droppingSquare);

					ArrayList<Square> associatedSquares = squareCollection.getAssociatedSquares(droppingSquare);
					// Example: with equalBlocks 3, landing a third same-design square next to two
					// others removes all three and adds 3 to the score. Anything then cut off from
					// the center is removed as well.
					if(associatedSquares.size() >= gameConfiguration.getLevel().getEqualBlocks())
					{
						gameConfiguration.addSurvivalScore(associatedSquares.size());
						squareCollection.removeAll(associatedSquares);
						squareCollection.removeAll(squareCollection.getDisconnectedSquares());
					}

					if(gameConfiguration.getPlayMode() == Playable.PLAY_MODE_DEFAULT)
					{
						// Size 1 means only the center is left.
						if(squareCollection.size() <= 1)
						{
							gameActivity.gameOver(GameConfiguration.GAME_OVER_WON);
						}
					}
					else if(gameConfiguration.getPlayMode() == Playable.PLAY_MODE_SURVIVAL)
					{
						// Example: a level of 20 squares turns refilling on once 16 or fewer
						// remain.
						if(squareCollection.size() <= (gameConfiguration.getLevel().getNumberOfSquares()*0.8))
						{
							gameConfiguration.setAttachRandom(true);
						}
					}
				}
			}
		}
	}

	private void decreaseLifes()
	{
		vibrate(500);

		gameConfiguration.decreaseLifes();

		if(gameConfiguration.getLifes() <= 0)
		{
			vibrate(1000);
			gameActivity.gameOver(GameConfiguration.GAME_OVER_LOST);
		}
	}

	private void vibrate(final int milliseconds)
	{
		// The vibrator is used from the UI thread and looked up again on each call.
		gameActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Vibrator vibrator = (Vibrator)gameActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(milliseconds);
			}
		});
	}
}
