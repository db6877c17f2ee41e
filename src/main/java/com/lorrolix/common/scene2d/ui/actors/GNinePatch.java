/*
 * Draws a nine-patch by tiling its edge and center pieces across the requested area instead of
 * stretching them. The constructor cuts one region into nine sub-regions, and load takes the
 * column widths and row heights from them. Each draw runs initRegionDatas to lay out whole and
 * clipped tiles from the bottom row up. prepareVertices then fills one quad per tile with
 * positions and the tint, and the batch draws the whole array in one call. The tile list, vertex
 * array and loop counts are instance state rebuilt on every draw.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 *	A nine patch that tiles its edge and center pieces over the drawn area instead of stretching them.
 */
public class GNinePatch {
	/**
	 * Scratch color shared by every instance; only prepareVertices uses it, to combine the tint
	 * with the batch color.
	 */
	private static final Color tmpDrawColor = new Color();

	public static final int TOP_LEFT = 0;
	public static final int TOP_CENTER = 1;
	public static final int TOP_RIGHT = 2;
	public static final int MIDDLE_LEFT = 3;
	public static final int MIDDLE_CENTER = 4;
	public static final int MIDDLE_RIGHT = 5;
	public static final int BOTTOM_LEFT = 6;
	public static final int BOTTOM_CENTER = 7;
	public static final int BOTTOM_RIGHT = 8;

	/**
	 * -1 marks a pad as unset, so its getter falls back to the matching split size.
	 */
	private float padLeft = -1, padRight = -1, padTop = -1, padBottom = -1;
	private Texture texture;
	/**
	 * Packed quads of 20 floats each (four vertices of x, y, packed color, u, v), so quad 3 starts
	 * at float 60; null until the first draw and reallocated on each layout.
	 */
	private float[] vertices = null;

	private float leftWidth, rightWidth, topHeight, bottomHeight;

	private final Color color = new Color(Color.WHITE);

	/**
	 * Size of one center tile; the center column and middle rows are filled with whole tiles of
	 * this size plus one clipped remainder.
	 */
	private float middleWidth;
	private float middleHeight;

	/**
	 * 是横向还是纵向循环的次数
	 */
	private int loopXCount;
	private int loopYCount;
	/**
	 * 是横向还是纵向循环剩下的宽度或高度
	 */
	private float remainingW;
	private float remainingH;
	
	/**
	 * One entry per quad in draw order; entry i owns the 20 floats starting at i*20 in vertices.
	 */
	private Array<TextureRegionData> regionDatas = new Array<TextureRegionData>();
	
	/**
	 * A tile to draw: its region, possibly clipped, and its bottom-left corner in drawing
	 * coordinates.
	 */
	public class TextureRegionData{
		TextureRegion region;
		float x,y;
		public TextureRegionData(TextureRegion region,float x,float y) {
			this.region = region;
			this.x = x;
			this.y = y;
		}
	}
	
	boolean needInit = true;
	private TextureRegion[] patches;

	/** Creates a nine patch using the specified texture with the specified splits. The splits are the number of pixels from
	 * the respective edge where the image will be split. */
	public GNinePatch (Texture texture, int left, int right, int top, int bottom) {
		this(new TextureRegion(texture), left, right, top, bottom);
	}

	/**
	 * Writes the packed color and texture coordinates of quad index and leaves its positions to
	 * set. The first region fixes the patch's texture, and a region from another texture throws,
	 * because the whole array goes to the batch with one texture.
	 */
	private void add (int index,TextureRegion region, float color, boolean adjustU, boolean adjustV) {
		if (texture == null)
			texture = region.getTexture();
		else if (texture != region.getTexture()) throw new IllegalArgumentException("All regions must be from the same texture.");

		float u = region.getU();
		float v2 = region.getV2();
		float u2 = region.getU2();
		float v = region.getV();

		// The half-texel inset needs linear filtering and a set flag; every call in this class
		// passes false for both flags, so the region's own UVs are used.
		if (texture.getMagFilter() == Texture.TextureFilter.Linear || texture.getMinFilter() == Texture.TextureFilter.Linear) {
			if (adjustU) {
				float halfTexelWidth = 0.5f / texture.getWidth();
				u += halfTexelWidth;
				u2 -= halfTexelWidth;
			}
			if (adjustV) {
				float halfTexelHeight = 0.5f / texture.getHeight();
				v2 -= halfTexelHeight;
				v += halfTexelHeight;
			}
		}

		float[] vertices = this.vertices;
		int idx = index * 5 * 4;
		// Vertex 1 is the bottom-left corner, so it takes u and v2; v is the region's top edge in
		// texture space, which keeps the image upright with y pointing up.
		vertices[idx + SpriteBatch.C1] = color;
		vertices[idx + SpriteBatch.U1] = u;
		vertices[idx + SpriteBatch.V1] = v2;

		vertices[idx + SpriteBatch.C2] = color;
		vertices[idx + SpriteBatch.U2] = u;
		vertices[idx + SpriteBatch.V2] = v;

		vertices[idx + SpriteBatch.C3] = color;
		vertices[idx + SpriteBatch.U3] = u2;
		vertices[idx + SpriteBatch.V3] = v;

		vertices[idx + SpriteBatch.C4] = color;
		vertices[idx + SpriteBatch.U4] = u2;
		vertices[idx + SpriteBatch.V4] = v2;
	}

