/*
 * Runs a vertical reward wheel with one ScrollingItem per LotteryRewardType stacked inside a
 * clipped group. spinTo sets every item scrolling down, and act moves the lowest item back to the
 * top as it leaves. When the spin time runs out, act stops the items, shows their resting image
 * and slides them all so the target item is centred. The items move in their own act, which runs
 * inside super.act.
 */
package app.lottery2;

import cn.lorrolix.lottery.LotteryRewardType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.ClippingGroup;

import app.asset.AssetCache;
import app.media.GroupCopier;
import app.media.LogUtil;
import app.rank.view.ToggleImages;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 抽奖滚轮：在裁切区域内纵向滚动各个奖励项
 */
public final class RewardWheel extends ClippingGroup {
	public final ArrayList items = new ArrayList();
	/**
	 * Index into items of the centred item; it starts at 1 because the constructor centres the
	 * second item.
	 */
	public int currentIndex = 1;
	
	/**
	 * 0 before any spin, 1 while spinning and 2 after stopping; act does nothing outside state 1.
	 */
	public int state = 0;       // 当前状态
	public float spinDuration = 0, elapsed = 0f;    // 滑动时的时间、已过时间
	
	public ScrollingItem wrapItem;  // 最下方的项目，滚出区域后移到最上方
	public int targetIndex;         // 目标索引
	
	public RewardWheel(float w, float h) {
		setSize(w, h);
		float y = 0;
		int index = 0;
		for (LotteryRewardType type : LotteryRewardType.values()) {
			ScrollingItem item = new ScrollingItem();
			
			ToggleImages images = new ToggleImages();
			item.images = images;
			
			// 滚动的速度
			item.speed = 0f;
			
			// 没有移动
			item.moving = false;
			
			GroupCopier.copyGroup(item, "item777");
			// offImage is the resting picture and onImage is the one shown while spinning.
			images.offImage = (Image) item.findActor("img");
			images.onImage = (Image) item.findActor("img2");
			
			images.offImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(type.image1));
			images.onImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(type.image2));
			
			item.moving = false;
			ToggleImages images2 = item.images;
			images2.offImage.setVisible(true);
			images2.onImage.setVisible(false);
			
			// 添加项目进入数组
			items.add(item);
			
			addActor(item);
			// The first item's top meets the bottom of the centre cell, so each later item stacks
			// upward from there and item 1 lands exactly centred.
			if (index == 0)//如果是第一个，则放到中间一格的下方
			{
				item.setPosition(getWidth()/2 - item.getWidth()/2,
						getHeight()/2 - item.getHeight()/2 - item.getHeight()); // 设置位置
				
				y = item.getY(Align.top);
				
			} else { //如果是后面的格子，依次排列。
				item.setPosition(getWidth()/2 - item.getWidth()/2,
						y);
				
				
				y += item.getHeight();
			}
			
			index++;
		}
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		if (state != 1) {
			return;
		}
		
		// 累计时间
		elapsed += delta;
		
		// 查找最下方的一个
		ArrayList arrayList = items;
		// The lowest item is searched again each frame because wrapping keeps changing which item
		// is at the bottom.
		this.wrapItem = (ScrollingItem) arrayList.get(0);
		Iterator iterator = arrayList.iterator();
		while (iterator.hasNext()) {
			ScrollingItem item = (ScrollingItem) iterator.next();
			if (item.getY() < this.wrapItem.getY()) {
				this.wrapItem = item;
			}
		}
		
		// 最下方的项目滚出区域后，移到最上方
		if (this.wrapItem.getY(Align.top) < -2 * this.wrapItem.getHeight()) {
			float topY = 0;
			iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				ScrollingItem item = (ScrollingItem) iterator.next();
				if (item.getY(Align.top) > topY)    // 坐标 y
				{
					topY = item.getY(Align.top);
				}
			}
			// Setting its bottom to the highest top places it just above the stack; topY starts at
			// 0, so it never lands below the group's bottom edge.
			this.wrapItem.setY(topY);
		}
		
		// 以用完的时候，要进行查找当前各项所在的位置
		if (elapsed >= this.spinDuration) {
			state = 2;
			currentIndex = this.targetIndex;
			Iterator iterator2 = arrayList.iterator();
			while (iterator2.hasNext()) {
				ScrollingItem item = (ScrollingItem) iterator2.next();
				item.moving = false;    // 一切都停了
				ToggleImages images = item.images;
				images.offImage.setVisible(true);
				images.onImage.setVisible(false);
			}
			
			
			// 开始重排正确的位置
			ScrollingItem currentItem = (ScrollingItem) arrayList.get(currentIndex);
			// Items stop on whichever frame the time ran out, so this gap between the group's
			// centre and the target item's centre is tweened away in 0.2 seconds.
			float findPosition = getHeight() / 2 - currentItem.getY(Align.center);
			if (findPosition != 0) {
				LogUtil.logDebug("setRightPosition() - offsetY="+ findPosition);
				
				Iterator iterator3 = arrayList.iterator();
				while (iterator3.hasNext()) {
					ScrollingItem item = (ScrollingItem) iterator3.next();
					item.addAction(Actions.sequence(Actions.moveBy(0, findPosition, 0.2f)));
				}
			}
		}
	}
	
	/**
	 * 开始滚动到指定索引
	 */
	public final void spinTo(int index) {
		int length = LotteryRewardType.values().length;
		index = MathUtils.clamp(index, 0, length - 1);
		state = 1;
		targetIndex = index;
		elapsed = 0f;
		// Travel is two full passes over all items plus the steps from the current index to the
		// target; with 6 types, current 1, target 3 and items 100 high, that is 1400 units, so at
		// 4000 units per second spinDuration is 0.35.
		float getHeight = (length * 2 + (index - currentIndex)) * ((ScrollingItem) this.items.get(0)).getHeight();
		spinDuration = getHeight / Math.abs(-4000.0f);
		Iterator i = this.items.iterator();
		while (i.hasNext()) {
			ScrollingItem item = (ScrollingItem) i.next();
			item.moving = true;
			item.speed = (-4000);
			ToggleImages images = item.images;
			images.offImage.setVisible(false);
			images.onImage.setVisible(true);
		}
		
	}
}
