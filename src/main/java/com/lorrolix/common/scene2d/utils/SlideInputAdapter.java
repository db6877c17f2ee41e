/*
 * Pages horizontally through a row of groups by touch. createGroup places the groups one width
 * apart inside a container group and adds it to stage, so stage must be set first and createGroup
 * must run before any touch. touchDown records the start point, time and container position, and
 * touchDragged moves the container with each finger step. touchUp picks the next, previous or same
 * page from speed and displacement, then slides there over 0.2 s. isAction blocks new gestures
 * until a delayed action clears it and calls afterPaging.
 */
package com.lorrolix.common.scene2d.utils;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.List;

public class SlideInputAdapter extends InputAdapter {
    //marks当前级数
    private int currGrade;
    //marks触屏的开始点
    private Vector3 begin, prePoint;
    //marks每个layer
    private List<Group> groupList = new ArrayList<Group>();
    /**
     * Set in touchUp and cleared 0.2 s later; while it is true, touches skip all paging work.
     */
    private boolean isAction;
    private long beginTime;
    //marks每个layer的宽度
    private float width;
    /**
     * marks坐标
     */
    private Vector2 pos_grade;
    public Stage stage;
    /**
     * 总图
     */
    private Group grade;
    private float drag_x;
    /**
     * True when the finger moved more than 10 screen pixels horizontally between touch down and
     * up; this is recorded even while locked.
     */
    public boolean isdrag;

    //marks对内部锁定状态进行修改
    public static void unlockAction(SlideInputAdapter i) {
        i.isAction = false;
    }

    /**
     * Empty hook, run after each page animation ends.
     */
    public void afterPaging() {

    }

    /**
     * marks设置每个layer
     *
     * @param groupList 各个layer
     */
    public void createGroup(List<Group> groupList, float width, float x, float y) {
        isdrag = false;
        isAction = false;
        //当前索引位置
        //适用于在场景中存在多个layer图片
        this.groupList = groupList;
        // The page index comes from the start offset and is truncated: x of -720 with width 360
        // gives page 2.
        currGrade = 0 - (int) (x / width);
        this.width = width;
        grade = new Group();
        for (int i = 0; i < groupList.size(); i++) {
            Group g = groupList.get(i);
            g.setPosition(i * width, 0);
            grade.addActor(g);
        }

        grade.setPosition(x, y);
        stage.addActor(grade);

    }

    public int getCurrGrade() {
        return currGrade;
    }

    public void setCurrGrade(int currGrade) {
        this.currGrade = currGrade;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        isdrag = false;
        drag_x = screenX;
        //锁定状态
        if (isAction) {
            return super.touchDown(screenX, screenY, pointer, button);
        }
        pos_grade = new Vector2(grade.getX(), grade.getY());
        Vector3 p = new Vector3(screenX, screenY, 0);
        beginTime = System.currentTimeMillis();
        begin = p;
        // begin and prePoint share one vector, so unprojecting begin converts both to stage
        // coordinates.
        prePoint = p;
        stage.getCamera().unproject(begin);
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (isAction) {
            return super.touchDragged(screenX, screenY, pointer);
        }

        Vector3 current = new Vector3(screenX, screenY, 0);
        stage.getCamera().unproject(current);
        // The container follows the finger by the change since the previous drag point, not since
        // the touch began.
        float x = current.x - prePoint.x;
        grade.setX(grade.getX() + x);
        prePoint = current;
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (Math.abs(drag_x - screenX) > 10) {
            isdrag = true;
        }
        //numm锁定状态
        if (isAction) {
            return super.touchUp(screenX, screenY, pointer, button);
        }
        isAction = true;
        long endTime = System.currentTimeMillis();
        Vector3 end = new Vector3(screenX, screenY, 0);
        stage.getCamera().unproject(end);
        float x = (begin.x - end.x);
        // Speed is in stage units per millisecond and is positive when the finger moved left: 400
        // units in 200 ms gives 2, which turns to the next page.
        float ux = x / (endTime - beginTime);
        if (//numm速度平衡 or 当前级从中心向右滑动距离大于半屏
                ux > 1 || pos_grade.x - grade.getX() > width / 2) {
            // At the last page the index stays put, and the container slides back to that page.
            if (currGrade + 1 < groupList.size()) {
                currGrade++;
            }
            // Page n sits at x = -n*width, so this slides the container to show the current page.
            grade.addAction(Actions.moveTo((0 - currGrade) * width, grade.getY(), .2f));
        } else if (ux > 0 && (ux < 1 || pos_grade.x - grade.getX() < width / 2)) {//numm若多次touch,ux会出现大于0小于1的情况,在往回滑动时
            grade.addAction(Actions.moveTo((0 - currGrade) * width, grade.getY(), .2f));
        } else if (ux < -1 || pos_grade.x - grade.getX() < -1 * width / 2) {//numm当前级从中心向左滑动距离大于半屏
            // At page 0 the index stays put instead of going negative.
            if (currGrade > 0) {
                currGrade--;
            }
            grade.addAction(Actions.moveTo((0 - currGrade) * width, grade.getY(), .2f));
        } else if (ux < 0 && (ux > -1 || pos_grade.x - grade.getX() > -360)) {
            grade.addAction(Actions.moveTo((0 - currGrade) * width, grade.getY(), .2f));
        }
        //每个动作结束之后重置状态锁
        grade.addAction(Actions.delay(.2f, Actions.run(new Runnable() {

            // This runs after the same 0.2 s the slide takes, so new gestures resume once the
            // container has settled.
            @Override
            public void run() {
                //唤醒状态锁
                unlockAction(SlideInputAdapter.this);
                //动作结束
                afterPaging();
            }
        })));

        // When no branch matches, the container stays where it was dragged, but the lock is still
        // released.
        return super.touchUp(screenX, screenY, pointer, button);
    }

}
