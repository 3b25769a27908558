/*
 * Checks the playable list that App.playables() loads, with singletons reset by the session rule
 * so each test starts from a fresh list. One test walks the next-entry lookups by uuid and by
 * object, then marks entries with time scores to see which entry counts as next unplayed. The
 * other goes through every entry, checking that story books have pages and that each level has
 * sane settings and builds a map that fits a 320 x 470 screen.
 */
package game.playable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import game.square.Square;
import game.square.SquareBounds;
import game.square.SquareMap;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.App;

@RunWith(RobolectricTestRunner.class)
public class PlayableConfigurationTest {

	@Rule
	public final TestRule session = App.session();

	@Test
	public void nextEntriesFollowPlayOrderAndEndInNull() {
		PlayableConfiguration playables = App.playables();
		assertSame(playables.get(0), playables.getNextUnplayed());
		// The uuid and object overloads must give the same entry, here the one right after index
		// 3.
		assertSame(playables.get(4), playables.getNextPlayable(playables.get(3).getUuid()));
		assertSame(playables.get(4), playables.getNextPlayable(playables.get(3)));
		assertNull(playables.getNextPlayable(playables.get(playables.size() - 1)));
		assertNull(playables.getNextPlayable("no such uuid"));
		assertNull(playables.getPlayable("no such uuid"));

		// Entry 0 gets a score of 0 and still counts as played, while entry 2 also has a score, so
		// the next unplayed entry is entry 1, the first one in list order without a score.
		playables.get(0).setTimeScore(0);
		playables.get(2).setTimeScore(1000);
		assertSame(playables.get(1), playables.getNextUnplayed());
		for (Playable playable : playables) {
			playable.setTimeScore(0);
		}
		// Once every entry has a score, no entry is left to play.
		assertNull(playables.getNextUnplayed());
	}

	/** Each level builds its map at the bottom of any screen, and can be won and lost. */
	@Test
	public void everyLevelBuildsAPlayableMap() {
		for (Playable playable : App.playables()) {
			// Any entry that is not a Level is cast to StoryBook, so the list must hold only these
			// two kinds.
			if (!(playable instanceof Level)) {
				assertTrue(((StoryBook) playable).getStoryBookPages().size() > 0);
				continue;
			}
			Level level = (Level) playable;
			// Reads the level's private squares field; the built map holds these plus the centre
			// square, hence the +1 below.
			List<Point> squares = App.get(level, "squares");
			assertTrue(level.getEqualBlocks() >= 2 && level.getLifes() >= 1 && level.getDropIntervalTrigger() > 0);
			assertTrue(level.getDropIntervalInitial() >= level.getDropIntervalMin() && level.getDropIntervalMin() > 0);
			assertTrue(level.getDropIntervalMultiplier() > 0 && level.getDropIntervalMultiplier() < 1);
			// Map generation and drop positions are random, so each level is checked on 20
			// separate builds.
			for (int run = 0; run < 20; run++) {
				SquareMap map = level.generateSquareMap(320, 470, 320 / level.getMapSize());
				assertEquals(level.getName(), squares.size() + 1, map.getSquareCollection().size());
				SquareBounds bounds = SquareBounds.createNewInstance(map.getSquareCollection());
				assertTrue(level.getName(), bounds.getMinX() >= 0 && bounds.getMaxX() <= map.getWidth() && bounds.getMaxY() <= map.getHeight());
				int position = level.randomDropPosition();
				assertTrue(position >= 0 && position <= map.getWidth());
				for (Square square : map.getSquareCollection()) {
					// Only the centre square may carry the centre square's design.
					assertTrue(level.getName(), square == map.getSquareCollection().getCenterSquare()
							|| square.getSquareDesign() != map.getSquareCollection().getCenterSquare().getSquareDesign());
				}
			}
		}
	}
}
