/*
 * Builds the ordered list of tutorial, story books and levels that the game plays through, then
 * fills each entry's best time and survival score from two SharedPreferences files keyed by the
 * entry's uuid. Callers share one list through getInstance and walk it by position:
 * getNextPlayable and getNextUnplayed depend on the order in which the constructor adds entries,
 * and getSurvivals keeps that order. The same object also collects header taps and switches
 * developer mode on once the last five taps match the fixed sequence.
 */
package game.playable;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

import com.cydaren.rathofzeus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import toolkit.Parameters;

/**
 * Lazily built singleton holding every StoryBook and Level in play order, with the best times and
 * survival scores stored under their uuids.
 */
public class PlayableConfiguration extends ArrayList<Playable> {

	private static final long serialVersionUID = 1L;

	/**
	 * Header taps that turn on developer mode: "A" is the main menu header, "B" the level
	 * selection header.
	 */
	private static final String DEVELOPER_SEQUENCE = "AABBA";

	/**
	 * Created by the first getInstance call and returned by every later one, so the Context of
	 * that first call is the only one used to read names and stored scores.
	 */
	private static PlayableConfiguration instance = null;

	/**
	 * Every tap is appended and the string is never cut back, so endsWith compares only the latest
	 * five taps and any taps before a correct run do not matter; for example A B A B A followed by
	 * A A B B A gives ABABAAABBA, which ends with the sequence.
	 */
	private String developerTaps = "";
	private boolean developerMode = false;

	/**
	 * Entries are added in play order, and each first argument equals the entry's list position
	 * plus one, from 1 to 13; the score loop below runs only after the list is complete, so every
	 * entry gets its stored values.
	 */
	private PlayableConfiguration(Context context) {
		add(new StoryBook(1, "f191e8ad-1f8e-4be3-83d2-f576560b39cf", "Tutorial", Arrays.asList(
				new StoryBookPage(R.layout.tutorial_page_1_1, R.drawable.tutorial_1_1, R.string.tutorial_1_1),
				new StoryBookPage(R.layout.tutorial_page_1_2, R.drawable.tutorial_1_2, R.string.tutorial_1_2),
				new StoryBookPage(R.layout.tutorial_page_1_3, R.drawable.tutorial_1_3, R.string.tutorial_1_3))));

		// Squares are listed row by row, so each one has at most two neighbours placed before it
		// and four designs (squareDifferance 5) always leave one for it.
		add(new Level(2, "10c67659-1e13-4d06-8d00-be9f75c8ec6c", context.getString(R.string.diamonds), 7, new Point(3, 3), points(
				3, 1, 2, 2, 3, 2, 4, 2, 1, 3, 2, 3, 4, 3, 5, 3, 2, 4, 3, 4, 4, 4, 3, 5),
				5, 1000, 300, 0.9, 500, 1, 2, 5));
		add(new Level(3, "c40ba669-4b6c-4863-840e-475d2ed59c04", context.getString(R.string.cubs), 7, new Point(3, 3), points(
				3, 0, 2, 1, 3, 1, 4, 1, 1, 2, 3, 2, 5, 2, 0, 3, 1, 3, 2, 3, 4, 3, 5, 3, 6, 3, 1, 4, 3, 4, 5, 4, 3, 5, 2, 6, 3, 6, 4, 6),
				5, 1000, 300, 0.9, 500, 1, 2, 5));
		add(new Level(4, "4fd6b1e9-8d66-40e2-a97f-767feb72332a", context.getString(R.string.jug), 7, new Point(3, 3), points(
				2, 0, 3, 0, 4, 0, 3, 1, 2, 2, 3, 2, 4, 2, 5, 2, 6, 2, 1, 3, 2, 3, 4, 3, 6, 3, 1, 4, 2, 4, 3, 4, 4, 4, 5, 4, 6, 4, 2, 5, 3, 5,
				4, 5),
				5, 900, 300, 0.9, 500, 1, 3, 4));

		add(new StoryBook(5, "84f0b398-b372-4d23-a5d0-4f4fdf67f371", "Story I", Arrays.asList(
				new StoryBookPage(R.layout.story_book_page_1_1, R.drawable.story_1_1, R.string.story_1_1),
				new StoryBookPage(R.layout.story_book_page_1_2, R.drawable.story_1_2, R.string.story_1_2),
				new StoryBookPage(R.layout.story_book_page_1_3, R.drawable.story_1_3, R.string.story_1_3))));

		add(new Level(6, "f5141988-4a38-42fd-aa47-0bee261b62b7", context.getString(R.string.spades), 7, new Point(3, 3), points(
				3, 0, 2, 1, 3, 1, 4, 1, 1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 0, 3, 1, 3, 2, 3, 4, 3, 5, 3, 6, 3, 1, 4, 3, 4, 5, 4, 3, 5, 2, 6, 3, 6,
				4, 6),
				6, 900, 250, 0.9, 500, 1, 3, 4));
		add(new Level(7, "e7383321-7a75-440e-ba8c-d0428dd644bf", context.getString(R.string.circle), true, 7, new Point(3, 3), points(
				2, 1, 3, 1, 4, 1, 1, 2, 3, 2, 5, 2, 1, 3, 2, 3, 4, 3, 5, 3, 1, 4, 3, 4, 5, 4, 2, 5, 3, 5, 4, 5),
				6, 900, 250, 0.9, 500, 1, 3, 4));
		add(new Level(8, "d4ea2f7c-5d9c-485d-81f9-f5a1ab39ac99", context.getString(R.string.star), true, 7, new Point(3, 3), points(
				3, 0, 3, 1, 0, 2, 1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 6, 2, 2, 3, 4, 3, 2, 4, 3, 4, 4, 4, 1, 5, 2, 5, 4, 5, 5, 5, 1, 6, 5, 6),
				6, 800, 250, 0.9, 500, 1, 3, 3));

		add(new StoryBook(9, "a6687fdb-fda7-40bb-9f08-b4f2d96714ee", "Story II", Arrays.asList(
				new StoryBookPage(R.layout.story_book_page_2_1, R.drawable.story_2_1, R.string.story_2_1))));

		add(new Level(10, "e890f1e8-56cf-4994-b4da-6fe83e4af2c0", context.getString(R.string.cross), 7, new Point(3, 3), points(
				3, 0, 3, 1, 3, 2, 0, 3, 1, 3, 2, 3, 4, 3, 5, 3, 6, 3, 3, 4, 3, 5, 3, 6),
				6, 800, 200, 0.9, 500, 1, 3, 3));
		add(new Level(11, "ef1145de-3b04-4a64-8400-2631c33a1045", context.getString(R.string.leaf), 7, new Point(3, 3), points(
				5, 0, 6, 0, 3, 1, 4, 1, 5, 1, 2, 2, 3, 2, 4, 2, 5, 2, 1, 3, 2, 3, 4, 3, 1, 4, 2, 4, 3, 4, 0, 5, 1, 5, 0, 6),
				6, 800, 200, 0.9, 500, 1, 3, 3));
		add(new Level(12, "76cee44b-ca47-4691-a8b0-2e0e97bbe9ce", context.getString(R.string.triangle), 7, new Point(3, 3), points(
				3, 1, 2, 2, 3, 2, 4, 2, 1, 3, 2, 3, 4, 3, 5, 3, 0, 4, 1, 4, 2, 4, 3, 4, 4, 4, 5, 4, 6, 4),
				6, 700, 200, 0.9, 500, 1, 3, 3));
		add(new Level(13, "e12e2655-e95d-434c-acfa-d4f84134f6cf", context.getString(R.string.oval), true, 7, new Point(3, 3), points(
				1, 2, 2, 2, 3, 2, 4, 2, 5, 2, 0, 3, 1, 3, 2, 3, 4, 3, 5, 3, 6, 3, 1, 4, 2, 4, 3, 4, 4, 4, 5, 4),
				6, 700, 200, 0.9, 500, 1, 3, 3));

		// The same files GameActivity and StoryBookActivity write; nothing stored keeps -1.
		SharedPreferences timeScores = context.getSharedPreferences(Parameters.TIME_SCORES_FILE, Context.MODE_PRIVATE);
		SharedPreferences survivalScores = context.getSharedPreferences(Parameters.SURVIVAL_SCORES_FILE, Context.MODE_PRIVATE);
		// An entry with no stored key gets Playable.IS_NOT_PLAYED for both scores; this
		// constructor is the only place in this class that reads the two files.
		for (Playable playable : this) {
			playable.setTimeScore(timeScores.getLong(playable.getUuid(), Playable.IS_NOT_PLAYED));
			playable.setSurvivalScore(survivalScores.getLong(playable.getUuid(), Playable.IS_NOT_PLAYED));
		}
	}

