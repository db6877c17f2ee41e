/*
 * Wraps a Spine skeleton with its own AnimationState and draws it on demand. The constructor reads
 * the skeleton's data once, copying the animation and skin names into lists and building the state
 * data and animation state from it. Each draw advances the state by the frame's delta time and
 * applies it to the skeleton. It then writes position, tint and a flip-aware scale and rotation
 * onto the cached root bone, updates world transforms and passes the skeleton to the renderer.
 * setAnimation returns the skeleton to its setup pose unless told not to, and setSkin always does
 * so after switching.
 */
package com.lorrolix.common.scene2d.ui.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Bone;

import skeletal.AnimationStateDataSpec;
import skeletal.ElementPlacement;
import skeletal.BoardActor;
import skeletal.FreeFontLabelSpec;
import skeletal.GroupSpec;

public class SpineAnimation {
    String spineName;
    ElementPlacement skeleton;
    /**
     * Multiplied into the root bone's scale on every draw, so it acts as a base size factor on top
     * of the caller's scale.
     */
    float skeletonJsonScale;
    FreeFontLabelSpec skeletonRenderer;
    Bone rootBone;
    Array<String> animationNames;
    BoardActor skeletonData;
    Array<com.esotericsoftware.spine.Animation> animations;
    AnimationStateDataSpec animationStateData;
    /**
     * Built from animationStateData in the constructor. setAnimationState swaps it out, and
     * listeners added earlier stay on the old state.
     */
    com.esotericsoftware.spine.AnimationState animationState;
    Array<GroupSpec> skins;
    Array<String> skinNames;

    boolean flipX;
    boolean flipY;

    /**
     * These hold the batch's blend function from the start of the current draw so the batch leaves
     * draw with the same blend function it came in with.
     */
    int blendSrcFunc;
    int blendDstFunc;

    public SpineAnimation(String spineName, ElementPlacement skeleton, float skeletonJsonScale, FreeFontLabelSpec skeletonRenderer){
        this.spineName=spineName;
        this.skeleton=skeleton;
        this.skeletonJsonScale=skeletonJsonScale;
        this.skeletonRenderer=skeletonRenderer;
        // Cached here. draw scales and rotates this bone, and setSkeleton replaces
        // it.
        this.rootBone=skeleton.getRootBone();
        this.animationNames = new Array<>();


        this.skeletonData = skeleton.data;
        this.animations = skeletonData.animations;
        // The names follow the order of the data's animation array and are collected only here, so
        // later data changes do not refresh them.
        for (com.esotericsoftware.spine.Animation animation : animations) {
            this.animationNames.add(animation.name);
        }
        // Mix settings from setMix and setDefaultMix go to this object, which the animation state
        // was built from.
        this.animationStateData = new AnimationStateDataSpec(skeletonData);
        this.animationState = new com.esotericsoftware.spine.AnimationState(animationStateData);

        // skins is the data's own array, while skinNames is a separate list filled once below.
        this.skins = skeletonData.skins;
        this.skinNames = new Array<>();
        for (GroupSpec skin : skins) {
            skinNames.add(skin.name);
        }

    }

    /** Queues an animation on a track.
     @param loop If true, the animation will repeat.
     @param delay Seconds to wait before the animation starts. */
    public com.esotericsoftware.spine.AnimationState.TrackEntry addAnimation (int trackIndex, String animationName, boolean loop, float delay) {
        // Unlike setAnimation, queuing never resets the skeleton to its setup pose.
        return animationState.addAnimation(trackIndex, animationName, loop, delay);
    }

    public void addListener (com.esotericsoftware.spine.AnimationState.AnimationStateListener listener) {
        // A null listener is rejected here, so the listener list never holds null.
        if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
        animationState.listeners.add(listener);
    }

    /** @see #draw(Batch, float, float, float, float, float, Color) */
    public void draw (Batch batch, float x, float y) {
        draw(batch, x, y, 1, 1, 0, Color.WHITE);
    }

    public Array<String> getAnimationNames() {
        return animationNames;
    }

    public com.esotericsoftware.spine.AnimationState getAnimationState() {
        return animationState;
    }

    public AnimationStateDataSpec getAnimationStateData() {
        return animationStateData;
    }

    public Array<com.esotericsoftware.spine.Animation> getAnimations() {
        return animations;
    }

    /**
     * 当前播放的动画名
     */
    public String getCurrAnimationName(){
        Array<com.esotericsoftware.spine.AnimationState.TrackEntry> tracks = getAnimationState().tracks;
        // Only track 0 is read. An empty track array, an empty slot or an entry without an
        // animation all give null.
        com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry = tracks.size <= 0 ? null : tracks.get(0);
        if (trackEntry != null && trackEntry.animation!=null){
            return trackEntry.animation.name;
        }
        return null;
    }

    public boolean getFlipX () {
        return flipX;
    }

    public boolean getFlipY () {
        return flipY;
    }

    public ElementPlacement getSkeleton() {
        return skeleton;
    }

    public BoardActor getSkeletonData() {
        return skeletonData;
    }

    public float getSkeletonJsonScale() {
        return skeletonJsonScale;
    }

