/*
 * Finds the squares directly above, below, left and right of an origin position with one scan of a
 * collection. Y grows downward, so above is y-1. A side with no square stays null. The origin need
 * not belong to the collection, so a probe square at a free position works. If two squares shared
 * a position the later one would win, though SquareCollection.add refuses such duplicates.
 */
package game.square;

public class SquareNeighborhood
{
	private Square origin;

	private Square above;
	private Square below;
	private Square leftward;
	private Square rightward;
	
	private SquareNeighborhood(Square origin, SquareCollection squareCollection)
	{
		this.origin = origin;

		for(Square square : squareCollection)
		{
			if(square.getX() == origin.getX() && square.getY() == origin.getY()-1)
			{
				above = square;
			}
			if(square.getX() == origin.getX() && square.getY() == origin.getY()+1)
			{
				below = square;
			}
			if(square.getX() == origin.getX()-1 && square.getY() == origin.getY())
			{
				leftward = square;
			}
			if(square.getX() == origin.getX()+1 && square.getY() == origin.getY())
			{
				rightward = square;
			}
		}
	}

	public static SquareNeighborhood createNewInstance(Square origin, SquareCollection squareCollection)
	{
		return new SquareNeighborhood(origin, squareCollection);
	}

	public Square getOrigin()
	{
		return origin;
	}

	public Square getAbove()
	{
		return above;
	}

	public Square getBelow()
	{
		return below;
	}

	public Square getLeftward()
	{
		return leftward;
	}

	public Square getRightward()
	{
		return rightward;
	}
}
