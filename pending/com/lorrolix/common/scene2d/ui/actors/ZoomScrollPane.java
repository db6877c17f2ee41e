/*
 * Pans, flings and pinch-zooms a single child actor inside a clipped group. The gesture listener
 * and the public scroll and zoom methods only change target offsets (amountX, amountY) or start
 * countdown timers. act then runs one motion per frame, in the order fling, pan, pinch, post-pinch
 * scale easing, timed zoom and smooth scroll, copying or easing the targets into the drawn offsets
 * (visualAmountX, visualAmountY). draw recomputes the scroll limits from the widget's current
 * scaled size, places the widget at the drawn offsets and clips children to the pane.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.lorrolix.common.scene2d.utils.MyActorGestureListener;

/**
 * 可缩放，可滑动的容器.
 */
public class ZoomScrollPane extends Group {
	/**
	 * The fling timer counts down from flingTime, and its ratio to flingTime scales the fling
	 * velocity, so the speed fades linearly to zero.
	 */
	float flingTimer, flingTime = 0.5f;
	float velocityX, velocityY;
	/**
	 * Target offset of the widget inside the pane; clamp keeps it between -maxX and 0, and
	 * likewise for Y.
	 */
	float amountX, amountY;//滚动值
	/**
	 * Offset actually applied to the widget in draw; act copies or eases it toward amountX and
	 * amountY.
	 */
	float visualAmountX, visualAmountY;//滚动值
	float maxX, maxY;//可滚动的最大值
	float areaWidth, areaHeight;//显示区域的大小
	private final Rectangle widgetAreaBounds = new Rectangle();
	 
	boolean smoothScrolling = true;
	
	/**
	 * Time of the first pinch event in milliseconds; zero means unset, and only tap clears it
	 * again.
	 */
	long zoomStartTime = 0l;
	float pitchStopTimer;
	float pitchStopVelocity;
	float pitchStopTime = 0.5f;
	float lastZoomDistance = 0f;
	Vector2 lastZoomCenterPoint = new Vector2();
		 
	float zoomVelocity, zoomVelocityX, zoomVelocityY, zoomTimer, zoomTime = 1.0f;
	/**
	 * Hard limits applied while pinching; once the pinch stops, the scale is eased back into the
	 * preferred limits below.
	 */
	float maxScale = 2f;
	float minScale = 0.5f;
	float preferMaxScale = 1.2f;
	float preferMinScale = 0.6f;
	Actor widget;
	
	private MyActorGestureListener flickScrollListener;
	boolean pinching = false;
	
	/**
	 * Setting the widget origin to 0,0 makes scaling grow it from its bottom-left corner, which
	 * the offset math in scaleBy and zoomToCenter relies on.
	 */
	public ZoomScrollPane(Actor widget){
		this.widget = widget;
		widget.setOrigin(0,0);
		super.addActor(widget);
		
		flickScrollListener = new MyActorGestureListener(){
			public void fling (InputEvent event, float x, float y, int button) {
				// Fling speeds of 150 or less on an axis are ignored, so slow releases stop
				// without coasting.
				if (Math.abs(x) > 150) {
					flingTimer = flingTime;
					velocityX = x;
				}
				if (Math.abs(y) > 150) {
					flingTimer = flingTime;
					velocityY = y;
				}
			};
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY){
				amountX += deltaX;
				amountY += deltaY;
				clamp();
			}
			 
			public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2){
				if(zoomStartTime == 0l){
					zoomStartTime = System.currentTimeMillis();
				}
				// Pinch events in the first 200 ms after zoomStartTime are dropped, so a
				// two-finger touch does not zoom at once.
				if(System.currentTimeMillis() - zoomStartTime <= 200f){
					return;
				}
				
				pinching = true;
				doZoom(initialPointer1, initialPointer2, pointer1, pointer2);
			}
			
			public void pinchStop(){
				pinching = false;
				lastZoomDistance = 0;
				// A scale past a preferred bound gets a rate that closes the gap within
				// pitchStopTime; e.g. scale 1.5 with preferMaxScale 1.2 gives -0.6 per second,
				// about -0.01 per frame at 60 fps.
				if(widget.getScaleX() > preferMaxScale){
					pitchStopTimer = pitchStopTime;
					pitchStopVelocity = (preferMaxScale - widget.getScaleX())/pitchStopTime;
				}else if(widget.getScaleX() < preferMinScale){
					pitchStopTimer = pitchStopTime;
					pitchStopVelocity = (preferMinScale - widget.getScaleX())/pitchStopTime;
				} 
			}
			
