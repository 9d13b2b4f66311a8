// Stand-in for AndEngine (no registry reached here serves it): position, size, scale, rotation,
// children, entity modifiers and update handlers, updated each engine tick. Coordinates convert
// through position and scale (about the centre); rotation and skew are only kept.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Entity implements IEntity {

	/** Null until the first child is attached. */
	protected List<IEntity> mChildren;
	private IEntity mParent;
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mSkew;
	private float mAlpha = 1;
	private Color mColor = Color.WHITE;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;
	private int mZIndex;
	private Object mUserData;

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public void setX(final float pX) { this.mX = pX; }

	public void setY(final float pY) { this.mY = pY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() { return this.mWidth; }

	public float getHeight() { return this.mHeight; }

	public float getRotation() { return this.mRotation; }

	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public void setSkew(final float pSkew) { this.mSkew = pSkew; }

	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }

	public Color getColor() { return this.mColor; }

	public void setColor(final Color pColor) { this.mColor = pColor; }

	public boolean isVisible() { return this.mVisible; }

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	public int getZIndex() { return this.mZIndex; }

	public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }

	public Object getUserData() { return this.mUserData; }

	public void setUserData(final Object pUserData) { this.mUserData = pUserData; }

	public IEntity getParent() { return this.mParent; }

	public void setParent(final IEntity pParent) { this.mParent = pParent; }

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }

	public boolean isDisposed() { return this.mDisposed; }

	public void dispose() { this.mDisposed = true; }

	// ===========================================================
	// Children
	// ===========================================================

	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		if (this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (this.mChildren == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	/** Goes through the parent's detachChild, so an override there runs. */
	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		if (this.mChildren != null) {
			for (final IEntity child : this.mChildren) {
				child.setParent(null);
			}
			this.mChildren.clear();
		}
	}

	public int getChildCount() {
		return this.mChildren == null ? 0 : this.mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void sortChildren() {
		if (this.mChildren != null) {
			Collections.sort(this.mChildren, new Comparator<IEntity>() {
				@Override
				public int compare(final IEntity pA, final IEntity pB) {
					return Integer.compare(pA.getZIndex(), pB.getZIndex());
				}
			});
		}
	}

	// ===========================================================
	// Modifiers and update handlers
	// ===========================================================

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; each over a copy, as callbacks change them. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
		}
		for (int i = this.mEntityModifiers.size() - 1; i >= 0; i--) {
			if (this.mEntityModifiers.get(i).isFinished()) {
				this.mEntityModifiers.remove(i);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mChildren != null) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * Draws nothing, unlike AndEngine, which applies the entity's transform and draws it and its
	 * children.
	 */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.mWidth / 2, this.mHeight / 2);
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = this.mX + this.mWidth / 2 + (pX - this.mWidth / 2) * this.mScaleX;
		final float y = this.mY + this.mHeight / 2 + (pY - this.mHeight / 2) * this.mScaleY;
		return this.mParent == null ? new float[] { x, y } : this.mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = this.mParent == null ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		return new float[] { this.mWidth / 2 + (parent[0] - this.mX - this.mWidth / 2) / this.mScaleX, this.mHeight / 2 + (parent[1] - this.mY - this.mHeight / 2) / this.mScaleY };
	}

	/** The scaled bounding box in scene coordinates: left, top, right, bottom. */
	protected float[] getSceneBounds() {
		final float[] a = this.convertLocalToSceneCoordinates(0, 0);
		final float[] b = this.convertLocalToSceneCoordinates(this.mWidth, this.mHeight);
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}
}
