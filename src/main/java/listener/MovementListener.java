/*
 * Turns touch gestures on the game view into moves and rotations of the active square collection.
 * Drags are measured from an anchor point. Each time the offset passes a threshold, one move is
 * made and the anchor resets, so a long drag makes several steps. A release that followed no step
 * rotates the collection, in a direction chosen by which half of the view the touch started in.
 * Map changes run while holding the square map's lock.
 */
package listener;

import activity.GameActivity;

import android.view.MotionEvent;
import android.view.View;

import game.square.SquareMap;

import toolkit.Parameters;

public class MovementListener implements View.OnTouchListener {

    private GameActivity gameActivity;
    private SquareMap squareMap;
    private int squareSize;
    /**
     * Half the view width in pixels; integer division happens before conversion, so a width of
     * 1081 gives 540.
     */
    private float center;

    private float initialX;
    private float initialY;
    private float offsetX;
    private float offsetY;
    /**
     * Starts false, so the first release after construction only arms rotation; each step sets it
     * false and each release sets it true again.
     */
    private boolean canRotate;

    public MovementListener(GameActivity gameActivity, SquareMap squareMap, int squareSize, int width) {
        this.gameActivity = gameActivity;
        this.squareMap = squareMap;
        this.squareSize = squareSize;
        this.center = width / 2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        gameActivity.resume();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = motionEvent.getX();
            initialY = motionEvent.getY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            offsetX = motionEvent.getX() - initialX;
            offsetY = motionEvent.getY() - initialY;
            // With SENSITIVITY 1.25 and a square size of 40, the threshold is 50 pixels;
            // horizontal steps are checked first, so at most one step happens per move event.
            if (offsetX > 0 && offsetX > Parameters.SENSITIVITY * squareSize) {
                synchronized (squareMap) {
                    canRotate = false;
                    squareMap.squareCollectionMoveRight();
                }
                initialX = motionEvent.getX();
                offsetX = 0;
            } else if (offsetX < 0 && offsetX < -1 * (Parameters.SENSITIVITY * squareSize)) {
                synchronized (squareMap) {
                    canRotate = false;
                    squareMap.squareCollectionMoveLeft();
                }
                initialX = motionEvent.getX();
                offsetX = 0;
            } else if (offsetY > 0 && offsetY > Parameters.SENSITIVITY * squareSize) {
                synchronized (squareMap) {
                    canRotate = false;
                    squareMap.squareCollectionMoveDown();
                }
                initialY = motionEvent.getY();
                offsetY = 0;
            } else if (offsetY < 0 && offsetY < -1 * (Parameters.SENSITIVITY * squareSize)) {
                synchronized (squareMap) {
                    canRotate = false;
                    squareMap.squareCollectionMoveUp();
                }
                initialY = motionEvent.getY();
                offsetY = 0;
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A tap without a swipe rotates: left half anticlockwise, right half clockwise
            if (canRotate) {
                if (initialX > 0 && initialX < center) {
                    synchronized (squareMap) {
                        squareMap.squareCollectionRotateAnticlockwise();
                    }
                } else {
                    synchronized (squareMap) {
                        squareMap.squareCollectionRotateClockwise();
                    }
                }
            }
            canRotate = true;
        }
        // Returning true keeps the gesture's later move and up events coming to this listener.
        return true;
    }

}
