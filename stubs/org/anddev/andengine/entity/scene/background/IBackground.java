// Stand-in for AndEngine GLES1: marker for scene backgrounds.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
}
