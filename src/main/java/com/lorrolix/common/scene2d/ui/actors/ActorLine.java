/*
 * Draws a straight line between two stage-space points by pausing the scene2d batch and rendering
 * with a private ShapeRenderer, scaling the points by the screen-to-stage size ratio. The renderer
 * is released when the actor leaves a stage and rebuilt on the next draw. The scale factors are
 * fixed the first time draw runs on a stage.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class ActorLine extends Actor {
    /**
     * 起点和终点的位置
     */
    private float startX, startY, endX, endY;

    /**
     * 用于画线
     */
    private ShapeRenderer rend;

    /**
     * 舞台
     */
    private Stage stage = null;

    /**
     * 水平缩放比例，stage尺寸与屏幕尺寸比例
     */
    private float scaleX;

    /**
     * 竖直缩放比例，stage尺寸与屏幕尺寸比例
     */
    private float scaleY;

    /**
     * Each line owns its own ShapeRenderer, created here and again on draw after removal from a
     * stage; start and end are in stage units, not screen pixels.
     */
    public ActorLine(float startX, float startY, float endX, float endY) {
        this.rend = new ShapeRenderer();
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    /**
     * The body runs only while no stage is cached, which in practice means the first draw. It
     * caches the stage and the screen-to-stage ratio: for example, a 1920-pixel-wide screen over a
     * 960-unit stage gives scaleX 2, so x 100 is drawn at 200.
     */
    private void calculation() {
        if (stage == null) {
            stage = this.getStage();
            scaleX = (float) Gdx.graphics.getWidth() / stage.getWidth();
            scaleY = (float) Gdx.graphics.getHeight() / stage.getHeight();
        }
    }

    @Override
    public void draw(Batch batch, float f) {
        calculation();
        if (rend == null) {
            rend = new ShapeRenderer();
        }

        //先停止Batch，否则会报错，若想同时画两种图形，用相同的ShapeType
        batch.end();

        //设置颜色
        rend.setColor(getColor());
        /*
         * 下面的类型可以是
         *  ShapeType.Line
         *  ShapeType.Point
         *  ShapeType.Filled
         */
        rend.begin(ShapeRenderer.ShapeType.Line);

        //从起点画线到终点，坐标按屏幕比例缩放
        rend.line(startX * scaleX, startY * scaleY, endX * scaleX, endY * scaleY);
        rend.end();
        //重新开始Batch,否则在舞台上画的其他图形不显示
        batch.begin();
    }


    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // A null stage means removal, so the renderer's resources are freed here; the null check
        // keeps a second removal from disposing it twice.
        if (stage == null && rend != null) {
            rend.dispose();
            rend = null;
        }
    }

    public void setEndPosition(float x, float y) {
        this.endX = x;
        this.endY = y;
    }

    public void setStartPosition(float x, float y) {
        this.startX = x;
        this.startY = y;
    }
}
