// Stand-in for AndEngine (no registry reached here serves it): the camera is stretched over the whole view.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
