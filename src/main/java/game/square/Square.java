/*
 * Holds one grid square's integer position, its rotation in degrees and its design, plus a
 * separate double "origin" position that trails the grid position so the square can be drawn
 * gliding. Moves and rotations change only the integer position. Each getX(step) or getY(step)
 * call then pulls the origin part of the way toward it. Turning around a center square moves the
 * position a quarter turn and also turns the square's own rotation, so the two stay in step.
 */
package game.square;

public class Square
{
	private int x;
	private int y;

	private double xOrigin;
	private double yOrigin;

	private SquareDesign squareDesign;
	private int rotation;

	public Square(int x, int y, SquareDesign squareDesign)
	{
		this.x = x;
		this.y = y;

		// Starting the origin on the grid position means a new square is drawn in place, with no
		// glide.
		this.xOrigin = x;
		this.yOrigin = y;

		this.squareDesign = squareDesign;
		this.rotation = 0;
	}

	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void moveUp()
	{
		y--;
	}

	public void moveRight()
	{
		x++;
	}

	public void moveDown()
	{
		y++;
	}

	public void moveLeft()
	{
		x--;
	}

	public void rotateClockwise()
	{
		setRotation(rotation+90);
	}

	// Rotates the position by 90 degrees around the given center square
	public void rotateClockwise(Square centerSquare)
	{
		// Maps the offset from the center (dx,dy) to (-dy,dx). Example: center (5,5) and square
		// (6,5) give x = 5+0*-1 = 5 and y = 5+1 = 6. Since y grows downward, the square moves from
		// right of the center to below it.
		setPosition(centerSquare.getX()+((y-centerSquare.getY())*-1), centerSquare.getY()+(x-centerSquare.getX()));
		rotateClockwise();
	}

	public void rotateAnticlockwise()
	{
		setRotation(rotation-90);
	}

	public void rotateAnticlockwise(Square centerSquare)
	{
		// Maps the offset (dx,dy) to (dy,-dx). Example: center (5,5) and square (6,5) give (5,4),
		// which is above the center.
		setPosition(centerSquare.getX()+(y-centerSquare.getY()), centerSquare.getY()+((x-centerSquare.getX())*-1));
		rotateAnticlockwise();
	}

	public int getX()
	{
		return x;
	}

	// Moves the displayed position a step closer to the grid position and returns it
	public double getX(double step)
	{
		// Each call closes the fraction `step` of the remaining gap. Example: x=4, origin 2, step
		// 0.5 gives 3, then 3.5, and so on. Once the gap is within 0.1 it snaps to x, so the glide
		// ends.
		double deviation = x-xOrigin;

		if(deviation < -0.1)
		{
			xOrigin -= Math.abs(deviation)*step;
		}
		else if(deviation > 0.1)
		{
			xOrigin += Math.abs(deviation)*step;
		}
		else
		{
			xOrigin = x;
		}

		return xOrigin;
	}

	public int getY()
	{
		return y;
	}

	public double getY(double step)
	{
		double deviation = y-yOrigin;

		if(deviation < -0.1)
		{
			yOrigin -= Math.abs(deviation)*step;
		}
		else if(deviation > 0.1)
		{
			yOrigin += Math.abs(deviation)*step;
		}
		else
		{
			yOrigin = y;
		}

		return yOrigin;
	}

	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int rotation)
	{
		// Adds 360 to negatives before the modulo, so -90 becomes 270 and 450 becomes 90.
		this.rotation = ((rotation < 0 ? rotation+360 : rotation) % 360);
	}

	public SquareDesign getSquareDesign()
	{
		return squareDesign;
	}
}