	/** Splits the area into tiles of the patch pieces, from the bottom row up, and rebuilds the vertex array. */
	private void initRegionDatas (float x, float y, float width, float height) {
		regionDatas.clear();
		// Space left for the center column and middle rows once the fixed edges are taken off.
		// Example: width 100, leftWidth 10, rightWidth 10 and middleWidth 30 give centerColumn 80,
		// whole tiles at x+10 and x+40, a 20-wide clipped tile at x+70 and the right column at
		// x+90.
		float centerColumn = width - leftWidth - rightWidth;
		float topRow = height - topHeight - bottomHeight;
		// The int cast truncates toward zero, so an area narrower than both side columns gives a
		// count of zero and a negative remainder, and no center tiles are added.
		loopXCount = (int)(centerColumn/middleWidth);
		loopYCount = (int)(topRow/middleHeight);
		remainingW = centerColumn%middleWidth;
		remainingH = topRow%middleHeight;
		float middleStartX = x+leftWidth;
		float rightStartX = x+width-rightWidth;
		// topStartY is where the middle rows begin, just above the bottom row; bottomStartY is the
		// y of the top row, flush with the upper edge.
		float topStartY = y+bottomHeight;
		float bottomStartY = y+height-topHeight;
		// Bottom left.
		regionDatas.add(new TextureRegionData(patches[BOTTOM_LEFT], x, y));
		// Bottom center.
		for(int i=0;i<loopXCount;i++){
			regionDatas.add(new TextureRegionData(patches[BOTTOM_CENTER], middleStartX+i*middleWidth, y));
		}
		if(remainingW>0){
			//如果不能整除时，被切割的部分
			TextureRegion splitRegion = new TextureRegion(patches[BOTTOM_CENTER], 0,0,(int)remainingW,(int)bottomHeight);
			regionDatas.add(new TextureRegionData(splitRegion, middleStartX+loopXCount*middleWidth, y));
		}
		// Bottom right.
		regionDatas.add(new TextureRegionData(patches[BOTTOM_RIGHT], rightStartX, y));

		// Middle left.
		for(int i=0;i<loopYCount;i++){
			// Each middle row holds the left piece, the whole center tiles, an optional clipped
			// tile and the right piece, and rows step upward by middleHeight.
			regionDatas.add(new TextureRegionData(patches[MIDDLE_LEFT], x, topStartY+i*middleHeight));
			// Middle center.
			for(int j=0;j<loopXCount;j++){
				regionDatas.add(new TextureRegionData(patches[MIDDLE_CENTER], middleStartX+j*middleWidth, topStartY+i*middleHeight));
			}
			
			if(remainingW>0){
				//如果不能整除时，被切割的部分
				TextureRegion splitRegion = new TextureRegion(patches[MIDDLE_CENTER], 0,0,(int)remainingW,(int)middleHeight);
				regionDatas.add(new TextureRegionData(splitRegion, middleStartX+loopXCount*middleWidth, topStartY+i*middleHeight));
			}
			
			// Middle right.
			regionDatas.add(new TextureRegionData(patches[MIDDLE_RIGHT], rightStartX, topStartY+i*middleHeight));
		}

		// A leftover strip shorter than middleHeight gets one extra row built from the top
		// remainingH pixels of each middle piece, because TextureRegion offsets start at the top
		// of the source.
		if(remainingH>0){
			// Partial middle left.
			TextureRegion splitRegion = new TextureRegion(patches[MIDDLE_LEFT], 0,0,(int)leftWidth,(int)remainingH);
			regionDatas.add(new TextureRegionData(splitRegion, x, topStartY+loopYCount*middleHeight));
			// Partial middle center.
			for(int i=0;i<loopXCount;i++){
				splitRegion = new TextureRegion(patches[MIDDLE_CENTER], 0,0,(int)middleWidth,(int)remainingH);
				regionDatas.add(new TextureRegionData(splitRegion, middleStartX+i*middleWidth, topStartY+loopYCount*middleHeight));
			}
			
			if(remainingW>0){
				//如果不能整除时，被切割的部分
				splitRegion = new TextureRegion(patches[MIDDLE_CENTER], 0,0,(int)remainingW,(int)remainingH);
				regionDatas.add(new TextureRegionData(splitRegion, middleStartX+loopXCount*middleWidth, topStartY+loopYCount*middleHeight));
			}
			
			// Partial middle right.
			splitRegion = new TextureRegion(patches[MIDDLE_RIGHT], 0,0,(int)rightWidth,(int)remainingH);
			regionDatas.add(new TextureRegionData(splitRegion, rightStartX, topStartY+loopYCount*middleHeight));
		}
		
		// Top left.
		regionDatas.add(new TextureRegionData(patches[TOP_LEFT], x, bottomStartY));
		// Top center.
		for(int i=0;i<loopXCount;i++){
			regionDatas.add(new TextureRegionData(patches[TOP_CENTER], middleStartX+i*middleWidth, bottomStartY));
		}
		if(remainingW>0){
			//如果不能整除时，被切割的部分
			TextureRegion splitRegion = new TextureRegion(patches[TOP_CENTER], 0,0,(int)remainingW,(int)topHeight);
			regionDatas.add(new TextureRegionData(splitRegion, middleStartX+loopXCount*middleWidth, bottomStartY));
		}
		
		// Top right.
		regionDatas.add(new TextureRegionData(patches[TOP_RIGHT], rightStartX, bottomStartY));

		// Sized to one 20-float quad per entry; e.g. two center tiles plus one clipped tile give 5
		// quads per row, so one middle row makes 15 quads and 300 floats.
		vertices = new float[regionDatas.size * 4 * 5]; 
		float color = Color.WHITE.toFloatBits();
		for(int i=0;i<regionDatas.size;i++){
			add(i, regionDatas.get(i).region, color, false, false);
		}
	}
	
