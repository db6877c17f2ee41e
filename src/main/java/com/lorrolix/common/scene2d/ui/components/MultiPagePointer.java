/*
 * Builds a horizontal row of page indicator icons inside a group. The first icon starts in the
 * "on" texture and the rest "off", each placed intervalWidth apart. pointPage switches the
 * drawable of every icon so only the chosen index shows "on". setTotalPage adds or removes icons
 * at the end of the row and resizes the group to span the row.
 */
package com.lorrolix.common.scene2d.ui.components;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;
import java.util.List;

public class MultiPagePointer extends Group {
    public static final int DEFAULT_INTERVAL_WIDTH = 50;//每一个点间隔距离

    private int totalPage;//总页数
    private float intervalWidth;//每一个点间隔距离
    private TextureRegion regionOn;//页按下状态纹理
    private TextureRegion regionOff;//页未按下状态纹理
    private float iconWidth;//页面图标宽度
    private float iconHeight;//页面图标高度

    private List<Image> pageIconList;//页面图标列表

    public MultiPagePointer(int totalPage, TextureRegion regionOn, TextureRegion regionOff) {
        this(totalPage, DEFAULT_INTERVAL_WIDTH, regionOn, regionOff);
    }

    public MultiPagePointer(int totalPage, float intervalWidth, TextureRegion regionOn, TextureRegion regionOff) {
        // Without an explicit size, each icon takes the pixel size of the "on" region.
        this(totalPage, intervalWidth, regionOn, regionOff, regionOn.getRegionWidth(), regionOn.getRegionHeight());
    }

    public MultiPagePointer(int totalPage, float intervalWidth, TextureRegion regionOn, TextureRegion regionOff, float width, float height) {
        this.totalPage = totalPage;
        this.intervalWidth = intervalWidth;
        this.regionOn = regionOn;
        this.regionOff = regionOff;
        this.iconWidth = width;
        this.iconHeight = height;

        pageIconList = new ArrayList<>();

        for (int i = 0; i < totalPage; i++) {
            Image pageIcon;
            if (i == 0) {
                pageIcon = new Image(regionOn);
            } else {
                pageIcon = new Image(regionOff);
            }
            pageIcon.setSize(width, height);
            // For example, 3 pages with spacing 50 and icon width 20 sit at x = 0, 50 and 100,
            // making the group 100 + 20 = 120 wide.
            pageIcon.setPosition(i * intervalWidth, 0);
            addActor(pageIcon);
            pageIconList.add(pageIcon);

            // A count of 0 never enters the loop, so the group keeps size zero.
            setSize((totalPage - 1) * intervalWidth + width, height);
        }
    }

    public float getIntervalWidth() {
        return intervalWidth;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * 定位到指定页
     */
    public void pointPage(int pageIndex) {
        // An index outside 0 to totalPage - 1 turns every icon off.
        for (int i = 0; i < totalPage; i++) {
            Image pageIcon = pageIconList.get(i);
            if (i == pageIndex) {
                pageIcon.setDrawable(new TextureRegionDrawable(regionOn));
            } else {
                pageIcon.setDrawable(new TextureRegionDrawable(regionOff));
            }
        }
    }

    public void setTotalPage(int totalPage) {
        // Icons are added or removed so that the icon list matches the new count.
        this.totalPage = totalPage;
        // Icons leave from the end and are detached from the group. The empty check stops the loop
        // when a negative count is passed.
        while (pageIconList.size() > totalPage && !pageIconList.isEmpty()) {
            pageIconList.remove(pageIconList.size() - 1).remove();
        }
        while (pageIconList.size() < totalPage) {
            // An added icon is "on" only when the row was empty, so icons added to a non-empty row
            // start "off" whatever page is shown.
            Image pageIcon = new Image(pageIconList.isEmpty() ? regionOn : regionOff);
            pageIcon.setSize(iconWidth, iconHeight);
            pageIcon.setPosition(pageIconList.size() * intervalWidth, 0);
            addActor(pageIcon);
            pageIconList.add(pageIcon);
        }
        // A count of zero or less keeps the previous group size.
        if (totalPage > 0) {
            setSize((totalPage - 1) * intervalWidth + iconWidth, iconHeight);
        }
    }
}
