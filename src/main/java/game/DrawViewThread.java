package game;

import activity.GameActivity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cydaren.rathofzeus.R;

import game.ambience.GhostHand;
import game.ambience.GhostHandCollection;
import game.playable.Playable;
import game.playable.PlayableConfiguration;
import game.square.Square;
import game.square.SquareMap;

import toolkit.BitmapLruCache;

/**
 * Custom view that redraws itself from a background thread. Draw calls run on the UI thread in
 * onDraw; the worker thread only asks for those redraws.
 */
@SuppressLint("ViewConstructor")
public class DrawViewThread extends View implements Runnable {

	private volatile boolean runThread;
	private volatile Thread thread;

	private BitmapLruCache bitmapLruCache;

	private GameConfiguration gameConfiguration;

	private int screenWidth;
	private int screenHeight;
	private int squareSize;

	private SquareMap squareMap;
	private GhostHandCollection ghostHandCollection;

	private Bitmap background;
	private Bitmap foreground;
	private Bitmap eyes;
	private Bitmap heart;

	private Rect backgroundRect;
	private Rect foregroundRect;
	private Rect fullscreenRect;
	private Rect eyesSrcRect;
	private Rect eyesDestRect;

	private Paint paint;
	private Paint textPaint;

	/**
	 * Bitmaps and rectangles are computed once here, so a change in screen size needs a new
	 * instance. The heart icon is scaled to two squares on each side.
	 */
	public DrawViewThread(GameActivity gameActivity,
			GameConfiguration gameConfiguration, int screenWidth,
			int screenHeight, int squareSize, SquareMap squareMap,
			GhostHandCollection ghostHandCollection) {

		super(gameActivity);
		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		bitmapLruCache = BitmapLruCache.getInstance(this.getResources());

		this.gameConfiguration = gameConfiguration;

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.squareSize = squareSize;

		this.squareMap = squareMap;
		this.ghostHandCollection = ghostHandCollection;

		this.background = bitmapLruCache
				.getBitmap(R.drawable.background);
		this.foreground = bitmapLruCache
				.getBitmap(R.drawable.foreground);
		this.eyes = bitmapLruCache.getBitmap(R.drawable.eyes);
		this.heart = bitmapLruCache.getBitmap(
				R.drawable.heart,
				squareSize * 2,
				squareSize * 2);

		this.backgroundRect = createRatioRect(background);
		this.foregroundRect = createRatioRect(foreground);
		this.fullscreenRect = new Rect(0, 0, screenWidth, screenHeight);

		this.eyesSrcRect = new Rect(0, 0, eyes.getWidth(), eyes.getHeight());

		// Init eyes destination rectangle (eyes are always drawn in center of
		// screen, no matter what the ratio)
		int eyesSize = screenWidth / 3;
		int eyesLeft = (screenWidth - eyesSize) / 2;
		int eyesTop = (screenHeight - eyesSize) / 2;
		this.eyesDestRect = new Rect(eyesLeft, eyesTop, eyesLeft + eyesSize,
				eyesTop + eyesSize);

		// Set font
		Typeface font = Typeface.createFromAsset(getContext().getAssets(),
				"cinzel_400.ttf");

		this.paint = new Paint();
		this.textPaint = new Paint();
		this.textPaint.setTypeface(font);
		this.textPaint.setColor(this.getResources().getColor(R.color.red));
		this.textPaint.setTextSize(50);

	}