	/**
	 * Each split size becomes the largest width or height among the pieces of that column or row.
	 * The bottom-left piece sets leftWidth and bottomHeight outright; every later piece can only
	 * raise a value.
	 */
	private void load (TextureRegion[] patches) {
		if (patches[BOTTOM_LEFT] != null) {
			leftWidth = patches[BOTTOM_LEFT].getRegionWidth();
			bottomHeight = patches[BOTTOM_LEFT].getRegionHeight();
		}
		if (patches[BOTTOM_CENTER] != null) {
			middleWidth = Math.max(middleWidth, patches[BOTTOM_CENTER].getRegionWidth());
			bottomHeight = Math.max(bottomHeight, patches[BOTTOM_CENTER].getRegionHeight());
		}
		if (patches[BOTTOM_RIGHT] != null) {
			rightWidth = Math.max(rightWidth, patches[BOTTOM_RIGHT].getRegionWidth());
			bottomHeight = Math.max(bottomHeight, patches[BOTTOM_RIGHT].getRegionHeight());
		}
		if (patches[MIDDLE_LEFT] != null) {
			leftWidth = Math.max(leftWidth, patches[MIDDLE_LEFT].getRegionWidth());
			middleHeight = Math.max(middleHeight, patches[MIDDLE_LEFT].getRegionHeight());
		}
		if (patches[MIDDLE_CENTER] != null) {
			middleWidth = Math.max(middleWidth, patches[MIDDLE_CENTER].getRegionWidth());
			middleHeight = Math.max(middleHeight, patches[MIDDLE_CENTER].getRegionHeight());
		}
		if (patches[MIDDLE_RIGHT] != null) {
			rightWidth = Math.max(rightWidth, patches[MIDDLE_RIGHT].getRegionWidth());
			middleHeight = Math.max(middleHeight, patches[MIDDLE_RIGHT].getRegionHeight());
		}
		if (patches[TOP_LEFT] != null) {
			leftWidth = Math.max(leftWidth, patches[TOP_LEFT].getRegionWidth());
			topHeight = Math.max(topHeight, patches[TOP_LEFT].getRegionHeight());
		}
		if (patches[TOP_CENTER] != null) {
			middleWidth = Math.max(middleWidth, patches[TOP_CENTER].getRegionWidth());
			topHeight = Math.max(topHeight, patches[TOP_CENTER].getRegionHeight());
		}
		if (patches[TOP_RIGHT] != null) {
			rightWidth = Math.max(rightWidth, patches[TOP_RIGHT].getRegionWidth());
			topHeight = Math.max(topHeight, patches[TOP_RIGHT].getRegionHeight());
		}
	}

	
	private void prepareVertices (Batch batch,float x, float y, float width, float height) {
		// The tint is the patch color times the batch color, packed once for every vertex; e.g.
		// patch alpha 0.5 on a batch at alpha 0.8 draws at 0.4.
		float color = tmpDrawColor.set(this.color).mul(batch.getColor()).toFloatBits();
		for(int i=0;i<regionDatas.size;i++){
			TextureRegionData tmpData = regionDatas.get(i);
			// add rewrites UVs and color with the tint, then set writes the positions; each quad
			// takes its region's own pixel size rather than the split fields.
			add(i, tmpData.region, color, false, false);
			set(i,tmpData.x,tmpData.y,tmpData.region.getRegionWidth(),tmpData.region.getRegionHeight(),color);
		}
	}

