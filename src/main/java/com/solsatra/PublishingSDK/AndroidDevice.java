/*
 * Answers device, display, audio, storage and memory queries through static methods that read
 * Android system services or the file system on demand, using the context from Utils.getContext().
 * Nothing is cached except the user agent string, which GetUserAgent writes into a static field
 * from a main-thread task. Most methods return a neutral result such as an empty string, false,
 * zero or an empty array when something fails, instead of throwing. The file helpers take plain
 * path strings and return bare entry names, not full paths.
 */
package com.solsatra.PublishingSDK;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class AndroidDevice {

	// Device specs
	static String GetLanguage() {
		return Locale.getDefault().getLanguage();
	}

	static String GetSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	static String GetModel() {
		// Manufacturer and model joined, with all spaces stripped
		return (Build.MANUFACTURER + "_" + Build.MODEL).replaceAll(" ", "");
	}

	/**
	 * Takes the first three characters of the string from MiniAF.getCarrierName(), but only when
	 * MiniAF.IsSimReady() is true. A SIM that is not ready, a string shorter than three
	 * characters, or any exception from the call leaves the result as the empty string.
	 */
	static String GetOperatorMCC() {
		String mcc = "";
		if (MiniAF.IsSimReady()) {
			try {
				mcc = MiniAF.getCarrierName().substring(0, 3);
			} catch (Exception e) {
			}
		}
		return mcc;
	}

	/**
	 * Returns everything after the third character of the same string GetOperatorMCC uses, so a
	 * five-character value gives its last two characters. A string of exactly three characters
	 * gives the empty string, and a shorter one throws inside the try and also yields the empty
	 * string.
	 */
	static String GetOperatorMNC() {
		String mnc = "";
		if (MiniAF.IsSimReady()) {
			try {
				mnc = MiniAF.getCarrierName().substring(3);
			} catch (Exception e) {
			}
		}
		return mnc;
	}

	static String GetCachePath() {
		return Utils.getContext().getFilesDir().getAbsolutePath();
	}

	/**
	 * Any failure, such as a missing connectivity service, is swallowed and reported as no
	 * connection. A null active network also counts as offline.
	 */
	static boolean HasInternetConnection() {
		try {
			ConnectivityManager conMgr = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
			return netInfo != null && netInfo.isConnected();
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Reports true when the build tags contain test-keys. Otherwise it falls back to whether
	 * /system/app/Superuser.apk exists, and an exception from that file check gives false.
	 */
	static boolean IsDeviceRooted() {
		String buildTags = Build.TAGS;
		if (buildTags != null && buildTags.contains("test-keys")) {
			return true;
		} else {
			try {
				File file1 = new File("/system/app/Superuser.apk");
				return file1.exists();
			} catch (Exception e) {
				return false;
			}
		}
	}

	// Display specs
	static float GetScreenXDPI() {
		return GetDisplayMetrics().xdpi;
	}

	static float GetScreenYDPI() {
		return GetDisplayMetrics().ydpi;
	}

	/**
	 * Divides the default density of 160 by the screen's density bucket. A 480 dpi screen gives
	 * 160 / 480 = 0.333, the factor that turns physical pixels into density-independent pixels.
	 */
	static float GetDIPScaleFactor() {
		DisplayMetrics metrics = GetDisplayMetrics();
		return DisplayMetrics.DENSITY_DEFAULT / (float)metrics.densityDpi;
	}

	/**
	 * From Android N onward the value comes from the measured horizontal dpi, so an xdpi of 320
	 * gives 320 / 160 = 2.0. Older versions return the density the system reports.
	 */
	static float GetLogicalDensity() {
		DisplayMetrics metrics = GetDisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			return metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
		else
			return metrics.density;
	}

	/**
	 * Works out the device's natural orientation from its rotation and pixel size, and maps the
	 * rotation to one of four activity orientations. It then folds those four into just portrait
	 * or landscape.
	 */
	static int GetOrientation() {
		WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		int orientation;
		int rotation = display.getRotation();

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// A rotation of 0 or 180 with a tall screen, or of 90 or 270 with a wide screen, means the
		// natural orientation is portrait, so rotations map directly. Example: at ROTATION_90 with
		// width 1280 and height 800, a naturally portrait phone takes this branch and gives
		// landscape.
		if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) ||
				((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
			switch(rotation) {
				case Surface.ROTATION_0:
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
				case Surface.ROTATION_90:
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
				case Surface.ROTATION_180:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; break;
				case Surface.ROTATION_270:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; break;
				default:
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
			}
		} else {
			// Any other case, including a square screen, is treated as a naturally landscape
			// device, so each rotation is shifted by a quarter turn. At ROTATION_90 with width 800
			// and height 1280, the device is held upright and maps to portrait.
			switch(rotation) {
				case Surface.ROTATION_0:
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
				case Surface.ROTATION_90:
					orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; break;
				case Surface.ROTATION_180:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE; break;
				case Surface.ROTATION_270:
					orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT; break;
				default:
					orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; break;
			}
		}

		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
			return Configuration.ORIENTATION_PORTRAIT;
		else
			return Configuration.ORIENTATION_LANDSCAPE;
	}

	// Audio specs
	static int GetSoundVolume() {
		AudioManager am = (AudioManager) Utils.getContext().getSystemService(Context.AUDIO_SERVICE);

		// Scales the music stream volume to a 0 to 100 percentage using integer division: level 7
		// of 15 gives 700 / 15 = 46. A maximum of zero returns 0 instead of dividing by zero.
		int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if(maxVolume != 0) {
			int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			return volume * 100 / maxVolume;
		} else {
			return 0;
		}
	}

	static void PauseUserMusic() {
		// Tells any known music media player to pause
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		Utils.getContext().sendBroadcast(intent);
	}

	// File operations
	static String[] GetChildDirectories(String path) {
		// list() yields null when the path cannot be listed, and that becomes an empty result. The
		// entries are bare names, so each is joined to path to test whether it is a directory, but
		// only the name goes into the result.
		String[] allChildren = (new File(path)).list();
		if (allChildren == null) {
			allChildren = new String[0];
		}

		List<String> dirList = new ArrayList<String>();

		for (int i = 0; i < allChildren.length; i++) {
			File f = new File(path + "/" + allChildren[i]);
			if (f.isDirectory()) {
				dirList.add(allChildren[i]);
			}
		}

		return dirList.toArray(new String[dirList.size()]);	 
	}

	/**
	 * mkdirs also creates any missing parent directories. Its result is ignored, so a failed
	 * creation passes silently.
	 */
	static void CreateDirectory(String path) {
		File file = new File(path);

		if(!file.exists())
			file.mkdirs();
	}

	static void DeleteDirectory(String path) {
		RemoveDirectoryRecursive(new File(path));
	}

	/**
	 * Deletes depth-first, children before their parent, because a directory can only be deleted
	 * once it is empty. Each entry is first renamed to its absolute path with the current time in
	 * milliseconds appended, and then deleted under that new name. Any exception ends work on that
	 * entry without being reported.
	 */
	private static void RemoveDirectoryRecursive(File fileOrDirectory) {
		try {
			if (fileOrDirectory.isDirectory()) {
				String[] children = fileOrDirectory.list();
				if (children != null)
					for (int i = 0; i < children.length; i++) {
						RemoveDirectoryRecursive(new File(fileOrDirectory, children[i]));
					}
			}
			File newFile = new File(fileOrDirectory.getAbsolutePath() + System.currentTimeMillis());
			fileOrDirectory.renameTo(newFile);
			newFile.delete();
		}
		catch(Exception e) { }
	}

	static String[] GetFiles(String path) {
		// Same listing as GetChildDirectories, but keeps the entries that are not directories. It
		// also returns bare names and is empty when the path cannot be listed.
		String[] allChildren = (new File(path)).list();
		if (allChildren == null) {
			allChildren = new String[0];
		}

		List<String> filesList = new ArrayList<String>();

		for (int i = 0; i < allChildren.length; i++) {
			File f = new File(path + "/" + allChildren[i]);
			if (!f.isDirectory()) {
				filesList.add(allChildren[i]);
			}
		}

		return filesList.toArray(new String[filesList.size()]);	 
	}

	/**
	 * Directories are left alone. A file is renamed with a millisecond suffix and then deleted
	 * under the new name, and any exception is swallowed.
	 */
	static void RemoveFile(String path) {
		try {
			File file = new File(path);
			if (!file.isDirectory()) {
				File newFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
				file.renameTo(newFile);
				newFile.delete();
			}
		}
		catch(Exception e){}
	}

	/**
	 * Decodes the Base64 image and writes it to the public DCIM directory as GLCode_ followed by
	 * the current time in milliseconds and .png. It then asks the media scanner to index the file
	 * so it shows up in the gallery. Bad Base64, a missing directory or a write error end the
	 * method silently.
	 */
	static void SaveScreenshot(String base64Data) {
		try {
			byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);
			long screenshotId = System.currentTimeMillis();

			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "GLCode_"+screenshotId+".png");
			FileOutputStream fop;

			fop = new FileOutputStream(file);
			// The finally block closes the stream even when the write fails; the exception then
			// reaches the outer catch.
			try {
				fop.write(imageBytes);
			} finally {
				fop.close();
			}

			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			Utils.getContext().sendBroadcast(mediaScanIntent);
		}
		catch (Exception e) {}
	}

	/**
	 * Builds fresh metrics for the default display on every call, so the DPI and density getters
	 * reflect the display as it is at that moment.
	 */
	private static DisplayMetrics GetDisplayMetrics() {
		WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		return metrics;
	}

	// App specs
	static float GetUsedMemory() {
		// Both memory getters read device-wide byte counts from ActivityManager.MemoryInfo. Below
		// Jelly Bean they report 0. Used memory is total memory minus currently available memory.
		float memory = 0.0f;

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) Utils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			memory = mi.totalMem - mi.availMem;
		}
		return memory;
	}

	static float GetTotalMemory() {
		float memory = 0.0f;

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) Utils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			memory = mi.totalMem;
		}
		return memory;
	}

	/**
	 * Filled by GetUserAgent's main-thread task with the default WebView user agent.
	 */
	static String userAgent;
	static boolean userAgentAvailable;

	/**
	 * Builds a throwaway WebView inside a task handed to Utils.RunOnMainThread and copies its
	 * default user agent into userAgent. The method returns whatever that field holds once
	 * Utils.RunOnMainThread returns.
	 */
	public static String GetUserAgent() {
		Utils.RunOnMainThread(new Runnable() {
			@Override
			public void run() {
				userAgent = new WebView(Utils.getContext()).getSettings().getUserAgentString();
			}
		});

		return userAgent;
	}
	
}
