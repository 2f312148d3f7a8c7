/*
 * Watches the system settings provider and calls the parent's OnVolumeChanged when the music
 * stream volume differs from the last value seen; it registers itself on construction and stops
 * only when Release is called.
 */
package com.solsatra.PublishingSDK;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

class VolumeObserver extends ContentObserver {
	
	AndroidAds parent;
	/**
	 * No stream volume is negative, so the first settings change always notifies.
	 */
	int previousVolume = -1;

	VolumeObserver(AndroidAds parentInstance) {
		// Change callbacks are posted to the main looper.
		super(new Handler(Utils.getContext().getMainLooper()));
		parent = parentInstance;
		Utils.getContext().getContentResolver().registerContentObserver(
				Settings.System.CONTENT_URI, true, this);
	}

	int GetSoundVolume() {

		AudioManager audio = (AudioManager) Utils.getContext().getSystemService(
				Context.AUDIO_SERVICE);

		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public boolean deliverSelfNotifications() {
		return super.deliverSelfNotifications();
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		int currentVolume = GetSoundVolume();
		// Settings changes unrelated to volume also arrive here; this comparison filters them out.
		if (currentVolume != previousVolume) {
			parent.OnVolumeChanged();
			previousVolume = currentVolume;
		}
	}

	void Release() {
		Utils.getContext().getContentResolver().unregisterContentObserver(this);
	}
}
