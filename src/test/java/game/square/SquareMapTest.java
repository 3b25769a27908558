/*
 * Exercises SquareMap's moves, rotations and random attach on small maps, comparing the shape's
 * positions as an x,y string in collection order. Moves and rotations stop at the map edges and
 * are refused when a shape square would land on a falling square, and a refused step leaves every
 * square where it was. The attach test repeats because its outcome is random.
 */
package game.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class SquareMapTest {

	private static final List<SquareDesign> DESIGNS = SquareDesignConfiguration.getInstance();

	/** A 7 x 10 map whose shape is the centre at (3,5) and a square to its right. */
	private static SquareMap map() {
		// Largest indices 6 and 9 make a 7 x 10 map.
		SquareMap map = new SquareMap(6, 9, new Square(3, 5, SquareDesignConfiguration.getInstance().getCenterSquareDesign()));
		map.getSquareCollection().add(new Square(4, 5, DESIGNS.get(0)));
		return map;
	}

	/**
	 * Collection order puts the centre first, so each string reads centre, then neighbour.
	 */
	private static String positions(SquareMap map) {
		StringBuilder positions = new StringBuilder();
		for (Square square : map.getSquareCollection()) {
			positions.append(square.getX()).append(',').append(square.getY()).append(' ');
		}
		return positions.toString().trim();
	}

	@Test
	public void movesStopAtTheMapsEdges() {
		SquareMap map = map();
		// Two moves right take the squares to x 5 and 6; a third would pass the right edge at 6
		// and is refused.
		map.squareCollectionMoveRight();
		map.squareCollectionMoveRight();
		assertEquals("5,5 6,5", positions(map));
		map.squareCollectionMoveRight();
		assertEquals("5,5 6,5", positions(map));
		// Six moves left would take the centre to -1, so the last one is refused at column 0;
		// likewise up stops at row 0 and down at row 9.
		for (int i = 0; i < 6; i++) {
			map.squareCollectionMoveLeft();
		}
		assertEquals("0,5 1,5", positions(map));
		for (int i = 0; i < 6; i++) {
			map.squareCollectionMoveUp();
		}
		assertEquals("0,0 1,0", positions(map));
		for (int i = 0; i < 11; i++) {
			map.squareCollectionMoveDown();
		}
		assertEquals("0,9 1,9", positions(map));
	}

	@Test
	public void movesAreRefusedByFallingSquares() {
		SquareMap map = map();
		// A falling square at (5,5) is where the neighbour would move, so moving right is refused;
		// the falling squares placed next block down and up the same way.
		map.getSquareDropList().add(new Square(5, 5, DESIGNS.get(1)));
		map.squareCollectionMoveRight();
		assertEquals("3,5 4,5", positions(map));
		map.getSquareDropList().add(new Square(4, 6, DESIGNS.get(1)));
		map.squareCollectionMoveDown();
		assertEquals("3,5 4,5", positions(map));
		map.getSquareDropList().add(new Square(3, 4, DESIGNS.get(1)));
		map.squareCollectionMoveUp();
		assertEquals("3,5 4,5", positions(map));
		// Nothing falls at (2,5), so the left move goes through.
		map.squareCollectionMoveLeft();
		assertEquals("2,5 3,5", positions(map));
	}

	@Test
	public void rotationsTurnAboutTheCentreWhereTheMapAndFallingSquaresAllow() {
		SquareMap map = map();
		// Clockwise turns the right neighbour to below the centre, with y growing downward, and
		// sets its rotation to 90.
		map.squareCollectionRotateClockwise();
		assertEquals("3,5 3,6", positions(map));
		assertEquals(90, map.getSquareCollection().get(1).getRotation());
		map.squareCollectionRotateAnticlockwise();
		map.squareCollectionRotateAnticlockwise();
		assertEquals("3,5 3,4", positions(map));
		assertEquals(270, map.getSquareCollection().get(1).getRotation());

		// Turning anticlockwise from above would put the neighbour on (2,5), where a square is
		// falling, so the turn is refused; clockwise to the right is still free.
		map.getSquareDropList().add(new Square(2, 5, DESIGNS.get(1)));
		map.squareCollectionRotateAnticlockwise();
		assertEquals("3,5 3,4", positions(map));
		map.squareCollectionRotateClockwise();
		assertEquals("3,5 4,5", positions(map));

		// From row 5 the fourth move down reaches row 9, and the fifth is refused.
		for (int i = 0; i < 5; i++) {
			map.squareCollectionMoveDown();
		}
		assertEquals("3,9 4,9", positions(map));
		// Clockwise would put the neighbour below row 9, past the map, so only the anticlockwise
		// turn to (3,8) goes through.
		map.squareCollectionRotateClockwise();
		assertEquals("3,9 4,9", positions(map));
		map.squareCollectionRotateAnticlockwise();
		assertEquals("3,9 3,8", positions(map));
	}

	@Test
	public void attachedRandomSquareTouchesTheShapeAndDiffersFromItsNeighbours() {
		for (int run = 0; run < 50; run++) {
			// On this 3 x 2 map the free cells touching the shape are (2,0), (1,1) and (0,1).
			// (0,1) holds a falling square, so the new square must go to (2,0) or (1,1) and is
			// appended as the fourth entry.
			SquareMap map = new SquareMap(2, 1, new Square(0, 0, SquareDesignConfiguration.getInstance().getCenterSquareDesign()));
			map.getSquareCollection().add(new Square(1, 0, DESIGNS.get(0)));
			map.getSquareCollection().add(new Square(2, 1, DESIGNS.get(2)));
			map.getSquareDropList().add(new Square(0, 1, DESIGNS.get(3)));
			map.squareCollectionAttachRandom(SquareDesignConfiguration.getInstance());

			SquareCollection shape = map.getSquareCollection();
			assertEquals(4, shape.size());
			Square added = shape.get(3);
			assertTrue(positions(map), added.getX() == 2 && added.getY() == 0 || added.getX() == 1 && added.getY() == 1);
			SquareNeighborhood neighborhood = shape.getSquareNeighborhood(added);
			// Each shape square next to the added one must have a different design.
			for (Square neighbour : new Square[] {neighborhood.getAbove(), neighborhood.getBelow(), neighborhood.getLeftward(), neighborhood.getRightward()}) {
				if (neighbour != null) {
					assertNotSame(neighbour.getSquareDesign(), added.getSquareDesign());
				}
			}
		}
	}
}
