/*
 * Scene2d actor that spawns count items around position and, after startDelay, sends them one by
 * one to target. Each landing plays a coin sound, notifies the listener and removes that item. The
 * final landing removes the effect and runs onComplete. Set position, target and a parent before
 * calling start(), and keep the effect on a stage so that its delay runs.
 */
package app.ui.effect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

import app.media.ActorUtils;
import app.media.AudioManager;

public abstract class FlyEffect extends Actor {
    /**
     * Number of items to fly. With 0, nothing lands, so the effect is never removed and onComplete
     * never runs.
     */
    public final int count;
    public Vector2 position;
    public Vector2 target;
    public Runnable onComplete;
    public FlyListener listener;

    // 速度调制：moveDuration 越大 -> 单个球飞行越慢；stepDelay 越大 -> 发射间隔越长
    public float moveDuration = 0.6f;
    public float stepDelay = 0.2f;
    public float startDelay = 0.3f;

    // 随机散开范围（像素），可调大以增大散射，调小以更集中
    public float jitter = 10f;

    public interface FlyListener {
        void onFlyLanded(int index); // index: 0-based 飞行序号
    }

    public FlyEffect(int count) {
        this.count = count;
    }

    public abstract Actor createActor();

    /**
     * Moves the item so that its center ends on target, with exp5 easing; subclasses may override
     * this to change the motion.
     */
    public Action createMoveAction(Vector2 target, float moveDuration) {
        return Actions.moveToAligned(target.x, target.y, Align.center, moveDuration, Interpolation.exp5);
    }

    public final void start() {
        final ArrayList<Actor> flyingActors = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final Actor item = createActor();
            ActorUtils.prepare(item);
            // Each item starts at a uniformly random offset within ±jitter pixels of position on
            // both axes.
            float jx = MathUtils.random(-jitter, jitter);
            float jy = MathUtils.random(-jitter, jitter);
            item.setPosition(position.x + jx, position.y + jy, Align.center);
            getParent().addActor(item);
            flyingActors.add(item);
        }

        // 启动发射任务：按 stepDelay 延时逐个启动 MoveToAligned，结束时触发 listener 并移除 actor
        SequenceAction seq = Actions.sequence(Actions.delay(startDelay), Actions.run(new FlyLaunchTask(this, flyingActors)));
        // The launch runs as an action on the effect itself, so target, moveDuration and stepDelay
        // are read when it fires, not at this point.
        addAction(seq);
    }

    private final class FlyLaunchTask implements Runnable {
        private final FlyEffect effect;
        private final List flyingActors;

        public FlyLaunchTask(FlyEffect effect, ArrayList<Actor> flyingActors) {
            this.effect = effect;
            this.flyingActors = flyingActors;
        }

        @Override
        public final void run() {
            for (int i = 0; i < effect.count; i++) {
                final int index = i;
                // Walks the list backwards, so the last-created item gets index 0 and flies first.
                Actor item = (Actor) flyingActors.get(effect.count - 1 - i);
                Action move = effect.createMoveAction(effect.target, effect.moveDuration);
                // Example with count 3, stepDelay 0.2 and moveDuration 0.6: indices 0, 1 and 2
                // leave at 0, 0.2 and 0.4 s after launch and land at 0.6, 0.8 and 1.0 s.
                Action after = Actions.delay(i * effect.stepDelay);
                item.addAction(Actions.sequence(after, move, Actions.run(new FlyArrivalTask(this, index, item))));
            }
        }

        private final class FlyArrivalTask implements Runnable {
            private final FlyLaunchTask launchTask;
            private final int index;
            private final Actor actor;

            public FlyArrivalTask(FlyLaunchTask launchTask, int index, Actor actor) {
                this.launchTask = launchTask;
                this.index = index;
                this.actor = actor;
            }

            @Override
            public final void run() {
                AudioManager.playSound("common/sound.coin");

                FlyEffect effect = launchTask.effect;

                // 触发外部监听
                if (effect.listener != null) effect.listener.onFlyLanded(index);

                // 移除该 actor
                actor.remove();

                // 最后一个结束判断
                if (index == effect.count - 1) {
                    // Index count - 1 starts last, so with a positive stepDelay it lands last; the
                    // effect is removed before onComplete runs.
                    effect.remove();

                    if (effect.onComplete != null) effect.onComplete.run();
                }
            }
        }
    }
}
