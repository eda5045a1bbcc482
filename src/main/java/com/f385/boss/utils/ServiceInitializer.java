/*
 * Keeps a process-wide SoundPool in static fields. init builds the pool and loads the order sound
 * resource, and playSound plays a loaded sound; so init must run before playSound.
 */
package com.f385.boss.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.f385.boss.R;

public class ServiceInitializer {
	public static Context context;
	public static ServiceInitializer instance;
	public static SoundPool soundPool;

	//初始化
	public static ServiceInitializer init(Context mContext) {
		if (instance == null) {
			instance = new ServiceInitializer();
		}
		// Each init call replaces the stored Context and builds a new pool with a new load.
		context = mContext;
		
		// API 21 and above build the pool through SoundPool.Builder with two streams on the music
		// stream type; older versions use the constructor with two streams on the system stream.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    SoundPool.Builder builder= new SoundPool.Builder(); 
		    //传入最多播放音频数量,  
		    builder.setMaxStreams(2); 
		    //AudioAttributes是一个封装音频各种属性的方法 
		    AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder(); 
		    //设置音频流的合适的属性  
		    attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC); 
		    //加载一个AudioAttributes  
		    builder.setAudioAttributes(attrBuilder.build()); 
		    soundPool = builder.build();
		}else{
		    //实例化SoundPool 
		   soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		}
		// The sound ID that load returns is not kept, so callers of playSound must supply the ID
		// themselves.
		soundPool.load(context, R.raw.neworder, 1);
		return instance;
	}

	public static void playSound(int soundId) {
		    // Plays at full volume on both channels, at priority 0, with no loop, at normal rate.
		    soundPool.play(soundId, 1, 1, 0, 0, 1);
}

}
