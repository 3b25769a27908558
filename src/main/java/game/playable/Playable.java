/*
 * Base for anything the menu can start, holding its ordering position, UUID, name and survival
 * flag plus its best time and survival scores. Subclasses supply play(Activity, int), and the
 * one-argument play passes the default mode. Both scores start as IS_NOT_PLAYED, and the setters
 * that take SharedPreferences keep only improvements, writing them under the UUID. formatTimeScore
 * turns a millisecond count into text in one of four layouts.
 */
package game.playable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;

@SuppressLint("DefaultLocale")
public abstract class Playable {

	public static final int PLAY_MODE_DEFAULT = 0;
	public static final int PLAY_MODE_SURVIVAL = 1;

	public static final int IS_NOT_PLAYED = -1;
	public static final int IS_COMPLETED = 0;

	public static final int TIME_WITHOUT_MILLIS = 0;
	public static final int TIME_WITHOUT_ZERO_HOUR = 1;
	public static final int TIME_GAME_FORMAT = 2;
	public static final int TIME_MILLIS_ONLY = 3;

	private static final String TIME_FORMAT = "%d:%02d:%02d'%03d";

	private float position;
	private String uuid;
	private String name;
	private boolean survival;

	/**
	 * -1 marks that no score is recorded; the saving setters below test against it.
	 */
	private long timeScore = IS_NOT_PLAYED;
	private long survivalScore = IS_NOT_PLAYED;

	public Playable(float position, String uuid, String name) {
		this(position, uuid, name, false);
	}

	public Playable(float position, String uuid, String name, boolean survival) {
		this.position = position;
		this.uuid = uuid;
		this.name = name;
		this.survival = survival;
	}

	public float getPosition() {
		return position;
	}

	public String getUuid() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public boolean isSurvival() {
		return survival;
	}

	public void play(Activity activity) {
		play(activity, PLAY_MODE_DEFAULT);
	}

	public abstract void play(Activity activity, int playMode);

	public long getTimeScore() {
		return timeScore;
	}

	public String getTimeScore(int sustainTime) {
		return formatTimeScore(timeScore, sustainTime);
	}

	public void setTimeScore(long timeScore) {
		this.timeScore = timeScore;
	}

	public void setTimeScore(long timeScore, SharedPreferences sharedPrefTimes) {
		// A lower time is better, so the new time is stored when none exists yet (negative) or
		// when it beats the current one; commit writes synchronously.
		if (this.timeScore < 0 || this.timeScore > timeScore) {
			this.timeScore = timeScore;
			SharedPreferences.Editor sharedPrefTimesEditor = sharedPrefTimes.edit();
			sharedPrefTimesEditor.putLong(uuid, timeScore);
			sharedPrefTimesEditor.commit();
		}
	}

	public long getSurvivalScore() {
		return survivalScore;
	}

	public void setSurvivalScore(long survivalScore) {
		this.survivalScore = survivalScore;
	}

	public void setSurvivalScore(long survivalScore, SharedPreferences sharedPrefSurvivals) {
		// A higher survival score is better; starting from -1, any score of 0 or more is stored
		// the first time.
		if (this.survivalScore < survivalScore) {
			this.survivalScore = survivalScore;
			SharedPreferences.Editor sharedPrefSurvivalsEditor = sharedPrefSurvivals.edit();
			sharedPrefSurvivalsEditor.putLong(uuid, survivalScore);
			sharedPrefSurvivalsEditor.commit();
		}
	}

	public static String formatTimeScore(long timeToFormat, int sustainTime) {
		String formatTimeScore = null;

		long millisSinceMidnight = timeToFormat;
		// Splits the count: 3723045 ms gives 1 h, 2 min, 3 s and 45 ms, and the hours wrap at 24.
		long millisOfSecond = millisSinceMidnight % 1000;
		long secondsSinceMidnight = millisSinceMidnight / 1000;
		long secondOfMinute = secondsSinceMidnight % 60;
		long minutesSinceMidnight = millisSinceMidnight / (60 * 1000);
		long minuteOfHour = minutesSinceMidnight % 60;
		long hoursSinceMidnight = millisSinceMidnight / (60 * 60 * 1000);
		long hoursOfDay = hoursSinceMidnight % 24;

		// The example's base text is 1:02:03'045. WITHOUT_MILLIS cuts it to 1:02:03,
		// WITHOUT_ZERO_HOUR turns 0:02:03'045 into 02:03'045, GAME_FORMAT does both, and
		// MILLIS_ONLY leaves '045. Any other value returns null.
		switch (sustainTime) {
		case TIME_WITHOUT_MILLIS:
			formatTimeScore = String.format(TIME_FORMAT, hoursOfDay, minuteOfHour, secondOfMinute, millisOfSecond).replaceFirst("'\\d*$", "");
			break;
		case TIME_WITHOUT_ZERO_HOUR:
			formatTimeScore = String.format(TIME_FORMAT, hoursOfDay, minuteOfHour, secondOfMinute, millisOfSecond).replaceFirst("^0*:", "");
			break;
		case TIME_GAME_FORMAT:
			formatTimeScore = String.format(TIME_FORMAT, hoursOfDay, minuteOfHour, secondOfMinute, millisOfSecond).replaceAll(
					"(^0*:)|('\\d*$)", "");
			break;
		case TIME_MILLIS_ONLY:
			formatTimeScore = String.format(TIME_FORMAT, hoursOfDay, minuteOfHour, secondOfMinute, millisOfSecond).replaceAll("^(\\d*:)*\\d*",
					"");
			break;
		}
		return formatTimeScore;
	}

	@Override
	public String toString() {
		return "Playable [position=" + position + ", uuid=" + uuid + ", name=" + name + ", survival=" + survival + "]";
	}

}
