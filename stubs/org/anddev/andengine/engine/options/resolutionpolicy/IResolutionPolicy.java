// Stand-in for AndEngine GLES1: marker for resolution policies.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
