/*
 * Keeps the player's squares around one center square, which is added first and serves as the
 * pivot for rotations. Moves and rotations apply to every member, and add refuses a second square
 * at an occupied position. Depth-first walks over SquareNeighborhood find a same-design group
 * (getAssociatedSquares) and everything linked to the center (getConnectedSquares).
 * getDisconnectedSquares is the remainder, so a caller can remove a group and then drop whatever
 * lost its link to the center.
 */
package game.square;

import java.util.ArrayList;
import java.util.Iterator;

public class SquareCollection extends ArrayList<Square>
{
	private static final long serialVersionUID = 1L;

	private Square centerSquare;

	public SquareCollection(Square centerSquare)
	{
		this.centerSquare = centerSquare;
		add(centerSquare);
	}

	public void moveUp()
	{
		for(Square square : this)
		{
			square.moveUp();
		}
	}

	public void moveRight()
	{
		for(Square square : this)
		{
			square.moveRight();
		}
	}

	public void moveDown()
	{
		for(Square square : this)
		{
			square.moveDown();
		}
	}

	public void moveLeft()
	{
		for(Square square : this)
		{
			square.moveLeft();
		}
	}

	public void rotateClockwise()
	{
		for(Square square : this)
		{
			// The center's coordinates never change during the loop, so every other square turns
			// about the same point whatever the iteration order. The center itself only turns in
			// place.
			if(square != centerSquare)
			{
				square.rotateClockwise(centerSquare);
			}
			else
			{
				square.rotateClockwise();
			}
		}
	}

	public void rotateAnticlockwise()
	{
		for(Square square : this)
		{
			if(square != centerSquare)
			{
				square.rotateAnticlockwise(centerSquare);
			}
			else
			{
				square.rotateAnticlockwise();
			}
		}
	}

	public Square getCenterSquare()
	{
		return centerSquare;
	}

	public Square getSquare(int x, int y)
	{
		Square square;
		
		// A linear scan that returns null when the position is free. Because add refuses
		// duplicates, at most one square can match.
		for(Iterator<Square> iterator = iterator(); iterator.hasNext();)
		{
			square = iterator.next();

			if(square.getX() == x && square.getY() == y)
			{
				return square;
			}
		}
		
		return null;
	}

	public Square getRandomSquare()
	{
		// Works on a copy so the center can be left out without touching this list. Returns null
		// when nothing but the center remains.
		ArrayList<Square> squares = new ArrayList<Square>(this);
		
		squares.remove(centerSquare);

		return (squares.size() > 0 ? squares.get((int)(Math.random()*squares.size())) : null);
	}

	public SquareNeighborhood getSquareNeighborhood(Square origin)
	{
		return SquareNeighborhood.createNewInstance(origin, this);
	}

	// Collects all squares reachable from origin through neighbors of the same design
	public ArrayList<Square> getAssociatedSquares(Square origin)
	{
		ArrayList<Square> squares = new ArrayList<Square>();
		
		squares.add(origin);
		getAssociatedSquares(origin, squares);

		return squares;
	}

	private void getAssociatedSquares(Square origin, ArrayList<Square> squares)
	{
		SquareNeighborhood squareNeighborhood = getSquareNeighborhood(origin);
		
		// Each neighbor is added before recursing, and the contains check then stops revisits and
		// loops. SquareDesign does not override equals, so designs match only when they are the
		// same object.
		if(squareNeighborhood.getAbove() != null && !squares.contains(squareNeighborhood.getAbove()) && squareNeighborhood.getAbove().getSquareDesign().equals(origin.getSquareDesign()))
		{
			squares.add(squareNeighborhood.getAbove());
			getAssociatedSquares(squareNeighborhood.getAbove(), squares);
		}
		if(squareNeighborhood.getRightward() != null && !squares.contains(squareNeighborhood.getRightward()) && squareNeighborhood.getRightward().getSquareDesign().equals(origin.getSquareDesign()))
		{
			squares.add(squareNeighborhood.getRightward());
			getAssociatedSquares(squareNeighborhood.getRightward(), squares);
		}
		if(squareNeighborhood.getBelow() != null && !squares.contains(squareNeighborhood.getBelow()) && squareNeighborhood.getBelow().getSquareDesign().equals(origin.getSquareDesign()))
		{
			squares.add(squareNeighborhood.getBelow());
			getAssociatedSquares(squareNeighborhood.getBelow(), squares);
		}
		if(squareNeighborhood.getLeftward() != null && !squares.contains(squareNeighborhood.getLeftward()) && squareNeighborhood.getLeftward().getSquareDesign().equals(origin.getSquareDesign()))
		{
			squares.add(squareNeighborhood.getLeftward());
			getAssociatedSquares(squareNeighborhood.getLeftward(), squares);
		}
	}

	// Collects all squares reachable from the center square
	public ArrayList<Square> getConnectedSquares()
	{
		ArrayList<Square> squares = new ArrayList<Square>();
		
		squares.add(centerSquare);
		getConnectedSquares(centerSquare, squares);

		return squares;
	}

	private void getConnectedSquares(Square origin, ArrayList<Square> squares)
	{
		SquareNeighborhood squareNeighborhood = getSquareNeighborhood(origin);
		
		// The same walk without the design check, so it reaches every square joined to the center
		// through side-by-side neighbors.
		if(squareNeighborhood.getAbove() != null && !squares.contains(squareNeighborhood.getAbove()))
		{
			squares.add(squareNeighborhood.getAbove());
			getConnectedSquares(squareNeighborhood.getAbove(), squares);
		}
		if(squareNeighborhood.getRightward() != null && !squares.contains(squareNeighborhood.getRightward()))
		{
			squares.add(squareNeighborhood.getRightward());
			getConnectedSquares(squareNeighborhood.getRightward(), squares);
		}
		if(squareNeighborhood.getBelow() != null && !squares.contains(squareNeighborhood.getBelow()))
		{
			squares.add(squareNeighborhood.getBelow());
			getConnectedSquares(squareNeighborhood.getBelow(), squares);
		}
		if(squareNeighborhood.getLeftward() != null && !squares.contains(squareNeighborhood.getLeftward()))
		{
			squares.add(squareNeighborhood.getLeftward());
			getConnectedSquares(squareNeighborhood.getLeftward(), squares);
		}
	}

	public ArrayList<Square> getDisconnectedSquares()
	{
		// Example: with the center at (5,5) and squares at (6,5) and (8,5), the connected set is
		// the center and (6,5), so (8,5) is returned.
		ArrayList<Square> squares = new ArrayList<Square>(this);
		
		squares.removeAll(getConnectedSquares());

		return squares;
	}

	@Override
	public boolean add(Square square)
	{
		try
		{
			// A duplicate position prints a stack trace and returns false instead of throwing, so
			// callers must check the result. The constructor also goes through this check, which
			// passes on the empty list.
			if(getSquare(square.getX(), square.getY()) != null)
			{
				throw new Exception("square already present " + square.getX() + "," + square.getY());
			}
			
			return super.add(square);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
}
