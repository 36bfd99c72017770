// Stand-in for AndEngine GLES2, which no registry serves (see README): a change over time applied to an item.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);
	public boolean isFinished();
	public void reset();
}
