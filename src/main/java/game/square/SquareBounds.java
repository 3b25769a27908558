/*
 * Computes the smallest box of grid coordinates that holds every square in a list, keeping a
 * minimum and a maximum per axis in one pass. An empty list leaves all four bounds at 0.
 */
package game.square;

import java.util.ArrayList;

public class SquareBounds
{
	private int maxX;
	private int minX;
	private int maxY;
	private int minY;

	private SquareBounds(ArrayList<Square> squares)
	{
		if(squares.size() > 0)
		{
			Square square;
			
			square = squares.get(0);
			// The first square seeds both minimum and maximum, which is why the loop starts at
			// index 1.
			minX = maxX = square.getX();
			minY = maxY = square.getY();

			for(int i=1; i<squares.size(); i++)
			{
				square = squares.get(i);
				
				if(minX > square.getX())
				{
					minX = square.getX();
				}
				if(maxX < square.getX())
				{
					maxX = square.getX();
				}

				if(minY > square.getY())
				{
					minY = square.getY();
				}
				if(maxY < square.getY())
				{
					maxY = square.getY();
				}
			}
		}
	}

	public static SquareBounds createNewInstance(ArrayList<Square> squares)
	{
		return new SquareBounds(squares);
	}

	public int getMinX()
	{
		return minX;
	}

	public int getMaxX()
	{
		return maxX;
	}

	public int getMinY()
	{
		return minY;
	}

	public int getMaxY()
	{
		return maxY;
	}
}