    public FreeFontLabelSpec getSkeletonRenderer() {
        return skeletonRenderer;
    }

    public GroupSpec getSkin () {
        return skeleton.skin;
    }

    public String getSkinName(){
        GroupSpec skin = getSkin();
        // A skeleton with no skin set gives null rather than a name.
        return skin==null?null:skin.name;
    }

    public Array<String> getSkinNames() {
        return skinNames;
    }

    public String getSpineName() {
        return spineName;
    }

    public void removeListener (com.esotericsoftware.spine.AnimationState.AnimationStateListener listener) {
        // Removal matches by identity, not equals, and does nothing if the listener was never
        // added.
        animationState.listeners.removeValue(listener, true);

    }

    /** Resets all bones and slots in the skeleton to the setup pose values. */
    public void reset () {
        skeleton.setToSetupPose();
    }

    /** @see #setAnimation(int, String, boolean) */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation (String animationName, boolean loop) {
        // This always uses track 0 and, through the three-argument overload, resets to the setup
        // pose first.
        return setAnimation(0, animationName, loop);
    }

    public void setAnimationState(com.esotericsoftware.spine.AnimationState animationState) {
        this.animationState = animationState;
    }

    public void setAnimationStateData(AnimationStateDataSpec animationStateData) {
        this.animationStateData = animationStateData;
    }

    public void setDefaultMix (float defaultMix) {
        animationStateData.defaultMix = defaultMix;
    }

    public void setFlip (boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    /**
     * 混合动画
     */
    public void setMix (String fromName, String toName, float duration) {
        animationStateData.setMix(fromName, toName, duration);
    }

    public void setSkeleton(ElementPlacement skeleton) {
        this.skeleton = skeleton;
        // rootBone is kept in step with the skeleton so draw poses the new skeleton's root. A null
        // skeleton leaves rootBone null, so draw needs a skeleton set before it runs.
        this.rootBone = skeleton == null ? null : skeleton.getRootBone();
    }

    public void setSkeletonData(BoardActor skeletonData) {
        // Only the reference changes; animations, names, skins and state data keep what the
        // constructor built.
        this.skeletonData = skeletonData;
    }

    public void setSkeletonJsonScale(float skeletonJsonScale) {
        this.skeletonJsonScale = skeletonJsonScale;
    }

    public void setSkeletonRenderer(FreeFontLabelSpec skeletonRenderer) {
        this.skeletonRenderer = skeletonRenderer;
    }

    public void setSkin (String skinName) {
        // A null or empty name leaves the current skin and pose untouched.
        if(skinName == null || "".equals(skinName)){
            return;
        }
        skeleton.setSkin(skinName);
        // The reset restores the setup pose after the skin change.
        this.reset();
    }

    public void setSkinNames(Array<String> skinNames) {
        this.skinNames = skinNames;
    }

    public void updateWorldTransform() {
        skeleton.updateWorldTransform();
    }

    /** Draws the skeleton for the current animation state.
     @param x The x position of the skeleton.
     @param y The y position of the skeleton.
     @param rotation Rotation to apply to the skeleton's root bone. */
    public void draw (Batch batch, float x, float y, float scaleX, float scaleY, float rotation, Color color) {
        blendSrcFunc = batch.getBlendSrcFunc();
        blendDstFunc = batch.getBlendDstFunc();

        // Time advances once per draw call, so drawing this instance twice in one frame plays it
        // at double speed.
        animationState.update(Gdx.graphics.getDeltaTime());
        animationState.apply(skeleton);

        // A null color keeps the previous tint. The short draw overload passes white, which
        // replaces any earlier tint.
        if(color!=null){
            skeleton.color.set(color);
        }
        // For example, a json scale of 0.5, a caller scale of 2 and flipX true give 0.5 * 2 * -1 =
        // -1.0. The rotation below replaces the bone's value rather than adding to it.
        rootBone.scaleX = skeletonJsonScale * scaleX * (flipX ? -1 : 1);
        rootBone.scaleY = skeletonJsonScale * scaleY * (flipY ? -1 : 1);
        rootBone.rotation = rotation;
        skeleton.x = x;
        skeleton.y = y;

        // World transforms must be recomputed after the root bone and position change and before
        // rendering, or the renderer would use the previous transforms.
        updateWorldTransform();
        // The batch passed to draw must be a PolygonSpriteBatch, or this cast throws
        // ClassCastException.
        skeletonRenderer.draw((PolygonSpriteBatch)batch, skeleton);

        batch.setBlendFunction(blendSrcFunc, blendDstFunc);
    }

    /** Sets the current animation for a track.
     @param trackIndex
     The track number.
     @param animationName
     The name of the animation.
     @param loop
     If true, the animation will repeat.
     @return A track entry to allow further customization of animation playback. */
    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation (int trackIndex, String animationName, boolean loop) {
        return setAnimation(trackIndex,animationName, loop, true);
    }

    public com.esotericsoftware.spine.AnimationState.TrackEntry setAnimation (int trackIndex, String animationName, boolean loop, boolean reset) {
        // Passing false skips the reset, so bones keep whatever pose the last apply left.
        if(reset){
            reset();
        }
        return animationState.setAnimation(trackIndex,animationName, loop);
    }
}
