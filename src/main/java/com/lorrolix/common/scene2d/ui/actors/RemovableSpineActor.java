/*
 * Starts the named animation and, when SpineActor invokes the given callback, runs the optional
 * listener and then removes the actor from its parent.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.google.common.collect.AppUtils;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

public class RemovableSpineActor extends SpineActor{

	public RemovableSpineActor(String name, Skeleton ep, float scaleFactor, SkeletonRenderer labelSpec, String skinName, String animationName, Runnable listener) {
		super(name, ep, scaleFactor, labelSpec);
		// The skin is set only when AppUtils.isNotEmpty accepts skinName.
		if(AppUtils.isNotEmpty(skinName)){
			setSkin(skinName);
		}
		setAnimation(animationName, false, new Runnable() {
			@Override
			public void run() {
				if(listener != null){
					listener.run();
				}
				// The listener runs before remove(), so it can still reach the actor's parent.
				remove();
			}
		});
	}

}
