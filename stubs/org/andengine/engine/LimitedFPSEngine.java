// Stand-in for AndEngine (no registry reached here serves it): an engine that ticks the given
// number of times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {

	private final int mFramesPerSecond;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mFramesPerSecond = pFramesPerSecond;
	}

	@Override
	protected long getTickMilliseconds() {
		return 1000 / this.mFramesPerSecond;
	}
}