			public void tap(InputEvent event, float x, float y, int count, int button){
				// Clearing the pinch state makes the next pinch wait its 200 ms again and measure
				// from its own initial finger spread.
				lastZoomDistance = 0;
				zoomStartTime = 0l;
			}
		};
		
		this.addListener(flickScrollListener);
	}
	
	private void clamp () {
		scrollX(MathUtils.clamp(amountX, -maxX, 0));
		scrollY(MathUtils.clamp(amountY, -maxY, 0));
	}
	
	/** 缩放
	 * @param scale scale倍后的差
	 * @param x 原点坐标x（本地坐标系）
	 * @param y 原点坐标y（本地坐标系）
	 */
	private void scaleBy(float scale,float x,float y){
		// The pane point is converted to widget-local coordinates. With origin 0,0, growing the
		// scale by scale moves local point v by v*scale, so the opposite shift keeps that point
		// fixed. E.g. v = (100, 50) and scale 0.05 move amountX by -5 and amountY by -2.5.
		Vector2 v = localToStageCoordinates(new Vector2(x,y));
		v = widget.stageToLocalCoordinates(v);
		scaleByAndMove(scale, -v.x*scale, -v.y*scale);
	}
	
	private void scaleByAndMove(float scale,float moveX,float moveY){
		// Only the target offset moves here; the drawn offset follows in act.
		amountX += moveX;
		amountY += moveY;
		widget.scaleBy(scale);
		clamp();
	}
	
	/** 平滑滚动效果 */
	private void smoothScrolling(float delta){
		if (visualAmountX != amountX) {
			// Each frame moves at least 200 pixels per second, or 7 times the remaining gap per
			// second if that is more, and never passes the target; at delta 1/60 a 300-pixel gap
			// moves 35 pixels and a 10-pixel gap about 3.3.
			if (visualAmountX < amountX)
				visualScrollX(Math.min(amountX, visualAmountX + Math.max(200 * delta, (amountX - visualAmountX) * 7 * delta)));
			else
				visualScrollX(Math.max(amountX, visualAmountX - Math.max(200 * delta, (visualAmountX - amountX) * 7 * delta)));
		}
		if (visualAmountY != amountY) {
			if (visualAmountY < amountY)
				visualScrollY(Math.min(amountY, visualAmountY + Math.max(200 * delta, (amountY - visualAmountY) * 7 * delta)));
			else
				visualScrollY(Math.max(amountY, visualAmountY - Math.max(200 * delta, (visualAmountY - amountY) * 7 * delta)));
		}
	}
	
	/** 调整widget的位置 */
	private void updateWidgetPosition(){
		// Run from draw each frame, so the limits follow the widget's current scale and the pane's
		// current size.
		areaWidth = getWidth();
		areaHeight = getHeight();
		
		if(widget == null){
			return;
		}
		
		float widgetWidth = widget.getWidth() * widget.getScaleX();
		float widgetHeight =  widget.getHeight() * widget.getScaleY();
		
		widgetAreaBounds.set(0, 0, areaWidth, areaHeight);
		
		maxX = widgetWidth - areaWidth;
		maxY = widgetHeight - areaHeight;
		
		float x = widgetAreaBounds.x + visualAmountX;
		float y = widgetAreaBounds.y + visualAmountY;
		
		widget.setPosition(x, y);
	}
	
	public void act (float delta) {
		super.act(delta);

		/*X,Y轴的惯性滚动效果*/
		boolean panning = flickScrollListener.getGestureDetector().isPanning(); 
		if (flingTimer > 0) {//惯性滚动
			float alpha = flingTimer / flingTime;
			amountX += velocityX * alpha * delta;
			amountY += velocityY * alpha * delta;
			clamp();
			// Stop fling if hit min/max
			if (amountX == 0) velocityX = 0;
			if (amountX >= maxX) velocityX = 0;
			if (amountY == 0) velocityY = 0;
			if (amountY >= maxY) velocityY = 0;
			flingTimer -= delta;
			if (flingTimer <= 0) {
				velocityX = 0;
				velocityY = 0;
			}
			// During fling, pan and pinch the drawn offset is snapped to the target, so the widget
			// follows with no lag.
			visualScrollX(amountX);
			visualScrollY(amountY);
		}else if(panning){//如果还按在手机上，则不要缩放
			visualScrollX(amountX);
			visualScrollY(amountY);
		}else if(pinching){//如果还按在手机上，则不要缩放
			visualScrollX(amountX);
			visualScrollY(amountY);
		}else if (pitchStopTimer > 0) {//pitch本身后的速度减速
			float amount = pitchStopVelocity * delta;
			pitchStopTimer -= delta;
			if (pitchStopTimer <= 0) {
				pitchStopVelocity = 0;
			}
			// Scaling about the pane center at pitchStopVelocity for pitchStopTime seconds brings
			// the scale to the preferred bound.
			scaleBy(amount,getWidth()/2,getHeight()/2);
			visualScrollX(amountX);
			visualScrollY(amountY);
			clamp();
		}else if (zoomTimer > 0) {//位置调整，缩放效果
			float amount = zoomVelocity * delta;
			zoomTimer -= delta;
			if (zoomTimer <= 0) {
				zoomVelocity = 0;
				zoomVelocityX = 0;
				zoomVelocityY = 0;
			}
			
			// The scale grows about the widget origin. zoomToCenter already added the resulting
			// offset to amountX and amountY, and the drawn offset moves toward it at
			// zoomVelocityX/Y without passing it.
			widget.scaleBy(amount);
			
			if (visualAmountX != amountX) {
				if (visualAmountX < amountX)
					visualScrollX(Math.min(amountX, visualAmountX + zoomVelocityX * delta));
				else
					visualScrollX(Math.max(amountX, visualAmountX + zoomVelocityX * delta));
			}
			if (visualAmountY != amountY) {
				if (visualAmountY < amountY)
					visualScrollY(Math.min(amountY, visualAmountY + zoomVelocityY * delta));
				else
					visualScrollY(Math.max(amountY, visualAmountY + zoomVelocityY * delta));
			}
			
		}else if (smoothScrolling && flingTimer <= 0 && pitchStopTimer <= 0 && zoomTimer <= 0 && !panning && !pinching) {//平滑滚动效果
			smoothScrolling(delta);
		}
	}
	
	public void doZoom(Vector2 initialPointer1,Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2){
		float initialDistance = initialPointer1.dst(initialPointer2);
		// Zero marks a new gesture, so the first step is measured from the initial finger spread.
		// tap() and pinchStop() reset it.
		if(lastZoomDistance == 0){
			lastZoomDistance = initialDistance;
		}
		float d = pointer1.dst(pointer2);
		float cx = (pointer1.x+pointer2.x)/2;
		float cy = (pointer1.y+pointer2.y)/2;
		
		// Each step is the change in finger distance divided by 300, capped at ±0.05, then limited
		// so the scale stays between minScale and maxScale. E.g. fingers 30 pixels further apart
		// give 0.1, capped to 0.05, and at scale 1.98 with maxScale 2 only 0.02 is applied.
		float scale = MathUtils.clamp(MathUtils.clamp((d-lastZoomDistance)/300,-0.05f,0.05f),minScale-widget.getScaleX(),maxScale-widget.getScaleX());
		// Zooming about the finger midpoint keeps the content between the fingers in place.
		scaleBy(scale,cx,cy);
		lastZoomDistance = d;
		lastZoomCenterPoint.set(cx, cy);
	}

	public void draw (Batch batch, float parentAlpha) {
		if(widget == null){
			return;
		}
		
		applyTransform(batch,computeTransform());
		
		// Positioning happens before drawing, so this frame's drawn offset and scale are used; it
		// also refreshes maxX, maxY and the clip rectangle.
		updateWidgetPosition();//调整widget位置
		
		
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Flushing before clipBegin keeps earlier batched draws out of the clip, and the second
		// flush draws the children before the clip ends.
		batch.flush();
		if (clipBegin(widgetAreaBounds.x, widgetAreaBounds.y, widgetAreaBounds.width, widgetAreaBounds.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		resetTransform(batch);
	}
	
	public void scrollTo (float x, float y, float width, float height) {
		// Only the target offsets change, and the drawn offset catches up through act. E.g.
		// amountX 0, areaWidth 400, x 500, width 100: 600 exceeds 400, so amountX becomes -200,
		// the smaller value, kept if within -maxX.
		float amountX = this.amountX;
		if (x + width > amountX + areaWidth) amountX = -(x + width - areaWidth);
		scrollX(MathUtils.clamp(x < amountX ? x : amountX, -maxX, 0));
		float amountY = this.amountY;
		if (y + height > amountY + areaHeight) amountY = -(y + height - areaHeight);
		scrollY(MathUtils.clamp(y < amountY ? y : amountY, -maxY, 0));
	}
	
	public void scrollTo (float x, float y) {
		scrollTo(x,y,areaWidth,areaHeight);
	}
	
	public void scrollToCenter (float x, float y) {
		scrollTo(x - areaWidth / 2, y - areaHeight / 2, areaWidth, areaHeight);
	}
 
	public void scrollX (float pixelsX) {
		amountX = pixelsX;
	}

	public void scrollY (float pixelsY) {
		amountY = pixelsY;
	}
 
	public void visualScrollX (float pixelsX) {
		visualAmountX = pixelsX;
	}

	public void visualScrollY (float pixelsY) {
		visualAmountY = pixelsY;
	}

 
	/**
	 * 缩放至中心位置
	 * @param cx
	 * @param cy
	 * @param scale 目标scale（不是scaleBy中的scaleDelta）
	 */
	public void zoomToCenter(float cx,float cy,float scale){
		zoomToCenter(cx,cy,scale,zoomTime);
	}
	
	/**
	 * 缩放至中心位置
	 * @param cx
	 * @param cy
	 * @param scale 目标scale（不是scaleBy中的scaleDelta）
	 * @param zoomTimer 缩放时间
	 */
	public void zoomToCenter(float cx,float cy,float scale,float zoomTimer){
		// cx and cy are widget-local; the target offset is set at once, and act eases the scale
		// and drawn offset toward it over zoomTimer seconds.
		this.zoomTimer = zoomTimer;
		float scaleDelta = scale - widget.getScaleX();
		zoomVelocity = scaleDelta/zoomTimer;
		
		Vector2 v = widget.localToAscendantCoordinates(this, new Vector2(cx, cy));
		// Scaling about the origin moves the point by cx*scaleDelta, so this shift puts it at the
		// pane center. E.g. scale 1 to 2, widget at offset 0, cx 300 in a 400-wide pane gives 200
		// - 300 - 300 = -400.
		float offsetX = areaWidth/2-v.x - cx*scaleDelta;//scaleBy之后，需要移动的距离x
		float offsetY = areaHeight/2-v.y - cy*scaleDelta;//scaleBy之后，需要移动的距离y
		
		float widgetWidth = widget.getWidth() * scale;
		float widgetHeight =  widget.getHeight() * scale;
		float maxOffsetX = widgetWidth - areaWidth;
		float maxOffsetY = widgetHeight - areaHeight;
		
		// The new amountX stays between 0 and minus the overflow at the target scale.
		offsetX = MathUtils.clamp(offsetX, -maxOffsetX-amountX, -amountX);
		offsetY = MathUtils.clamp(offsetY, -maxOffsetY-amountY, -amountY);
		
		zoomVelocityX = offsetX/zoomTimer;
		zoomVelocityY = offsetY/zoomTimer;
		 
		amountX += offsetX;
		amountY += offsetY;
	}
	
 
	/**
	 * Only doZoom reads the hard limits; pinchStop reads the preferred ones.
	 */
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}
	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	public void setPreferMaxScale(float preferMaxScale) {
		this.preferMaxScale = preferMaxScale;
	}

	public void setPreferMinScale(float preferMinScale) {
		this.preferMinScale = preferMinScale;
	}

	/**
	 * When false, act's idle branch does nothing, so the drawn offset changes only during fling,
	 * pan, pinch, post-pinch easing or timed zoom.
	 */
	public void setSmoothScrolling (boolean smoothScrolling) {
		this.smoothScrolling = smoothScrolling;
	}
}