	/**
	 * Writes the four corners of quad index clockwise from bottom-left, in the same order add uses
	 * for the UVs.
	 */
	private void set (int index,float x, float y, float width, float height, float color) {
		float fx2 = x + width;
		float fy2 = y + height;

		float[] vertices = this.vertices;
		int idx = index*5*4;
		vertices[idx + SpriteBatch.X1] = x;
		vertices[idx + SpriteBatch.Y1] = y;
		vertices[idx + SpriteBatch.C1] = color;

		vertices[idx + SpriteBatch.X2] = x;
		vertices[idx + SpriteBatch.Y2] = fy2;
		vertices[idx + SpriteBatch.C2] = color;

		vertices[idx + SpriteBatch.X3] = fx2;
		vertices[idx + SpriteBatch.Y3] = fy2;
		vertices[idx + SpriteBatch.C3] = color;

		vertices[idx + SpriteBatch.X4] = fx2;
		vertices[idx + SpriteBatch.Y4] = y;
		vertices[idx + SpriteBatch.C4] = color;
	}

	/**
	 * Layout and vertices are rebuilt on every call, so a new size or position needs no extra
	 * step.
	 */
	public void draw (Batch batch, float x, float y, float width, float height) {
		initRegionDatas(x, y, width, height);
		prepareVertices(batch, x, y, width, height);
		batch.draw(texture, vertices, 0, regionDatas.size * 5 * 4);
	}

	public void draw (Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float rotation) {
		initRegionDatas(x, y, width, height);
		prepareVertices(batch, x, y, width, height);
		// Put in local coordinates.
		x += originX;
		y += originY;
		
		int verticesLen = regionDatas.size * 5 * 4;
		float[] vertices = this.vertices;
		if (rotation != 0) {
			// Stepping by 5 visits each vertex, with x at i and y at i+1. Example: rotation 90 and
			// scale 1 move a vertex 10 units right of the pivot to 10 units above it.
			for (int i = 0; i < verticesLen; i += 5) {
				float x1 = (vertices[i] - x) * scaleX;
				float y1 = (vertices[i + 1] - y) * scaleY;
				float cos = MathUtils.cosDeg(rotation);
				float sin = MathUtils.sinDeg(rotation);
				vertices[i] = cos * x1 - sin * y1 + x;
				vertices[i + 1] = sin * x1 + cos * y1 + y;
			}
		} else if (scaleX != 1 || scaleY != 1) {
			// Without rotation, only a scale other than 1 moves vertices, each away from the
			// pivot; rotation 0 with scale 1 leaves the array as laid out.
			for (int i = 0; i < verticesLen; i += 5) {
				vertices[i] = (vertices[i] - x) * scaleX + x;
				vertices[i + 1] = (vertices[i + 1] - y) * scaleY + y;
			}
		}
		batch.draw(texture, vertices, 0, verticesLen);
	}

	/** Scales the specified splits by the factor. */
	public void scale (float scaleX, float scaleY) {
		// Only the split fields change, which moves where layout puts the side columns and rows
		// and how many center tiles fit.
		leftWidth *= scaleX;
		rightWidth *= scaleX;
		topHeight *= scaleY;
		bottomHeight *= scaleY;
		middleWidth *= scaleX;
		middleHeight *= scaleY;
	}

	public float getLeftWidth () {
		return leftWidth;
	}

	public void setLeftWidth (float leftWidth) {
		this.leftWidth = leftWidth;
	}

