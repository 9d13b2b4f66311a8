/*
 * Eagerly built singleton over one private SharedPreferences file, holding the sound and vibration
 * toggles and the high and last scores. initGameData must run first, because it creates the
 * preferences object and the single editor that every getter and setter uses. Each setter commits
 * at once, and each getter falls back to a default when its key is absent.
 */
package com.norvino.game.HighwayCarRacing.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvino.game.HighwayCarRacing.GameActivity;

public class GameOptions {
	
	private static final GameOptions INSTANCE = new GameOptions();
	
	public SharedPreferences gamePrefs;
	/**
	 * One editor is shared by all setters; each setter writes its own key and commits immediately.
	 */
	public SharedPreferences.Editor editor;
	
	private static final String GAME_PREFS = "GAME_MIRMO_RACING_GAME";
	public boolean getSoundPrefs(){
		// Returns true when the key is absent, so sound starts enabled.
		return this.gamePrefs.getBoolean("sound", true);
	}
		
	public boolean getVibrationPrefs(){
		return this.gamePrefs.getBoolean("vibration", true);
	}
		
	public void setSoundPrefs(boolean isSoundEnabled){
		this.editor.putBoolean("sound", isSoundEnabled);
		// commit writes synchronously on the calling thread.
		this.editor.commit();
	}
		
	public void setVibrationPrefs(boolean isVibrationEnabled){
		this.editor.putBoolean("vibration", isVibrationEnabled);
		this.editor.commit();
	}
		
	public long getHighScorePrefs(){
		return this.gamePrefs.getLong("high_score", 0);
	}
		
	public void setHighScorePrefs(long val){
			this.editor.putLong("high_score", val);
			this.editor.commit();
	}
		
	public long getLastScorePrefs(){
		return this.gamePrefs.getLong("last_score", 0);
	}
		
	public void setLastScorePrefs(long val){
			this.editor.putLong("last_score", val);
			this.editor.commit();
	}
	
	public static GameOptions getInstance() {
		return GameOptions.INSTANCE;
	}
	
	public void initGameData(GameActivity gameActivity) {
		this.gamePrefs = gameActivity.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE);
		this.editor = gamePrefs.edit();
		// Seeds both toggles only when neither exists; if just one is stored, nothing is written
		// here, and the getters still default to true.
		if(!this.gamePrefs.contains("sound") && !this.gamePrefs.contains("vibration")){
			this.editor.putBoolean("sound", true);
			this.editor.putBoolean("vibration", true);
			this.editor.commit();
		}
		// Seeds the scores with 0 so they exist from the first run on.
		if(!this.gamePrefs.contains("high_score")){
			this.editor.putLong("high_score", 0);
			this.editor.commit();
		}
		if(!this.gamePrefs.contains("last_score")){
			this.editor.putLong("last_score", 0);
			this.editor.commit();
		}
	}
}
