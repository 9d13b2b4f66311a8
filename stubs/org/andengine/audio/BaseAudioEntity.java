// Stand-in for AndEngine (no registry reached here serves it): a sound or music track that keeps
// its state; no audio is decoded or played.
package org.andengine.audio;

public abstract class BaseAudioEntity {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() { this.mPlaying = true; }

	public void pause() { this.mPlaying = false; }

	public void resume() { this.mPlaying = true; }

	public void stop() { this.mPlaying = false; }

	public boolean isPlaying() { return this.mPlaying; }

	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }

	public void setVolume(final float pVolume) { this.mVolume = pVolume; }

	public void release() {
		this.mPlaying = false;
	}
}