	public float getRightWidth () {
		return rightWidth;
	}

	public void setRightWidth (float rightWidth) {
		this.rightWidth = rightWidth;
	}

	public float getTopHeight () {
		return topHeight;
	}

	public void setTopHeight (float topHeight) {
		this.topHeight = topHeight;
	}

	public float getBottomHeight () {
		return bottomHeight;
	}

	public void setBottomHeight (float bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	public float getMiddleHeight () {
		return middleHeight;
	}

	public void setMiddleHeight (float middleHeight) {
		this.middleHeight = middleHeight;
	}

	public float getMiddleWidth () {
		return middleWidth;
	}

	public void setMiddleWidth (float middleWidth) {
		this.middleWidth = middleWidth;
	}

	/** Gets the total width of the scaled ninepatch. */
	public float getTotalWidth () {
		// One center tile plus both side columns; GNinePatchDrawable uses this as its minimum
		// width. E.g. a 48-pixel region split 16/16 gives 48.
		return leftWidth + middleWidth + rightWidth;
	}

	/** Gets the total height of the scaled ninepatch. */
	public float getTotalHeight () {
		return topHeight + middleHeight + bottomHeight;
	}

	public void setPadding (float left, float right, float top, float bottom) {
		this.padLeft = left;
		this.padRight = right;
		this.padTop = top;
		this.padBottom = bottom;
	}

	public float getPadLeft () {
		if (padLeft == -1) return getLeftWidth();
		return padLeft;
	}

	public void setPadLeft (float left) {
		this.padLeft = left;
	}

	public float getPadRight () {
		if (padRight == -1) return getRightWidth();
		return padRight;
	}

	public void setPadRight (float right) {
		this.padRight = right;
	}

	public float getPadTop () {
		if (padTop == -1) return getTopHeight();
		return padTop;
	}

	public void setPadTop (float top) {
		this.padTop = top;
	}

	public float getPadBottom () {
		if (padBottom == -1) return getBottomHeight();
		return padBottom;
	}

	public void setPadBottom (float bottom) {
		this.padBottom = bottom;
	}

	public Color getColor () {
		return color;
	}

	/** Sets the color the patch is tinted with; it is multiplied with the batch color when drawn. */
	public void setColor (Color color) {
		// Copies the components, so later changes to the passed Color leave the patch alone.
		this.color.set(color);
	}

	public Texture getTexture () {
		return texture;
	}

	/** Creates a nine patch from the specified texture region with the specified splits. The splits are the number of pixels from
	 * the respective edge where the image will be split. */
	public GNinePatch (TextureRegion region, int left, int right, int top, int bottom) {
		if (region == null) throw new IllegalArgumentException("region cannot be null.");
		// The center is what remains between the splits; e.g. a 48-pixel-wide region with left 16
		// and right 16 leaves a 16-pixel center column.
		int middleWidth = region.getRegionWidth() - left - right;
		int middleHeight = region.getRegionHeight() - top - bottom;
		patches = new TextureRegion[9];
		// TextureRegion offsets count down from the top of the source, so the top row starts at y
		// 0 and the bottom row at top plus middleHeight.
		patches[TOP_LEFT] = new TextureRegion(region, 0, 0, left, top);
		patches[TOP_CENTER] = new TextureRegion(region, left, 0, middleWidth, top);
		patches[TOP_RIGHT] = new TextureRegion(region, left + middleWidth, 0, right, top);
		patches[MIDDLE_LEFT] = new TextureRegion(region, 0, top, left, middleHeight);
		patches[MIDDLE_CENTER] = new TextureRegion(region, left, top, middleWidth, middleHeight);
		patches[MIDDLE_RIGHT] = new TextureRegion(region, left + middleWidth, top, right, middleHeight);
		patches[BOTTOM_LEFT] = new TextureRegion(region, 0, top + middleHeight, left, bottom);
		patches[BOTTOM_CENTER] = new TextureRegion(region, left, top + middleHeight, middleWidth, bottom);
		patches[BOTTOM_RIGHT] = new TextureRegion(region, left + middleWidth, top + middleHeight, right, bottom);

		leftWidth = patches[BOTTOM_LEFT].getRegionWidth();
		rightWidth = patches[MIDDLE_RIGHT].getRegionWidth();
		bottomHeight = patches[BOTTOM_LEFT].getRegionHeight();
		bottomHeight = patches[BOTTOM_CENTER].getRegionHeight();
		load(patches);
	}

	public void setNeedInit(boolean needInit) {
		this.needInit = needInit;
	}
	
}
