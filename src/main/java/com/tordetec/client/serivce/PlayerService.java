/*
 * Plays a notification sound each time the service is started with a message. Each start reads the
 * MessageParamData extra, picks one of two raw sounds by its category and loads that sound into a
 * SoundPool; the load-complete listener then plays it. The service does not support binding. The
 * pool is created in onCreate and released in onDestroy.
 */
package com.tordetec.client.serivce;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;

import com.tordetec.client.R;
import com.tordetec.client.entities.MessageParamData;

/**
 * service 播放提示音
 *
 */
public class PlayerService extends Service {
	public static final String TAG = "MyService";

	public static final String EXTRA_INFO = "EXTRA_INFO";// 接收的数据

	private volatile boolean isSoundLoaded = false;// 声音文件是否已加载完成
	private SoundPool soundPool;// 用于播放的SoundPool
	private int soundId;
	private float volume;// 播放音量
	private int[] mSoundResource = { R.raw.sound_got_order, R.raw.sound_finish_order };

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// At most one stream plays at a time, so a newly started sound can cut off one that is
		// still playing.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume is the music stream's level as a fraction of its maximum, so 6 of 15 gives 0.4.
		// It is read once, when the service is created.
		volume = streamVolumeCurrent / streamVolumeMax;
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// load() is asynchronous, so playback starts here, with the sample that has just
				// loaded. A loop value of 1 repeats once, so the sound is heard twice.
				soundPool.play(sampleId, volume, volume, 1, 1, 1f);
			}
		});
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A missing intent or extra makes playSound fail; the exception is only printed, and the
		// service keeps running.
		try {
			playSound(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * 播放提示音
	 */
	private void playSound(Intent intent) {
		int resource = 0;
		MessageParamData data = (MessageParamData) intent.getSerializableExtra(EXTRA_INFO);
		int categery = data.getCategory();
		if (categery == MessageParamData.YL_CATEGORY_ORDER_DRIVER_REVICED) {// 有车主接单
			resource = mSoundResource[0];
		} else if (categery == MessageParamData.YL_CATEGORY_ORDER_FINISHED_TO_USER) {// 完成订单
			resource = mSoundResource[1];
		}
		// Categories other than the two above leave resource at 0, so nothing is loaded or played.
		if (resource != 0) {
			soundId = soundPool.load(getApplicationContext(), resource, 2);
		}
	}

}
