// Stand-in for AndEngine (no registry reached here serves it): a music track's state.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