	@Override
	public void run() {
		// Each loop pass waits about 10 ms and then calls postInvalidate, which may be called off
		// the UI thread. The view is therefore redrawn at most about 100 times a second.
		// A thread that resume() has replaced ends here too.
		while (this.runThread && this.thread == Thread.currentThread()) {
			try {
				// Sleep 10 ms between redraw requests
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Log.d("DrawViewThread", e.getMessage());
			}
			postInvalidate();
		}
		// Clearing the field lets resume() start a fresh thread after this one has ended, unless
		// resume() has already started one.
		synchronized (this) {
			if (this.thread == Thread.currentThread()) {
				this.thread = null;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Synchronize to avoid data inconsistency
		synchronized (this.gameConfiguration) {
			synchronized (this.squareMap) {
				synchronized (this.ghostHandCollection) {
					// 1st: Draw background
					canvas.drawBitmap(this.background, this.backgroundRect,
							this.fullscreenRect, this.paint);

					// 2nd: Draw eyes
					canvas.drawBitmap(this.eyes, this.eyesSrcRect,
							this.eyesDestRect, this.paint);

					// Each bitmap painted here covers the ones painted before it. Moving a step
					// changes what is in front.
					if (this.gameConfiguration.getGameStatus() == GameConfiguration.GAME_ALIVE) {

						// 3rd: Draw ghost hands that are located in the back
						for (GhostHand ghostHand : this.ghostHandCollection
								.getGhostHandsBack())
							this.drawGhostHand(canvas, ghostHand);

						// 4th: Draw (playable) squares that are already
						// attached
						for (Square square : this.squareMap
								.getSquareCollection())
							this.drawSquare(canvas, square);

						// 5th: Draw (playable) squares that are still dropping
						for (Square square : this.squareMap
								.getSquareDropList())
							this.drawSquare(canvas, square);

						// 6th: Draw ghost hands that are located in the front
						for (GhostHand ghostHand : this.ghostHandCollection
								.getGhostHandsFront())
							this.drawGhostHand(canvas, ghostHand);

					}

					// 7th: Draw foreground
					canvas.drawBitmap(foreground, foregroundRect,
							fullscreenRect, paint);

					if (this.gameConfiguration.getGameStatus() == GameConfiguration.GAME_ALIVE) {

						// 8th: Draw Heads Up Display (HUD)
						this.drawHUD(canvas);

					}

				}
			}
		}
	}

	/**
	 * Returns the centred part of the bitmap that has the screen's aspect ratio, so stretching it
	 * to full screen does not distort it. Example: for a 1000x500 bitmap on an 800x600 screen, the
	 * width is cut to 666 and 166 is cropped from each side, giving (166,0,832,500).
	 */
	private Rect createRatioRect(Bitmap bitmap) {

		double bitmapRatio = (double) bitmap.getWidth()
				/ (double) bitmap.getHeight();

		double screenRatio = (double) this.screenWidth
				/ (double) this.screenHeight;

		Rect ratioRect;
		if (bitmapRatio > screenRatio) {
			double ratioWidth = bitmap.getHeight() * screenRatio;
			double horizontalCrop = Math.abs(ratioWidth - bitmap.getWidth()) / 2;
			ratioRect = new Rect((int) horizontalCrop, 0,
					(int) (horizontalCrop + ratioWidth), bitmap.getHeight());
		} else {
			double ratioHeight = bitmap.getWidth() / screenRatio;
			double verticalCrop = Math.abs(ratioHeight - bitmap.getHeight()) / 2;
			ratioRect = new Rect(0, (int) verticalCrop, bitmap.getWidth(),
					(int) (verticalCrop + ratioHeight));
		}
		return ratioRect;
	}

	private void drawSquare(Canvas canvas, Square square) {

		// Paint square with square's color
		this.paint.setColor(square.getSquareDesign().getColor());

		// Get Bitmap (if any)
		Bitmap bitmap = this.bitmapLruCache.getBitmap(
				square.getSquareDesign().getDrawableId(),
				this.squareSize,
				this.squareSize,
				square.getRotation());

		// The whole cells and the fraction of a cell are scaled separately. Example: x = 3.25 with
		// squareSize 40 gives 120 + 10 = 130 px.
		if (bitmap != null) {
			double squareX = square.getX(0.5);
			double squareY = square.getY(0.5);
			canvas.drawBitmap(bitmap,
					Math.round((int) squareX * this.squareSize + squareX % 1
							* this.squareSize),
					Math.round((int) squareY * this.squareSize + squareY % 1
							* this.squareSize), this.paint);
		} else {
			// Create rectangle based on square's X and Y on drawing surface
			canvas.drawRect(square.getX() * this.squareSize,
					square.getY() * this.squareSize, square.getX()
							* this.squareSize + this.squareSize,
					square.getY() * this.squareSize + this.squareSize,
					this.paint);
		}
	}

	private void drawGhostHand(Canvas canvas, GhostHand ghostHand) {
		// Draw hand with their respective Bitmap
		canvas.drawBitmap(ghostHand.getBitmap(), ghostHand.getX(), ghostHand
				.getY() + this.screenHeight - ghostHand.getBitmap().getHeight(),
				paint);
	}

	private void drawHUD(Canvas canvas) {
		// Play mode 0: default
		if (this.gameConfiguration.getPlayMode() == Playable.PLAY_MODE_DEFAULT) {
			// Draw time score
			canvas.drawText(Playable.formatTimeScore(
					this.gameConfiguration.getTimeScore(), Playable.TIME_GAME_FORMAT),
					this.squareSize * 2, this.squareSize * 2, this.textPaint);
			// Draw number of lifes
			canvas.drawText(Integer.toString(this.gameConfiguration.getLifes()),
					this.screenWidth - (this.squareSize * 4),
					this.squareSize * 2, this.textPaint);
			// Draw heart icon
			canvas.drawBitmap(this.heart, this.screenWidth - this.squareSize
					* 3, this.squareSize * 0.75f, this.paint);
		} else if (this.gameConfiguration.getPlayMode() == Playable.PLAY_MODE_SURVIVAL) {
			// Play mode 1: survival; draw survival score
			canvas.drawText(
					Long.toString(this.gameConfiguration.getSurvivalScore()),
					this.squareSize * 2, this.squareSize * 2, this.textPaint);
		}
		if (PlayableConfiguration.getInstance(this.getContext())
				.isDeveloperMode())
			// Draw drop interval
			canvas.drawText(
					Long.toString(this.gameConfiguration.getDropInterval()),
					this.squareSize * 2, this.screenHeight - this.squareSize
							* 2, this.textPaint);
	}

	/**
	 * Starts a thread only when none is running, so repeated calls never stack threads. After
	 * expire() a new thread starts at once; the old one ends after its current sleep.
	 */
	public synchronized void resume() {
		if (this.thread == null || !this.runThread) {
			this.runThread = true;
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

	/**
	 * Only clears the flag. The thread finishes after its current sleep.
	 */
	public void expire() {
		this.runThread = false;
	}
}
