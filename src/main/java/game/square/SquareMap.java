/*
 * Holds the field size, the player's square collection and the list of falling squares, and guards
 * every move and rotation of the collection. Each operation first checks, using SquareBounds, that
 * the whole collection stays within 0..width and 0..height, both ends inclusive. It then refuses
 * if any collection square would land on a falling square, and only after that does it shift the
 * collection. squareCollectionAttachRandom grows the collection by one square. SquareDropThread
 * uses these same collection and drop-list objects and locks this map while changing them.
 */
package game.square;

import android.graphics.Point;

import java.util.ArrayList;

public class SquareMap
{
	/**
	 * The lowest coordinate on both axes, the top-left edge of the field.
	 */
	private final int BASE = 0;

	private int width;
	private int height;
	private SquareCollection squareCollection;
	private ArrayList<Square> squareDropList;

	public SquareMap(int width, int height, Square centerSquare)
	{
		this.width = width;
		this.height = height;
		this.squareCollection = new SquareCollection(centerSquare);
		this.squareDropList = new ArrayList<Square>();
	}

	public void squareCollectionMoveUp()
	{
		// A minimum y above 0 means the row above the collection is still on the map.
		if(SquareBounds.createNewInstance(squareCollection).getMinY() > BASE)
		{
			for(Square square : squareCollection)
			{
				// One falling square directly above any collection square blocks the whole move,
				// so the collection never moves in part.
				for(Square dropSquare : squareDropList)
				{
					if(dropSquare.getX() == square.getX() && dropSquare.getY() == square.getY()-1)
					{
						return;
					}
				}
			}

			squareCollection.moveUp();
		}
	}

	public void squareCollectionMoveRight()
	{
		// Width is the highest allowed x, not a count: width 10 allows x from 0 to 10.
		if(SquareBounds.createNewInstance(squareCollection).getMaxX() < width)
		{
			for(Square square : squareCollection)
			{
				for(Square dropSquare : squareDropList)
				{
					if(dropSquare.getX() == square.getX()+1 && dropSquare.getY() == square.getY())
					{
						return;
					}
				}
			}

			squareCollection.moveRight();
		}
	}

	public void squareCollectionMoveDown()
	{
		if(SquareBounds.createNewInstance(squareCollection).getMaxY() < height)
		{
			for(Square square : squareCollection)
			{
				for(Square dropSquare : squareDropList)
				{
					if(dropSquare.getX() == square.getX() && dropSquare.getY() == square.getY()+1)
					{
						return;
					}
				}
			}

			squareCollection.moveDown();
		}
	}

	public void squareCollectionMoveLeft()
	{
		if(SquareBounds.createNewInstance(squareCollection).getMinX() > BASE)
		{
			for(Square square : squareCollection)
			{
				for(Square dropSquare : squareDropList)
				{
					if(dropSquare.getX() == square.getX()-1 && dropSquare.getY() == square.getY())
					{
						return;
					}
				}
			}

			squareCollection.moveLeft();
		}
	}

	public void squareCollectionRotateClockwise()
	{
		SquareBounds squareCollectionBounds = SquareBounds.createNewInstance(squareCollection);
		Square centerSquare = squareCollection.getCenterSquare();

		// A clockwise turn maps the offset (dx,dy) to (-dy,dx), so the new minimum x comes from
		// the old maximum y, and so on. The center lies inside the bounds, so abs only fixes the
		// sign. Example: center (5,5) with bounds x 4..7 and y 5..6 gives targets x 4..5 and y
		// 4..7.
		int targetMinX = centerSquare.getX()-Math.abs(squareCollectionBounds.getMaxY()-centerSquare.getY());
		int targetMinY = centerSquare.getY()-Math.abs(squareCollectionBounds.getMinX()-centerSquare.getX());
		int targetMaxX = centerSquare.getX()+Math.abs(squareCollectionBounds.getMinY()-centerSquare.getY());
		int targetMaxY = centerSquare.getY()+Math.abs(squareCollectionBounds.getMaxX()-centerSquare.getX());

		if(boundsWithinMap(targetMinX, targetMaxX, targetMinY, targetMaxY))
		{
			for(Square square : squareCollection)
			{
				for(Square dropSquare : squareDropList)
				{
					// The same formula as Square.rotateClockwise(center), checked against falling
					// squares before anything moves.
					int targetX = centerSquare.getX()+((square.getY()-centerSquare.getY())*-1);
					int targetY = centerSquare.getY()+(square.getX()-centerSquare.getX());
					if(dropSquare.getX() == targetX && dropSquare.getY() == targetY)
					{
						return;
					}
				}
			}
			squareCollection.rotateClockwise();
		}
	}

