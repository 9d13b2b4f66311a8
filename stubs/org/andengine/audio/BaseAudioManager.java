// Stand-in for AndEngine (no registry reached here serves it): the tracks of one kind and their
// master volume.
package org.andengine.audio;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAudioManager<T extends BaseAudioEntity> {

	private final List<T> mAudioEntities = new ArrayList<T>();
	private float mMasterVolume = 1;

	public void add(final T pAudioEntity) { this.mAudioEntities.add(pAudioEntity); }

	public boolean remove(final T pAudioEntity) { return this.mAudioEntities.remove(pAudioEntity); }

	public float getMasterVolume() { return this.mMasterVolume; }

	public void setMasterVolume(final float pMasterVolume) { this.mMasterVolume = pMasterVolume; }
}
