/*
 * Plays a frame-by-frame animation as a scene2d actor, sized to its first frame. Each draw calls
 * getCurrentFrame, which adds the frame's delta time to stateTime and picks the key frame for that
 * time. For a non-looping animation it also runs the callback registered for the current frame
 * index once. Once the animation ends it runs the finished callback once, removes the actor from
 * its parent and returns null so nothing is drawn. Flipping replaces the animation with copied
 * frames flipped only on the axes that changed.
 */
package com.lorrolix.common.scene2d.ui.animation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.IntMap;

/**
 * 实现逐帧动画效果的类。
 */
public class AnimationActor extends Actor {
    // 帧图片
    protected Animation<TextureRegion> animation;
    // 动画已播放的时间
    protected float stateTime;
    // 是否循环显示动画
    protected boolean loop;

    // X方向是否翻转
    protected boolean flipX;
    // Y方向是否翻转
    protected boolean flipY;

    // 帧回调（key：帧索引）
    protected IntMap<Callback> frameCallbacks;
    // 结束回调
    protected Callback finishedCallback;

    public AnimationActor(Animation animation) {
        this(animation, false);
    }

    /**
     * The size comes from the frame at time 0. Later frames of another size are drawn stretched to
     * it, because draw uses the actor's width and height.
     */
    public AnimationActor(Animation<TextureRegion> animation, boolean loop) {
        this.stateTime = 0f;
        this.animation = animation;
        this.loop = loop;
        TextureRegion frame = animation.getKeyFrame(0f);
        setSize(frame.getRegionWidth(), frame.getRegionHeight());
    }

    public AnimationActor(TextureRegion[] frames, float frameDuration) {
        this(frames, frameDuration, false);
    }

    public AnimationActor(TextureRegion[] frames, float frameDuration, boolean loop) {
        this.stateTime = 0f;
        this.animation = new Animation<>(frameDuration, frames);
        this.loop = loop;
        // frames must hold at least one region, or indexing frames[0] throws.
        setSize(frames[0].getRegionWidth(), frames[0].getRegionHeight());
    }

    /**
     * 用于翻转的动画
     */
    private Animation<TextureRegion> newFlipAnimation(Animation<TextureRegion> animation, boolean flipX, boolean flipY) {
        if (flipX || flipY) {
            TextureRegion[] sourceFrames = animation.getKeyFrames();
            TextureRegion[] newFrames = new TextureRegion[sourceFrames.length];
            for (int i = 0; i < sourceFrames.length; i++) {
                // Each region is copied before flipping, so the source animation's frames are not
                // flipped.
                TextureRegion frame = new TextureRegion(sourceFrames[i]);
                frame.flip(flipX, flipY);
                newFrames[i] = frame;
            }
            // The rebuilt animation keeps the frame duration but gets libGDX's default play mode,
            // NORMAL.
            animation = new Animation<>(animation.getFrameDuration(), newFrames);
        }

        return animation;
    }

    /**
     * 添加帧回调
     */
    public void addFrameCallback(int frameIndex, Runnable callback) {
        if (frameCallbacks == null) {
            frameCallbacks = new IntMap<>();
        }

        // Only one callback is kept per frame index. Adding another replaces it and starts with a
        // fresh called flag.
        frameCallbacks.put(frameIndex, new Callback(callback));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor's alpha is multiplied by the parent's so fading a parent group fades this
        // actor too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

        // Fetching the frame also advances the animation, so time moves only while the actor is
        // drawn.
        TextureRegion frame = getCurrentFrame();
        if (frame != null) {
            batch.draw(frame,// frame
                    getX(), getY(),// x, y
                    getOriginX(), getOriginY(), // originX, originY
                    getWidth(), getHeight(),// width, height
                    getScaleX(), getScaleY(),// scaleX, scaleY
                    getRotation());// rotation
        }

        super.draw(batch, parentAlpha);
    }

    public Animation getAnimation() {
        return this.animation;
    }

    public float getAnimationDuration() {
        return animation.getAnimationDuration();
    }

    public TextureRegion[] getAnimationFrames() {
        return animation.getKeyFrames();
    }

    public TextureRegion getCurrentFrame() {
        stateTime += Gdx.graphics.getDeltaTime();
        TextureRegion frame = animation.getKeyFrame(stateTime, loop);
        // Frame and finish callbacks run only when not looping. For example, with 4 frames of 0.1
        // s, stateTime 0.25 gives frame index (int)(0.25 / 0.1) = 2. The animation counts as
        // finished once the frame number passes 3, at 0.4 s. A frame index skipped by one large
        // delta never fires its callback.
        if (!loop) {
            if (frameCallbacks != null) {
                int frameIndex = animation.getKeyFrameIndex(stateTime);
                Callback callback = frameCallbacks.get(frameIndex);
                if (callback != null && !callback.called) {
                    callback.runnable.run();
                    callback.called = true;
                }
            }

            // 判断是否已经结束
            if (animation.isAnimationFinished(stateTime)) {
                if (finishedCallback != null && !finishedCallback.called) {
                    finishedCallback.runnable.run();
                    finishedCallback.called = true;
                }

                // 动画结束后，清除
                remove();
                // A null frame makes draw skip the batch call.
                frame = null;
            }
        }

        return frame;
    }

    public float getFrameDuration() {
        return animation.getFrameDuration();
    }

    public boolean isFlipX() {
        return flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    /**
     * 设置结束回调
     */
    public void setFinishedCallback(Runnable finishedCallback) {
        // A new wrapper resets the called flag, so a replacement callback can fire even if the
        // previous one already did.
        this.finishedCallback = new Callback(finishedCallback);
    }

    /**
     * 设置翻转
     *
     * @param flipX X方向是否翻转
     * @param flipY Y方向是否翻转
     */
    public void setFlip(boolean flipX, boolean flipY) {
        if (flipX != this.flipX || flipY != this.flipY) {
            boolean changedX = flipX != this.flipX;
            boolean changedY = flipY != this.flipY;
            this.flipX = flipX;
            this.flipY = flipY;
            // Only the changed axes are flipped on the current frames. For example, going from
            // (true, false) to (true, true) flips only Y on frames already flipped in X.
            animation = newFlipAnimation(animation, changedX, changedY);
        }
    }

    /**
     * This pairs a runnable with a flag that limits it to one run.
     */
    public class Callback {
        public Runnable runnable;
        public boolean called;

        public Callback(Runnable runnable) {
            this.runnable = runnable;
            this.called = false;
        }
    }
}
