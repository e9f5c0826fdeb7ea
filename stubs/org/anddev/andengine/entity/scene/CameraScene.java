// Stand-in for AndEngine GLES1: scene bound to the camera (plain scene here).
package org.anddev.andengine.entity.scene;

public class CameraScene extends Scene {
}
