/*
 * An unchanging pair of a color value and a drawable resource id, compared by identity.
 */
package game.square;

public class SquareDesign
{
	private int color;
	private int drawableId;

	public SquareDesign(int color, int drawableId)
	{
		this.color = color;
		this.drawableId = drawableId;
	}

	public int getColor()
	{
		return color;
	}

	public int getDrawableId()
	{
		return drawableId;
	}
}
