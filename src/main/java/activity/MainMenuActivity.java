package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.cydaren.rathofzeus.R;

import game.playable.Playable;
import game.playable.PlayableConfiguration;

import listener.DeveloperListener;
import listener.MainMenuListener;

import toolkit.BitmapLruCache;
import toolkit.Parameters;

import ui.ImageViewButton;

/**
 * Hauptaktivität um das Spiel zu starten.<br />
 * <br />
 * Hier findet man den Button 'Spiel fortsetzen', falls sich eine Spielinstanz im Speicher befindet.<br />
 * Außerdem findet man 'Levelauswahl' um ein bestimmtes Level zu starten und
 * 'Survival-Modus' um ein Level im Survival-Modus zu starten.<br />
 * <br />
 * Die Ergebnisse der gestarteten Aktivitäten werden in onActivityResult ausgewertet.<br />
 * <br />
 * EXECUTE_PLAYABLE startet das übergebene Level.<br />
 * EXECUTE_NEXT_PLAYABLE startet das Level nach dem übergebenen.<br />
 * Survival-Modus = EXECUTE_CURRENT_SURVIVAL<br />
 *
 * @see activity.LevelSelectionActivity
 * @see activity.GameActivity
 * @see activity.SurvivalSelectionActivity
 * @see listener.MainMenuListener
 * @see game.playable.Level
 * @see game.playable.PlayableConfiguration
 */
public class MainMenuActivity extends Activity {
    /**
     * Some result codes are aliases with equal values. EXECUTE_CURRENT_PLAYABLE equals
     * EXECUTE_PLAYABLE (3001), and EXECUTE_CURRENT_SURVIVAL equals EXECUTE_SURVIVAL (4001).
     * onActivityResult checks only one name of each pair, so both spellings act alike. Any new
     * code must not clash with these or with RESULT_CANCELED (0) or RESULT_OK (-1).
     */
    public static final int EXECUTE_CURRENT_PLAYABLE = 3001;
    public static final int EXECUTE_CURRENT_SURVIVAL = 4001;
    public static final int EXECUTE_NEXT_PLAYABLE = 3002;
    public static final int EXECUTE_NEXT_UNPLAYED = 3003;
    public static final int EXECUTE_PLAYABLE = 3001;
    public static final int EXECUTE_SURVIVAL = 4001;
    public static final int GOTO_LEVEL_SELECTION = 2001;
    public static final int GOTO_SURVIVAL_SELECTION = 2002;
    /**
     * Both request codes are handled by the same branches in onActivityResult.
     */
    public static final int REQUEST_PLAYABLE = 1001;
    public static final int REQUEST_SELECT_PLAYABLE = 1002;
    private BitmapLruCache bitmapLruCache;
    private ImageViewButton buttonContinueGame;
    private ImageViewButton buttonLevelSelection;
    private ImageViewButton buttonSurvivalMode;
    private PlayableConfiguration playableConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        playableConfiguration = PlayableConfiguration.getInstance(this);
        bitmapLruCache = BitmapLruCache.getInstance(getResources());

        ((ImageView) findViewById(R.id.mainMenuBackground)).setImageBitmap(
                bitmapLruCache.getBitmap(R.drawable.background)
        );
        ((ImageView) findViewById(R.id.mainMenuForeground)).setImageBitmap(
                bitmapLruCache.getBitmap(R.drawable.foreground)
        );
        ImageView imageViewHeader =  (ImageView)findViewById(R.id.mainMenuHeader);
        imageViewHeader.setImageBitmap(bitmapLruCache.getBitmap(R.drawable.header));
        imageViewHeader.setOnClickListener(new DeveloperListener(PlayableConfiguration.getInstance(this)));

        buttonContinueGame = (ImageViewButton) findViewById(R.id.buttonContinueGame);
        buttonContinueGame.init(R.string.startGame);
        buttonContinueGame.setOnClickListener(new MainMenuListener(this, getResources()));

        buttonLevelSelection = (ImageViewButton) findViewById(R.id.buttonLevelSelection);
        buttonLevelSelection.init(R.string.levelSelection);
        buttonLevelSelection.setOnClickListener(new MainMenuListener(this, getResources()));

