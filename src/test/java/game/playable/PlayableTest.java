/*
 * Checks Playable.formatTimeScore on millisecond counts under each of its four format constants,
 * and that an unknown format code gives null.
 */
package game.playable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PlayableTest {

	@Test
	public void timeScoresFormatForListsGameAndMillis() {
		// 123456 ms is 2 minutes, 3 seconds and 456 ms.
		long minutes = 123456; // 0:02:03'456
		assertEquals("0:02:03", Playable.formatTimeScore(minutes, Playable.TIME_WITHOUT_MILLIS));
		assertEquals("02:03'456", Playable.formatTimeScore(minutes, Playable.TIME_WITHOUT_ZERO_HOUR));
		assertEquals("02:03", Playable.formatTimeScore(minutes, Playable.TIME_GAME_FORMAT));
		assertEquals("'456", Playable.formatTimeScore(minutes, Playable.TIME_MILLIS_ONLY));

		// 3723456 ms is 3600000 for one hour plus the 123456 above.
		long hours = 3723456; // 1:02:03'456
		assertEquals("1:02:03'456", Playable.formatTimeScore(hours, Playable.TIME_WITHOUT_ZERO_HOUR));
		assertEquals("1:02:03", Playable.formatTimeScore(hours, Playable.TIME_GAME_FORMAT));
		// One extra day still prints 1:02:03, so the hour field wraps at 24.
		assertEquals("1:02:03", Playable.formatTimeScore(hours + 24 * 3600000L, Playable.TIME_WITHOUT_MILLIS));
		assertNull(Playable.formatTimeScore(hours, 4));
	}
}
