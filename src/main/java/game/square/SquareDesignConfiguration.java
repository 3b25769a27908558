/*
 * Builds, on first use, a single shared list of the five designs that ordinary squares take, and
 * keeps the center square's design outside that list. getInstance is synchronized, so racing first
 * calls still create only one instance. Grouping compares designs by identity, so squares match
 * only when they hold these same objects.
 */
package game.square;

import android.graphics.Color;

import com.cydaren.rathofzeus.R;

import java.util.ArrayList;

public class SquareDesignConfiguration extends ArrayList<SquareDesign>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the first getInstance call.
	 */
	private static SquareDesignConfiguration instance = null;

	private SquareDesign centerSquareDesign;

	private SquareDesignConfiguration()
	{
		centerSquareDesign = new SquareDesign(Color.WHITE, R.drawable.bolt);

		add(new SquareDesign(Color.BLUE, R.drawable.blue));
		add(new SquareDesign(Color.GRAY, R.drawable.orange));
		add(new SquareDesign(Color.GREEN, R.drawable.violet));
		add(new SquareDesign(Color.RED, R.drawable.red));
		add(new SquareDesign(Color.YELLOW, R.drawable.yellow));
	}

	public synchronized static SquareDesignConfiguration getInstance()
	{
		if(instance == null)
		{
			instance = new SquareDesignConfiguration();
		}
		
		return instance;
	}

	public SquareDesign getCenterSquareDesign()
	{
		return centerSquareDesign;
	}
}
