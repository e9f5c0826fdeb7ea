// Stand-in for AndEngine GLES1: fill-the-view policy (no effect without a renderer).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
