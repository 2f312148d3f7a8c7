package com.solsatra.PublishingSDK;

/**
 * Passes the host's pause, resume, back press and volume changes to the native core.
 */
class AndroidAds
{
	VolumeObserver volumeObserver;

	AndroidAds()
	{
		volumeObserver = new VolumeObserver(this);
	}

	static void OnActivityPause()
	{
		nativeOnActivityPause();
	}

	static void OnActivityResume()
	{
		nativeOnActivityResume();
	}

	static void OnActivityBackPressed()
	{
		nativeOnActivityBackPressed();
	}

	void OnVolumeChanged()
	{
		nativeOnVolumeChanged();
	}

	void Release()
	{
		volumeObserver.Release();
	}

	static native void nativeOnActivityPause();
	static native void nativeOnActivityResume();
	static native void nativeOnActivityBackPressed();
	static native void nativeOnVolumeChanged();
}
