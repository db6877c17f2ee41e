/*
 * Wraps a Spine skeleton as a scene2d actor and renders it with a SkeletonRenderer. The full
 * constructor works on its own copy of the given skeleton, collects the animation and skin names,
 * and builds a fresh AnimationStateData and AnimationState. Each draw advances the animation by
 * the frame delta time and applies it to the skeleton. It then runs update(), which writes the
 * actor's scale, flip, rotation and position onto the root bone and the skeleton origin, and
 * finally computes world transforms and renders. The setAnimation and addAnimation overloads all
 * end in the AnimationState and can attach a per-entry listener that runs a callback on completion
 * or on a named event.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.AnimationStateData;

/**
 * Spine Actor
 */
public class SpineActor extends Actor {
	/**
	 * The batch blend functions are captured at the start of draw and restored after the renderer,
	 * so a blend change made while rendering slots does not carry over to later batch users.
	 */
	protected int blendDstFunc;
	protected int blendSrcFunc;

	/**
	 * Flip is applied as a negated root bone scale inside update(), so a setFlip call only shows
	 * from the next draw.
	 */
	protected boolean flipX, flipY;

	protected AnimationState animationState;
	protected AnimationStateData animationStateData;
	protected Array<String> animationNames;
	protected Array<Animation> animations;
	protected Skeleton skeleton;
	protected SkeletonData skeletonData;
	protected Bone rootBone;
	protected String spineName;

	/**
	 * Multiplied into the root bone scale on every update, together with the actor's own scale;
	 * the default of 1 leaves the actor scale unchanged.
	 */
	protected float skeletonJsonScale=1;
	
	protected Array<Skin> skins;
	
	protected Array<String> skinNames;
	
	protected SkeletonRenderer skeletonRenderer;
	
	// While true, draw() does nothing
	protected boolean reloading;
	
	/**
	 * 在方法{@link #update()}中执行
	 */
	protected Runnable updateRunnable;
	
	/**
	 * Leaves skeleton, rootBone, animationState and skeletonRenderer null, so they must be
	 * supplied through the setters before draw or any animation method is called.
	 */
	public SpineActor(){
		
	}

	public SpineActor(String spineName, Skeleton skeleton,float skeletonJsonScale,SkeletonRenderer skeletonRenderer) {
		this.spineName=spineName;
		this.skeletonJsonScale=skeletonJsonScale;
		this.skeletonRenderer=skeletonRenderer;
		// Spine's copy constructor gives this actor an independent pose, so several actors can be
		// built from one source skeleton without sharing bone state.
		this.skeleton = new Skeleton(skeleton);
		this.rootBone = this.skeleton.getRootBone();

		animationNames = new Array<String>();
		this.skeletonData = this.skeleton.getData();
		animations = this.skeletonData.getAnimations();
		for (Animation animation : animations)
			animationNames.add(animation.getName());

		// A fresh AnimationStateData has no mixes defined, so transitions are instant until
		// setDefaultMix or setMix is called.
		this.animationStateData = new AnimationStateData(skeletonData);
		this.animationState = new AnimationState(this.animationStateData);
		
		this.skins=this.skeletonData.getSkins();
		this.skinNames=new Array<String>();
		for(Skin skin:skins){
			this.skinNames.add(skin.getName());
		}
	}
	
	/**
	 * Unlike the full constructor, this one builds no skeleton, animation state or name lists.
	 */
	public SpineActor(String spineName,float skeletonJsonScale,SkeletonRenderer skeletonRenderer) {
		this.spineName=spineName;
		this.skeletonJsonScale=skeletonJsonScale;
		this.skeletonRenderer=skeletonRenderer;
	}
	/**
	 * Registers on the whole AnimationState, so the listener hears events from every track, unlike
	 * the per-entry listeners set by the animation overloads.
	 */
	public void addListener(AnimationStateListener listener) {
		this.animationState.addListener(listener);
	}

	// ---------------------------------------------------------------------- AnimationState
	
	public void removeListener(AnimationStateListener listener){
		this.animationState.removeListener(listener);
	}

