package com.jalmedex.fluffyfall;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts FluffyFallActivity with Robolectric as its Android host and prints the Unity command line it chose. */
public class FluffyFallStart
{
	@RunWith(RobolectricTestRunner.class)
	public static class Run
	{
		@Test
		public void start()
		{
			FluffyFallActivity activity = Robolectric.buildActivity(FluffyFallActivity.class).setup().get();
			System.out.println("FluffyFallActivity started; Unity command line: \"" + activity.getUnityCommandLine() + "\"");
		}
	}

	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures())
			System.out.println("FAILED: " + failure.getTrace());
		// Robolectric leaves a non-daemon thread behind, so the run ends here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
