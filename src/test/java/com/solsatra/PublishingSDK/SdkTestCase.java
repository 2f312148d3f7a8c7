package com.solsatra.PublishingSDK;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.android.ANMP.FAHM.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The game started and the SDK created and ready, as each test of the SDK begins. */
abstract class SdkTestCase
{
	MainActivity activity;
	RecordingListener listener = new RecordingListener();
	PublishingSDK sdk;

	@Before
	public void startGame()
	{
		PublishingSDK.instance = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		sdk = PublishingSDK.CreateInstance("game-1", "key-1", GameLanguage.ENGLISH, true, listener);
		assertNotNull(sdk);
		idle();
		listener.calls.clear();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The listener's calls since the last look. */
	String calls()
	{
		String calls = listener.calls.toString();
		listener.calls.clear();
		return calls;
	}

	/** The shown views of a type under root. */
	static <T extends View> List<T> find(View root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root) && root.isShown())
			found.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** A private field of an outside stand-in, whose state shows what reached it. */
	static Object field(Object owner, Class<?> type, String name) throws Exception
	{
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