	public void squareCollectionRotateAnticlockwise()
	{
		SquareBounds squareCollectionBounds = SquareBounds.createNewInstance(squareCollection);
		Square centerSquare = squareCollection.getCenterSquare();

		// An anticlockwise turn maps (dx,dy) to (dy,-dx), so the new maximum x comes from the old
		// maximum y, and the new minimum y from the old maximum x.
		int targetMaxX = centerSquare.getX()+Math.abs(squareCollectionBounds.getMaxY()-centerSquare.getY());
		int targetMinY = centerSquare.getY()-Math.abs(squareCollectionBounds.getMaxX()-centerSquare.getX());
		int targetMinX = centerSquare.getX()-Math.abs(squareCollectionBounds.getMinY()-centerSquare.getY());
		int targetMaxY = centerSquare.getY()+Math.abs(squareCollectionBounds.getMinX()-centerSquare.getX());

		if(boundsWithinMap(targetMinX, targetMaxX, targetMinY, targetMaxY))
		{
			for(Square square : squareCollection)
			{
				for(Square dropSquare : squareDropList)
				{
					int targetX = centerSquare.getX()+(square.getY()-centerSquare.getY());
					int targetY = centerSquare.getY()+((square.getX()-centerSquare.getX())*-1);
					if(dropSquare.getX() == targetX && dropSquare.getY() == targetY)
					{
						return;
					}
				}
			}
			squareCollection.rotateAnticlockwise();
		}
	}

	private boolean boundsWithinMap(int minX, int maxX, int minY, int maxY)
	{
		return minX >= BASE && maxX <= width && minY >= BASE && maxY <= height;
	}

	// Attaches one new square to a free neighbor position of a random square, avoiding neighbor designs
	public void squareCollectionAttachRandom(SquareDesignConfiguration squareDesigns)
	{
		// Tries collection squares in random order, and each one's four side positions in random
		// order. The first position that is on the map and free of collection and falling squares
		// gets the new square. If no position qualifies, nothing is added.
		ArrayList<Square> squareCollectionCopy = new ArrayList<Square>(squareCollection);
		while(squareCollectionCopy.size() > 0)
		{
			Square square = squareCollectionCopy.remove((int)(Math.random()*squareCollectionCopy.size()));

			ArrayList<Point> neighborPositions = new ArrayList<Point>();
			neighborPositions.add(new Point(square.getX(), square.getY()-1));
			neighborPositions.add(new Point(square.getX()+1, square.getY()));
			neighborPositions.add(new Point(square.getX(), square.getY()+1));
			neighborPositions.add(new Point(square.getX()-1, square.getY()));

			while(neighborPositions.size() > 0)
			{
				Point neighborPosition = neighborPositions.remove((int)(Math.random()*neighborPositions.size()));
				if(boundsWithinMap(neighborPosition.x, neighborPosition.x, neighborPosition.y, neighborPosition.y) && squareCollection.getSquare(neighborPosition.x, neighborPosition.y) == null && !isDropSquare(neighborPosition.x, neighborPosition.y))
				{
					// Dropping the designs of existing neighbors keeps the new square unlike each
					// neighbor. A free position has at most four neighbors and there are five
					// designs, so at least one design is always left to pick from.
					ArrayList<SquareDesign> squareDesignsCopy = new ArrayList<SquareDesign>(SquareDesignConfiguration.getInstance());
					// This probe square, with a null design, only marks the position to look
					// around and is never added.
					SquareNeighborhood squareNeighborhood = squareCollection.getSquareNeighborhood(new Square(neighborPosition.x, neighborPosition.y, null));
					if(squareNeighborhood.getAbove() != null)
					{
						squareDesignsCopy.remove(squareNeighborhood.getAbove().getSquareDesign());
					}
					if(squareNeighborhood.getRightward() != null)
					{
						squareDesignsCopy.remove(squareNeighborhood.getRightward().getSquareDesign());
					}
					if(squareNeighborhood.getBelow() != null)
					{
						squareDesignsCopy.remove(squareNeighborhood.getBelow().getSquareDesign());
					}
					if(squareNeighborhood.getLeftward() != null)
					{
						squareDesignsCopy.remove(squareNeighborhood.getLeftward().getSquareDesign());
					}
					squareCollection.add(new Square(neighborPosition.x, neighborPosition.y, squareDesignsCopy.get((int)(Math.random()*squareDesignsCopy.size()))));
					return;
				}
			}
		}
	}

	/**
	 * A falling square at this position blocks attaching there.
	 */
	private boolean isDropSquare(int x, int y)
	{
		for(Square square : squareDropList)
		{
			if(square.getX() == x && square.getY() == y)
			{
				return true;
			}
		}
		return false;
	}

	public int getBase()
	{
		return BASE;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public SquareCollection getSquareCollection()
	{
		return squareCollection;
	}

	public ArrayList<Square> getSquareDropList()
	{
		return squareDropList;
	}
}
