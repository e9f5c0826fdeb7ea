// Stand-in for AndEngine GLES1: plain rectangle shape (container for positioned children).
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Rectangle extends Shape {
	public Rectangle(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
}
