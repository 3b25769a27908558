package listener;

import activity.GameActivity;

import android.view.View;

import com.cydaren.rathofzeus.R;

public class GameMenuListener implements View.OnClickListener {

    private GameActivity gameActivity;
    private int playMode;

    public GameMenuListener(GameActivity gameActivity, int playMode) {
        this.gameActivity = gameActivity;
        this.playMode = playMode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextLevel:
                // Each button maps to a fixed result code that is passed to finish.
                gameActivity.finish(3002);
                break;
            case R.id.retrySurvival:
                gameActivity.finish(4001);
                break;
            case R.id.levelSelection:
                // Mode 0 finishes with 2001 and mode 1 with 2002. Any other playMode leaves the
                // activity open.
                if (playMode == 0) {
                    gameActivity.finish(2001);
                } else if (playMode == 1) {
                    gameActivity.finish(2002);
                }
                break;
            case R.id.retryLevel:
                gameActivity.finish(3001);
                break;
            default:
                break;
        }
    }

}
