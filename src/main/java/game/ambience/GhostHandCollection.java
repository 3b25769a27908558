/*
 * Builds two fixed sets of hand sprites, a back group and a front group, sized from the screen
 * height and laid out around the horizontal centre. The lists are filled once in the constructor
 * and returned by reference, so code that moves or draws the hands shares the same objects.
 */
package game.ambience;

import com.cydaren.rathofzeus.R;

import java.util.ArrayList;

import toolkit.BitmapLruCache;

public class GhostHandCollection {

	ArrayList<GhostHand> ghostHandsBack;
	ArrayList<GhostHand> ghostHandsFront;
	
	public GhostHandCollection(BitmapLruCache bitmapLruCache, int width, int height) {
		// Each hand is one sixth of the screen tall and half that wide, so a height of 600 gives
		// 100 by 50 pixels.
		int ghostHandHeight = height / 6;
		int ghostHandWidth = ghostHandHeight / 2;

		ghostHandsBack = new ArrayList<GhostHand>();
		// X offsets are multiples of the hand width from the centre; the last three arguments are
		// horizontal step, vertical step and vertical swing.
		ghostHandsBack.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_back_one, ghostHandWidth, ghostHandHeight), width / 2
				- ghostHandWidth / 2, 30, 0.2f, 1, 15));
		ghostHandsBack.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_back_two, ghostHandWidth, ghostHandHeight), width / 2
				+ (int) (ghostHandWidth * 0.8), 65, 1, 1, 15));
		ghostHandsBack.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_back_three, ghostHandWidth, ghostHandHeight), width / 2
				- (int) (ghostHandWidth * 1.5), 55, 1, 2, 50));
		ghostHandsBack.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_back_four, ghostHandWidth, ghostHandHeight), width / 2
				+ ghostHandWidth * 2, 50, 1, 1, 50));
		ghostHandsBack.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_back_five, ghostHandWidth, ghostHandHeight), width / 2
				- ghostHandWidth * 3, 50, 1, -1, 50));

		ghostHandsFront = new ArrayList<GhostHand>();
		// This hand has a horizontal step of 0, so it only bobs up and down within 25 pixels of y
		// 25.
		ghostHandsFront.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_front_one, ghostHandWidth, ghostHandHeight), width / 2, 25, 0,
				1, 25));
		ghostHandsFront.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_front_two, ghostHandWidth, ghostHandHeight), width / 2
				- ghostHandWidth, 65, 1, 1, 15));
		ghostHandsFront.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_front_three, ghostHandWidth, ghostHandHeight), width / 2
				+ ghostHandWidth, 105, -1, 2, 55));
		ghostHandsFront.add(new GhostHand(bitmapLruCache.getBitmap(R.drawable.hand_front_four, ghostHandWidth, ghostHandHeight), width / 2
				- ghostHandWidth * 2, 50, 1, -2, 50));
	}

	public ArrayList<GhostHand> getGhostHandsBack() {
		return ghostHandsBack;
	}

	public ArrayList<GhostHand> getGhostHandsFront() {
		return ghostHandsFront;
	}
}
