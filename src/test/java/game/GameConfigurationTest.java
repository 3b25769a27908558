/*
 * Plain JUnit checks of GameConfiguration, built from a one-square Level in mode 1 and in mode 0.
 */
package game;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import game.playable.Level;

import java.util.Arrays;

import org.junit.Test;

public class GameConfigurationTest {

	/** Initial interval 1000, minimum 300, halved every 100 points; four lifes. */
	private static final Level LEVEL = new Level(1, "test", "test", 7, new Point(3, 3), Arrays.asList(new Point(3, 2)), 6, 1000, 300, 0.5,
			100, 1, 3, 4);

	@Test
	public void survivalPointsShortenTheDropIntervalDownToTheMinimum() {
		GameConfiguration survival = new GameConfiguration(LEVEL, 1);
		assertEquals(1, survival.getLifes());
		// 3 cleared squares give 124 points, one full step of 100, so 1000 halves to 500; 5 more
		// give 496, for 620 in all, whose six halvings fall below the minimum and stop at 300.
		survival.addSurvivalScore(3);
		assertEquals(124, survival.getSurvivalScore());
		assertEquals(500, survival.getDropInterval());
		survival.addSurvivalScore(5);
		assertEquals(620, survival.getSurvivalScore());
		assertEquals(300, survival.getDropInterval());
	}

	@Test
	public void defaultModeKeepsItsDropIntervalAndLifes() {
		GameConfiguration level = new GameConfiguration(LEVEL, 0);
		assertEquals(4, level.getLifes());
		// Mode 0 keeps four lifes and the initial 1000 ms even at 496 points.
		level.addSurvivalScore(5);
		assertEquals(496, level.getSurvivalScore());
		assertEquals(1000, level.getDropInterval());
	}
}
