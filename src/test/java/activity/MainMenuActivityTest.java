package activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void launches() {
		MainMenuActivity activity = Robolectric.setupActivity(MainMenuActivity.class);
		assertEquals(false, activity.isFinishing());
	}
}
