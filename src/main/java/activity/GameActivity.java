/*
 * Runs one game session. onCreate either restores the session held in Parameters.savedGame or
 * builds a new one from the level named in the launching intent. It then hands the shared square
 * map and ghost-hand collection to a drawing view, a touch listener and two background threads.
 * Lifecycle callbacks expire the threads, and onPause also stores a game that is still alive in
 * Parameters.savedGame so a later launch continues it. gameOver records the end status, stops the
 * threads, shows the matching game-over screen and saves the score, and finish(int) returns the
 * level UUID to the caller with the chosen result code.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cydaren.rathofzeus.R;

import game.DrawViewThread;
import game.GameConfiguration;
import game.SavedGame;
import game.ambience.GhostHandCollection;
import game.ambience.GhostHandThread;
import game.playable.Level;
import game.playable.Playable;
import game.playable.PlayableConfiguration;
import game.square.SquareDropThread;
import game.square.SquareMap;

import listener.MovementListener;

import toolkit.BitmapLruCache;
import toolkit.Parameters;

import ui.GameOverDefault;
import ui.GameOverSurvival;

/**
 * Spielmodus für das Spiel nach der Auswahl eines Levels
 * 
 * @see activity.MainMenuActivity
 */
public class GameActivity extends Activity {
	private BitmapLruCache bitmapLruCache;
	private DrawViewThread drawViewThread;
	private GameConfiguration gameConfiguration;
	private GhostHandCollection ghostHandCollection;
	private GhostHandThread ghostHandThread;
	private int screenHeight;
	private int screenWidth;
	private int squareSize;
	private PlayableConfiguration playableConfiguration;
	private RelativeLayout drawViewContainer;
	private SquareDropThread squareDropThread;
	private SquareMap squareMap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the display lit while this window is visible, so the screen does not dim during
		// play without touches.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		playableConfiguration = PlayableConfiguration.getInstance(this);
		bitmapLruCache = BitmapLruCache.getInstance(getResources());
		
		// A pending saved game takes priority over the intent extras. Its stored screen size and
		// square size are reused, so the restored map keeps the geometry it was built with.
		if (Parameters.savedGame != null) {
			gameConfiguration = Parameters.savedGame.getGameConfiguration();
			
			screenWidth = Parameters.savedGame.getScreenWidth();
			screenHeight = Parameters.savedGame.getScreenHeight();
			
			squareSize = Parameters.savedGame.getSquareSize();
			squareMap = Parameters.savedGame.getSquareMap();
			
			ghostHandCollection = Parameters.savedGame.getGhostHandCollection();
			
			// The snapshot is cleared after reading, so it is restored only once. onPause writes a
			// new one if the game is still alive.
			Parameters.savedGame = null;
		}
		else {
			int playMode = getIntent().getIntExtra("playMode", Playable.PLAY_MODE_DEFAULT);
			// The cast throws ClassCastException if the UUID names a playable that is not a Level.
			Level level = (Level)playableConfiguration.getPlayable(getIntent().getStringExtra("playableUUID"));
			gameConfiguration = new GameConfiguration(level, playMode);
			
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			screenHeight = getResources().getDisplayMetrics().heightPixels;
			
			// This is integer division. A 1080-pixel-wide screen with a map size of 7 gives
			// squares of 154 pixels and leaves 2 pixels unused, and a map size of 0 throws
			// ArithmeticException.
			squareSize = screenWidth / level.getMapSize();
			squareMap = level.generateSquareMap(screenWidth, screenHeight, squareSize);
			
			ghostHandCollection = new GhostHandCollection(bitmapLruCache, screenWidth, screenHeight);
		}
		
		setContentView(R.layout.game);
		
		drawViewThread = new DrawViewThread(
				this, gameConfiguration,
				screenWidth, screenHeight,
				squareSize, squareMap,
				ghostHandCollection
			);
		drawViewContainer = (RelativeLayout)findViewById(R.id.drawViewContainer);
		drawViewContainer.addView(drawViewThread);
		// Touches are taken on the container, and the listener works on the same square map that
		// the threads use.
		drawViewContainer.setOnTouchListener(new MovementListener(this, squareMap, squareSize, screenWidth));
		
		// The drop thread is created here but not started. onResume resumes only the drawing and
		// ghost-hand threads, and the drop thread runs only after resume() is called.
		squareDropThread = new SquareDropThread(this, gameConfiguration, squareMap);
		
		ghostHandThread = new GhostHandThread(ghostHandCollection);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		drawViewThread.resume();
		ghostHandThread.resume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// All three threads are stopped before a game that is still alive is stored.
		drawViewThread.expire();
		squareDropThread.expire();
		ghostHandThread.expire();
		
		// Laufendes Spiel für späteres Fortsetzen sichern
		if (gameConfiguration.getGameStatus() == GameConfiguration.GAME_ALIVE) {
			Parameters.savedGame = new SavedGame(gameConfiguration, screenWidth, screenHeight, squareSize, squareMap, ghostHandCollection);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		drawViewThread.expire();
		squareDropThread.expire();
		ghostHandThread.expire();
	}
	
	/**
	 * Setzt den SquareDropThread fort, solange das Spiel läuft
	 * 
	 * @see game.GameConfiguration
	 */
	public void resume() {
		// Only a game with GAME_ALIVE status restarts the drop thread. Once gameOver has set
		// another status, calls here do nothing.
		if (gameConfiguration.getGameStatus() == GameConfiguration.GAME_ALIVE) {
			squareDropThread.resume();
		}
	}
	
	/**
	 * Threads anhalten, GameOverModal ausführen
	 * 
	 * @param gameOver
	 * @see game.GameConfiguration
	 */
	public void gameOver(int gameOver) {
		// The status is set first, so a later onPause sees a finished game and does not store it
		// in Parameters.savedGame.
		gameConfiguration.setGameStatus(gameOver);
		drawViewThread.expire();
		squareDropThread.expire();
		ghostHandThread.expire();
		
		if (gameConfiguration.getPlayMode() == Playable.PLAY_MODE_DEFAULT) {
			// Posted with runOnUiThread, so the view change runs on the UI thread whichever thread
			// calls gameOver.
			runOnUiThread(new GameOverDefault(this, drawViewContainer, gameConfiguration));
			
			// In default mode only a won game stores its time score, while in survival mode the
			// score is stored for every ending.
			if (gameOver == GameConfiguration.GAME_OVER_WON) {
				gameConfiguration.getLevel().setTimeScore(
						gameConfiguration.getTimeScore(), getSharedPreferences(Parameters.TIME_SCORES_FILE, MODE_PRIVATE));
			}
		}
		else if (gameConfiguration.getPlayMode() == Playable.PLAY_MODE_SURVIVAL) {
			runOnUiThread(new GameOverSurvival(this, drawViewContainer, gameConfiguration));
			
			gameConfiguration.getLevel().setSurvivalScore(
					gameConfiguration.getSurvivalScore(), getSharedPreferences(Parameters.SURVIVAL_SCORES_FILE, MODE_PRIVATE));
		}
	}
	
	/**
	 * Beenden und Daten an MainMenuActivity übergeben
	 * 
	 * @param action
	 * @see activity.MainMenuActivity
	 */
	public void finish(int action) {
		Intent intent = new Intent();
		// With this UUID, the caller can replay the level or move on to the next one, depending on
		// the result code.
		intent.putExtra("playableUUID", gameConfiguration.getLevel().getUuid());
		setResult(action, intent);
		finish();
	}
}
