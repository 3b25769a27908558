/*
 * Static settings shared across the app, including the touch sensitivity factor and the single
 * saved game.
 */
package toolkit;

import game.SavedGame;

public class Parameters {

    public static final double SENSITIVITY = 1.25;

    public static SavedGame savedGame;

    public static final String TIME_SCORES_FILE = "timeScores";
    public static final String SURVIVAL_SCORES_FILE = "survivalScores";

}
