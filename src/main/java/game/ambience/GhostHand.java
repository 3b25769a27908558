/*
 * Moves one hand image along a straight line that reverses whenever its vertical position reaches
 * a band around its start, and reports its position rounded to whole pixels.
 */
package game.ambience;

import android.graphics.Bitmap;

public class GhostHand {

	private float x;
	private float y;
	private float moveX;
	private float moveY;
	
	private int minY;
	private int maxY;

	private Bitmap bitmap;

	public GhostHand(Bitmap bitmap, int x, int y, float moveX, float moveY, int yDeviation) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.moveX = moveX;
		this.moveY = moveY;

		this.minY = y - yDeviation;
		this.maxY = y + yDeviation;
	}

	public void move() {
		x += moveX;
		y += moveY;

		// With start y 30 and deviation 15, the bounds are 15 and 45, and both steps flip on
		// reaching either one.
		if (y <= minY || y >= maxY) {
			moveX *= -1;
			moveY *= -1;
		}
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getX() {
		return Math.round(x);
	}

	public int getY() {
		return Math.round(y);
	}
	
}
