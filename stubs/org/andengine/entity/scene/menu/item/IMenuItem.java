// Stand-in for AndEngine (no registry reached here serves it): an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends IEntity, ITouchArea {

	int getID();
}