	public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
		return addAnimation(trackIndex, animationName, loop, delay,null);
	}
	
	/**
	 * Queues the animation after whatever is already on the track, starting after the given delay.
	 */
	public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay,final Runnable finishCallback) {
		TrackEntry result=this.animationState.addAnimation(trackIndex, animationName, loop, delay);
		// Looping entries get no callback, because they never end. setListener replaces any
		// earlier listener on this entry.
		if(!loop && finishCallback!=null){
			result.setListener(new AnimationState.AnimationStateAdapter(){
				@Override
				public void complete(TrackEntry entry) {
					finishCallback.run();
				}
			});
		}
		return result;
	}

	/**
	 * Variant that runs the callback when a Spine event with the given name fires on this entry,
	 * rather than on completion.
	 */
	public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay, final String eventName,final Runnable aniCompleteCallback) {
		TrackEntry result=this.animationState.addAnimation(trackIndex, animationName, loop, delay);
		if(!loop && eventName!=null && aniCompleteCallback!=null){
			AnimationStateListener listener=new AnimationState.AnimationStateAdapter(){
				@Override
				public void event(TrackEntry entry, Event event) {
					// Exact, case-sensitive match on the event's data name. The callback runs each
					// time such an event fires on the entry.
					if(event.getData().getName().equals(eventName)){
						aniCompleteCallback.run();
					}
				}
			};
			result.setListener(listener);
		}
		return result;
	}

	public void clearTracks() {
		this.animationState.clearTracks();
	}

	// ---------------------------------------------------------------------- Drawable
	public void draw(Batch batch, float parentAlpha) {
		if(reloading)return;
		this.blendSrcFunc = batch.getBlendSrcFunc();
		this.blendDstFunc = batch.getBlendDstFunc();

		Skeleton skeleton = this.skeleton;
		// Copies the actor's color (tint and alpha) into the skeleton on every frame before
		// drawing.
		skeleton.setColor(this.getColor());
		
		float alpha = skeleton.getColor().a;
		// The skeleton is drawn at actor alpha times parent alpha. For example, 0.8 and 0.5 give
		// 0.4, and the line after drawing puts 0.8 back.
		skeleton.getColor().a *= parentAlpha;

		// Animation time advances here in draw rather than in act, so it moves only on frames
		// where the actor is drawn.
		this.animationState.update(Gdx.graphics.getDeltaTime());
		this.animationState.apply(this.skeleton);
		// update() must come after apply so its root bone values override the animation's, and
		// before updateWorldTransform so the new values reach the rendered bones.
		update();
		updateWorldTransform();

		this.skeletonRenderer.draw(batch, this.skeleton);

		skeleton.getColor().a = alpha;
		batch.setBlendFunction(this.blendSrcFunc, this.blendDstFunc);
	}

	// ---------------------------------------------------------------------- Général
	
	public Array<String> getAnimationNames() {
		return animationNames;
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	public AnimationStateData getAnimationStateData() {
		return animationStateData;
	}

	public Array<Animation> getAnimations() {
		return animations;
	}
	
	/**
	 * Reports track 0 only.
	 */
	public String getCurrAnimationName(){
		return getCurrAnimationName(0);
	}

	public boolean getFlipX() {
		return flipX;
	}

	public boolean getFlipY() {
		return flipY;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}
	
	public float getSkeletonJsonScale() {
		return skeletonJsonScale;
	}
	
	public SkeletonRenderer getSkeletonRenderer() {
		return skeletonRenderer;
	}
	
	public Skin getSkin() {
		return this.skeleton.getSkin();
	}
	
	/**
	 * Returns null when the skeleton has no skin set.
	 */
	public String getSkinName() {
		Skin skin=getSkin();
		return skin!=null?skin.getName():null;
	}

	public Array<String> getSkinNames() {
		return skinNames;
	}
	
	public String getSpineName() {
		return spineName;
	}

	/**
	 * Returns every bone and slot to the setup pose, clearing values keyed by a previous
	 * animation.
	 */
	public void reset() {
		this.skeleton.setToSetupPose();
	}

	public TrackEntry setAnimation(String animationName, boolean loop) {
		return setAnimation(0, animationName, loop);
	}
	
	public TrackEntry setAnimation(String animationName, boolean loop, Runnable finishCallback) {
		return setAnimation(0, animationName, loop, finishCallback);
	}
	
	public TrackEntry setAnimation(String animationName, boolean loop,boolean resetSkeleton) {
		TrackEntry trackEntry=null;
		// Sets track 0 only when resetSkeleton is true and the name differs from track 0's current
		// animation. Otherwise it returns null and leaves the track unchanged.
		if(resetSkeleton && !animationName.equals(getCurrAnimationName())){
			trackEntry=setAnimation(0, animationName, loop);
		}
		return trackEntry;
	}

	/**
	 * Overloads without a reset flag reset the skeleton before setting.
	 */
	public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop) {
		return setAnimation(trackIndex, animationName, loop, true,null);
	}
	
	public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop,Runnable finishCallback) {
		return setAnimation(trackIndex, animationName, loop, true,finishCallback);
	}
	
	public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop,boolean reset) {
		return setAnimation(trackIndex, animationName, loop, reset,null);
	}

	/**
	 * Replaces the track's current entry. The optional reset first restores the setup pose, so
	 * bones the new animation does not key keep no pose from the old one.
	 */
	public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop,boolean resetSkeleton,final Runnable finishCallback) {
		if(resetSkeleton){
			reset();
		}
		TrackEntry result=this.animationState.setAnimation(trackIndex, animationName, loop);
		if(!loop && finishCallback!=null){
			result.setListener(new AnimationState.AnimationStateAdapter(){
				@Override
				public void complete(TrackEntry entry) {
					finishCallback.run();
				}
			});
		}
		return result;
	}
	
	/**
	 * Same as above, but the callback fires on a matching named event instead of on completion.
	 */
	public TrackEntry setAnimation(int trackIndex, String animationName, boolean loop,boolean resetSkeleton, final String eventName,final Runnable aniCompleteCallback) {
		if(resetSkeleton){
			reset();
		}
		TrackEntry result=this.animationState.setAnimation(trackIndex, animationName, loop);
		if(!loop && eventName!=null && aniCompleteCallback!=null){
			AnimationStateListener listener=new AnimationState.AnimationStateAdapter(){
				@Override
				public void event(TrackEntry entry, Event event) {
					if(event.getData().getName().equals(eventName)){
						aniCompleteCallback.run();
					}
				}
			};
			result.setListener(listener);
		}
		return result;
	}

	public void setAnimationState(AnimationState animationState) {
		this.animationState = animationState;
	}

	public void setAnimationStateData(AnimationStateData animationStateData) {
		this.animationStateData = animationStateData;
	}

	/**
	 * Used for any pair of animations that has no explicit mix set through setMix.
	 */
	public void setDefaultMix(float defaultMix) {
		this.animationStateData.setDefaultMix(defaultMix);
	}
	
	public void setFlip(boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	public void setMix(String fromAnimation, String toAnimation, float duration) {
		this.animationStateData.setMix(fromAnimation, toAnimation, duration);
	}

	public void setSkeleton(Skeleton skeleton) {
		this.skeleton = skeleton;
		// Only rootBone is refreshed alongside the skeleton, since update() writes to it.
		// skeletonData and the animation and skin name lists keep their earlier values.
		this.rootBone = skeleton != null ? skeleton.getRootBone() : null;
	}

	public void setSkeletonData(SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
	}

	public void setSkeletonJsonScale(float skeletonJsonScale) {
		this.skeletonJsonScale = skeletonJsonScale;
	}

	public void setSkeletonRenderer(SkeletonRenderer skeletonRenderer) {
		this.skeletonRenderer = skeletonRenderer;
	}
	
	public void setSkin(String name) {
		// A null or empty name leaves the skin unchanged. A successful switch is followed by a
		// reset to the setup pose.
		if(name!=null && !"".equals(name)){
			this.skeleton.setSkin(name);
			this.reset();
		}
	}

	public void setSkinNames(Array<String> skinNames) {
		this.skinNames = skinNames;
	}

	public void setUpdateRunnable(Runnable updateRunnable) {
		this.updateRunnable = updateRunnable;
	}

	public void update() {
		// For example, skeletonJsonScale 0.5, actor scaleX 2 and flipX true give a root scaleX of
		// 0.5*2*-1 = -1.
		this.rootBone.setScaleX((this.skeletonJsonScale*this.getScaleX()) * (flipX ? -1 : 1));
		this.rootBone.setScaleY((this.skeletonJsonScale*this.getScaleY()) * (flipY ? -1 : 1));
		this.rootBone.setRotation(this.getRotation());
		// The skeleton origin sits at the horizontal centre of the actor's bottom edge. For
		// example, x 100 and width 40 give skeleton x 120.
		this.skeleton.setX(this.getX()+this.getWidth()/2);
		this.skeleton.setY(this.getY());
		// The hook runs after the root bone writes and before the world transform, so bone changes
		// made here are rendered in the same frame.
		if(this.updateRunnable!=null){
			this.updateRunnable.run();
		}
	}

	public void updateWorldTransform() {
		this.skeleton.updateWorldTransform();
	}

	public String getCurrAnimationName(int trackIndex) {
		AnimationState animationState=getAnimationState();
		
		Array<TrackEntry> tracks=animationState.getTracks();
		// Negative indices throw. An index past the last track, or a track with no entry, returns
		// null.
		if (trackIndex < 0) throw new IllegalArgumentException("trackIndex must be >= 0.");
		TrackEntry current = trackIndex >= tracks.size ? null : tracks.get(trackIndex);
		return (current != null && current.getAnimation() != null) ? current.getAnimation().getName() : null;
	}

}
