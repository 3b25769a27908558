/*
 * Holds the mutable state of one game run: level, play mode, lives, time and survival scores, drop
 * interval, a random-attach flag and game status. The constructor seeds lives and drop interval
 * from the level, and addSurvivalScore raises the score and, in survival mode, shortens the drop
 * interval. The drawing view reads status, mode, scores, lives and interval while holding this
 * object's monitor.
 */
package game;

import game.playable.Level;
import game.playable.Playable;

public class GameConfiguration {

	/**
	 * Values for gameStatus; GAME_ALIVE is the start value, and the view draws squares, hands and
	 * HUD only while the status equals it.
	 */
	public static final int GAME_OVER_WON = 0;
	public static final int GAME_OVER_LOST = 1;
	public static final int GAME_ALIVE = -1;

	private Level level;
	private int playMode;

	private int lifes;
	private long timeScore = 0;
	private long survivalScore = 0;

	private long dropInterval;
	private boolean attachRandom;
	private int gameStatus = GAME_ALIVE;

	/**
	 * Lives come from the level in default mode and are 1 in survival; any other mode leaves them
	 * at 0.
	 */
	public GameConfiguration(Level level, int playMode) {
		this.level = level;
		this.playMode = playMode;
		// Play mode 0: default, play mode 1: survival
		if (playMode == Playable.PLAY_MODE_DEFAULT)
			this.lifes = level.getLifes();
		else if (playMode == Playable.PLAY_MODE_SURVIVAL)
			this.lifes = 1;
		this.dropInterval = level.getDropIntervalInitial();
	}

	public void decreaseLifes() {
		this.lifes--;
	}

	public void addTimeScore(long timeScore) {
		this.timeScore += timeScore;
	}

	/**
	 * The compound assignment truncates the double sum back to long, e.g. 3 squares add 2^3 * pi^3
	 * / 2 ≈ 124.03, so a score of 0 becomes 124.
	 */
	public void addSurvivalScore(int squares) {
		this.survivalScore += Math.pow(2, squares) * Math.PI * Math.PI * Math.PI / 2;

		if (this.playMode == Playable.PLAY_MODE_SURVIVAL) {
			// Interval = initial * multiplier^(score / trigger), with the exponent truncated to
			// int, e.g. initial 1000, multiplier 0.9, trigger 100 and score 250 give 1000 * 0.81 =
			// 810. A result above the initial value matches neither branch and leaves the interval
			// unchanged.
			long calculatedDropInterval = (long) (this.level
					.getDropIntervalInitial() * Math.pow(
					this.level.getDropIntervalMultiplier(), (int) (this.survivalScore / this.level
								.getDropIntervalTrigger())));
			// Within the allowed range: use the calculated interval
			if (calculatedDropInterval <= this.level.getDropIntervalInitial()
					&& calculatedDropInterval >= this.level.getDropIntervalMin()) {
				this.dropInterval = calculatedDropInterval;
			} else // Below the minimum: clamp to the minimum
			if (calculatedDropInterval < this.level.getDropIntervalMin()) {
				this.dropInterval = this.level.getDropIntervalMin();
			}
		}
	}

	public Level getLevel() {
		return level;
	}

	public int getPlayMode() {
		return playMode;
	}

	public int getLifes() {
		return lifes;
	}

	public long getDropInterval() {
		return dropInterval;
	}

	public void setDropInterval(long dropInterval) {
		this.dropInterval = dropInterval;
	}

	public boolean isAttachRandom() {
		return attachRandom;
	}

	public void setAttachRandom(boolean attachRandom) {
		this.attachRandom = attachRandom;
	}

	public long getTimeScore() {
		return timeScore;
	}

	public long getSurvivalScore() {
		return survivalScore;
	}

	public int getGameStatus() {
		return gameStatus;
	}

	public void setGameStatus(int gameOver) {
		this.gameStatus = gameOver;
	}
}
