// Stand-in for AndEngine GLES2, which no registry serves (see README): what entities, modifiers and listeners share.
package org.andengine.entity;

/**
 * Only these members are declared; AndEngine's IEntity declares many more, such as attachChild.
 */
public interface IEntity {
	public float getX();
	public float getY();
	public void setX(float pX);
	public void setY(float pY);
	public void setPosition(float pX, float pY);
	public float getAlpha();
	public void setAlpha(float pAlpha);
	public float getRotation();
	public void setRotation(float pRotation);
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
	public float getScaleX();
	public float getScaleY();
	public void setScale(float pScaleX, float pScaleY);
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY);
	public IEntity getParent();
	public void setParent(IEntity pParent);
	public boolean detachSelf();
	public boolean detachChild(IEntity pEntity);
	public void onAttached();
	public void onDetached();
	public int getZIndex();
	public void onUpdate(float pSecondsElapsed);
}