	/**
	 * Turns a flat run of x, y pairs into Points in the same order, e.g. points(3, 1, 2, 2) gives
	 * (3,1) then (2,2); the count must be even, since an odd last value makes coordinates[i + 1]
	 * run past the array and throw.
	 */
	private static List<Point> points(int... coordinates) {
		List<Point> points = new ArrayList<Point>();
		for (int i = 0; i < coordinates.length; i += 2) {
			points.add(new Point(coordinates[i], coordinates[i + 1]));
		}
		return points;
	}

	/**
	 * Synchronized so that two threads calling at once cannot both see null and build two lists.
	 */
	public static synchronized PlayableConfiguration getInstance(Context context) {
		if (instance == null) {
			instance = new PlayableConfiguration(context);
		}
		return instance;
	}

	/**
	 * Linear scan in play order returning the first entry whose uuid equals the argument, or null
	 * when none does; a null argument also gives null, because equals(null) is false.
	 */
	public Playable getPlayable(String uuid) {
		for (Playable playable : this) {
			if (playable.getUuid().equals(uuid)) {
				return playable;
			}
		}
		return null;
	}

	public Playable getNextPlayable(String uuid) {
		return getNextPlayable(getPlayable(uuid));
	}

	/**
	 * indexOf gives -1 for an entry not in the list, including the null that an unknown uuid
	 * produces, and the last entry has no successor, so both cases return null; with 13 entries,
	 * index 12 gives null and index 1 gives the entry at index 2.
	 */
	public Playable getNextPlayable(Playable playable) {
		int index = indexOf(playable);
		return (index >= 0 && index + 1 < size()) ? get(index + 1) : null;
	}

	/**
	 * Returns the first entry in play order whose time score is negative, story books included, or
	 * null once every entry holds a stored score.
	 */
	public Playable getNextUnplayed() {
		for (Playable playable : this) {
			if (playable.getTimeScore() < 0) {
				return playable;
			}
		}
		return null;
	}

	/**
	 * Builds a new list on each call and keeps play order, so callers can number survivals by
	 * their position.
	 */
	public List<Playable> getSurvivals() {
		List<Playable> survivals = new ArrayList<Playable>();
		for (Playable playable : this) {
			if (playable.isSurvival()) {
				survivals.add(playable);
			}
		}
		return survivals;
	}

	public boolean isDeveloperMode() {
		return developerMode;
	}

	/**
	 * The check runs after each append, so the mode turns on at the very tap that completes the
	 * sequence, and nothing here turns it off again.
	 */
	public void enableDeveloperMode(String tap) {
		developerTaps += tap;
		if (developerTaps.endsWith(DEVELOPER_SEQUENCE)) {
			developerMode = true;
		}
	}
}