        buttonSurvivalMode = (ImageViewButton) findViewById(R.id.buttonSurvivalMode);
        buttonSurvivalMode.init(R.string.survivalMode);
        buttonSurvivalMode.setOnClickListener(new MainMenuListener(this, getResources()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A back press returns RESULT_CANCELED, which matches no branch, so the menu stays open.
        // The branches that read the UUID expect data to be non-null; every sender shown attaches
        // an Intent.
        if (requestCode == REQUEST_PLAYABLE || requestCode == REQUEST_SELECT_PLAYABLE) {
            if (resultCode == GOTO_LEVEL_SELECTION) {
                executeLevelSelection();
            } else if (resultCode == GOTO_SURVIVAL_SELECTION) {
                executeSurvivalSelection();
            } else if (resultCode == EXECUTE_PLAYABLE) {
                executePlayable(data.getStringExtra("playableUUID"));
            } else if (resultCode == EXECUTE_NEXT_PLAYABLE) {
                executeNextPlayable(data.getStringExtra("playableUUID"));
            } else if (resultCode == EXECUTE_NEXT_UNPLAYED) {
                executeNextUnplayed();
            } else if (resultCode == EXECUTE_CURRENT_SURVIVAL) {
                executeSurvival(data.getStringExtra("playableUUID"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This check runs on every resume because GameActivity sets or clears Parameters.savedGame
        // while it runs.
        if (Parameters.savedGame == null) {
            buttonContinueGame.init(R.string.startGame);
        } else {
            buttonContinueGame.init(R.string.continueGame);
        }

        Playable playable = playableConfiguration.getNextUnplayed();
        // Zustand des Survival-Buttons hängt davon ab, ob noch ungespielte Level existieren
        if (playableConfiguration.isDeveloperMode() || playable == null) {
            buttonSurvivalMode.setState(ImageViewButton.STATE_DEFAULT);
        } else {
            buttonSurvivalMode.setState(ImageViewButton.STATE_DISABLED);
        }
    }

    /**
     * Einstieg in Spielmodus
     *
     * @see activity.GameActivity
     */
    public void resumeGame() {
        // No extras are passed, so GameActivity has to take its state from Parameters.savedGame.
        startActivityForResult(new Intent(getApplicationContext(), GameActivity.class), REQUEST_PLAYABLE);
    }

    /**
     * Einstieg in Activity LevelSelectionActivity
     *
     * @see activity.LevelSelectionActivity
     */
    public void executeLevelSelection() {
        startActivityForResult(new Intent(getApplicationContext(), LevelSelectionActivity.class), REQUEST_SELECT_PLAYABLE);
    }

    /**
     * Einstieg in Activity SurvivalSelectionActivity
     *
     * @see activity.SurvivalSelectionActivity
     */
    public void executeSurvivalSelection() {
        startActivityForResult(new Intent(getApplicationContext(), SurvivalSelectionActivity.class), REQUEST_SELECT_PLAYABLE);
    }

    /**
     * Anspiel-Vorgang des als parameter übergebenen Level
     *
     * @param uuid
     */
    private void executePlayable(String uuid) {
        // A null UUID, or one that matches no playable, is ignored without any feedback.
        if (uuid != null) {
            Playable playable = playableConfiguration.getPlayable(uuid);
            if (playable != null) {
                playable.play(this);
            }
        }
    }

    /**
     * Anspiel-Vorgang des Level nach dem als parameter übergebenen Level<br />
     * Gibt es kein nächstes Level, wird die Levelauswahl geöffnet
     *
     * @param uuid
     * @see game.playable.Playable
     * @see game.playable.Level
     * @see game.playable.PlayableConfiguration
     */
    private void executeNextPlayable(String uuid) {
        if (uuid != null) {
            Playable playable = playableConfiguration.getNextPlayable(uuid);
            if (playable != null) {
                playable.play(this);
            } else {
                // Started with REQUEST_SELECT_PLAYABLE so that the selection result returns to
                // onActivityResult.
                startActivityForResult(new Intent(getApplicationContext(), LevelSelectionActivity.class), REQUEST_SELECT_PLAYABLE);
            }
        }
    }

    /**
     * Startet das nächste ungespielte Level<br />
     * Gibt es keines, wird die Levelauswahl geöffnet
     */
    public void executeNextUnplayed() {
        Playable playable = playableConfiguration.getNextUnplayed();

        if (playable != null) {
            playable.play(this);
        } else {
            startActivityForResult(new Intent(getApplicationContext(), LevelSelectionActivity.class), REQUEST_SELECT_PLAYABLE);
        }
    }

    /**
     * Ausführen des Survival-Modus
     *
     * @param uuid
     */
    private void executeSurvival(String uuid) {
        if (uuid != null) {
            Playable playable = playableConfiguration.getPlayable(uuid);
            if (playable != null) {
                playable.play(this, Playable.PLAY_MODE_SURVIVAL);
            }
        }
    }
}
