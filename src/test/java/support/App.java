package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cydaren.rathofzeus.R;

import game.playable.PlayableConfiguration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import activity.MainMenuActivity;
import toolkit.BitmapLruCache;
import toolkit.Parameters;
import ui.ImageViewButton;

/**
 * Runs the app as a user does: from the launcher activity of AndroidManifest.xml, each started
 * activity built from the intent its parent started, each result handed back to the parent.
 */
public final class App {

	private static final List<ActivityController<?>> controllers = new ArrayList<>();

	private App() {
	}

	/** Starts each test with fresh singletons and closes what it started. */
	public static TestRule session() {
		return new ExternalResource() {
			@Override
			protected void before() {
				reset();
			}

			@Override
			protected void after() {
				close();
			}
		};
	}

	/** Forgets what an earlier test left in the app's singletons. */
	public static void reset() {
		set(PlayableConfiguration.class, "instance", null);
		set(BitmapLruCache.class, "instance", null);
		Parameters.savedGame = null;
	}

	/** Leaves every activity a test started, so no game thread runs on. */
	private static void close() {
		for (ActivityController<?> controller : controllers) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		controllers.clear();
		reset();
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	public static PlayableConfiguration playables() {
		return PlayableConfiguration.getInstance(context());
	}

	/** Starts the activity that the manifest declares as launcher. */
	public static MainMenuActivity launch() {
		Context context = context();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return (MainMenuActivity) start(intent);
	}

	/** Builds the activity that parent started last, from the intent it started it with. */
	public static Activity follow(Activity parent) {
		ShadowActivity.IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
		if (started == null) {
			return null;
		}
		return start(started.intent);
	}

	/** Hands the result that child finished with to parent, as Android does. */
	public static void answer(Activity parent, Activity child) {
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Class name of the activity that parent started last, or null. */
	public static String started(Activity parent) {
		ShadowActivity.IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
		return started == null ? null : started.intent.getComponent().getClassName();
	}

	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			controllers.add(controller);
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static ActivityController<?> controller(Activity activity) {
		for (ActivityController<?> controller : controllers) {
			if (controller.get() == activity) {
				return controller;
			}
		}
		throw new AssertionError("not started here: " + activity);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** True when the button shows the app's button image for that state with that text. */
	public static boolean shows(ImageViewButton button, int imageId, int textId, int colorId) {
		Bitmap shown = ((BitmapDrawable) button.getDrawable()).getBitmap();
		return shown == BitmapLruCache.getInstance(button.getResources()).getBitmap(imageId, null, null, null, textId, colorId);
	}

	public static boolean shows(ImageViewButton button, int textId) {
		return shows(button, R.drawable.button, textId, R.color.yellow);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> owner, String name, Object value) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
