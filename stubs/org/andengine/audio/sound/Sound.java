// Stand-in for AndEngine (no registry reached here serves it): a sound's state.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
