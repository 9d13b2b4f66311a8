// Stand-in for AndEngine (no registry reached here serves it): called with the seconds of each tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
