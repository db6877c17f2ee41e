/*
 * Turns declarative actor specs into configured scene2d actors. createActor dispatches on the
 * spec's runtime type through an instanceof chain. It builds groups recursively, images and
 * buttons from drawables looked up in AssetCache, labels styled through applyLabelStyle, and
 * progress bars, particles and animations; some cases go to the public create* helpers. Each built
 * actor passes through applyCommonAttributes, which sets name, size, position, scale, origin,
 * touchability and events, and centres the actor in its parent when no position is given. Built
 * animation frames are cached on their AnimationData and absolute-path textures in a static map,
 * so repeated specs reuse them.
 */
package app.actions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.particle.PooledParticleEffectActor;
import com.lorrolix.common.scene2d.ui.actors.BaseProgressBar.ProgressType;
import com.lorrolix.common.scene2d.ui.actors.ClippingGroup;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.DecrProgressBar;
import com.lorrolix.common.scene2d.ui.actors.FntLabel;
import com.lorrolix.common.scene2d.ui.actors.FreeFontLabel;
import com.lorrolix.common.scene2d.ui.actors.GrayGroup;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.ProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import com.lorrolix.common.scene2d.ui.animation.AnimationActor;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.assets.ColorTouchListener;
import app.asset.AssetCache;
import app.data.AnimationData;
import app.data.LabelStyleSpec;
import app.event.ActorEventUtils;
import app.media.ActorUtils;
import app.resources.LocalizedStrings;

import app.entry.ActorSpec;
import app.entry.BoardActor;
import app.entry.DashView;
import app.entry.EncodedFreeFontButtonSpec;
import app.entry.EntryAnimation;
import app.entry.EntryContainer;
import app.entry.EntryEmptyContainer;
import app.entry.EntryFntLabel;
import app.entry.EntryGroup;
import app.entry.EntryImage;
import app.entry.EntryParticle;
import app.entry.EntrySpine;
import app.entry.EntrySpineAnimation;
import app.entry.EntrySpineBase;
import app.entry.EntrySpineImage;
import app.entry.EntryTexture;
import app.entry.EntryTransformGroup;
import app.entry.FreeFontLabelSpec;
import app.entry.IconEncodedTextImageButtonSpec;
import app.entry.IconFntTextImageButtonSpec;
import app.entry.IconTextImageButtonSpec;
import app.entry.ImageButtonSpec;
import app.entry.TextButtonSpec;

/** Builds scene2d actors from actor specs. */
public final class ActorFactory {

	/** Textures loaded from absolute png/jpg paths, kept so each file is loaded only once. */
	private static final HashMap<String, Texture> absoluteTextures = new HashMap<String, Texture>();

	/**
	 * Builds one actor for spec, sized and placed against parent, and returns it. parent is only
	 * read for centring: this method does not add the result to it, though the group branches add
	 * their own children. Branches are tried top to bottom and the first instanceof match wins, so
	 * a spec type that extends another must be tested before its supertype. A spec matching no
	 * branch yields null. Numeric fields go through Integer.parseInt or Float.parseFloat, so a
	 * malformed value such as "10.5" for an integer inset throws NumberFormatException out of this
	 * method.
	 */
	public static Actor createActor(ActorSpec spec, Group parent){
		Actor actor = null;
		// Transform groups become GrayGroup actors. Their children are built recursively with the
		// new group as parent, so a nested spec tree of any depth maps onto an actor tree of the
		// same shape.
		if (spec instanceof EntryTransformGroup) {
			EntryTransformGroup data = (EntryTransformGroup) spec;
			GrayGroup group = new GrayGroup();
			actor = group;
			// applyCommonAttributes runs before the children are created so the group already has
			// its spec width and height when each child is centred against it. A group with no
			// size centres children around its origin: for a child 100 wide, x = 0 - 50 = -50.
			applyCommonAttributes(data, group, parent);
			// Groups default to transform on whenever AppUtils.isNotEmpty rejects the field, while the buttons
			// below default to off.
			group.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : true);
			// children is iterated directly, so a spec with a null list throws
			// NullPointerException, while an empty list gives an empty group.
			ArrayList<ActorSpec> children = data.children;
			for (ActorSpec actorData : children) {
				Actor child = createActor(actorData, group);
				// Children are added in list order, and scene2d draws them in that order, so later
				// specs appear above earlier ones.
				group.addActor(child);
			}
		} else if (spec instanceof EntryGroup) {
			// Plain groups use ClippingGroup but otherwise follow the same order as the transform
			// branch: attributes first, then the transform flag, then recursive children.
			EntryGroup data = (EntryGroup) spec;
			Group group = new ClippingGroup();
			actor = group;
			applyCommonAttributes(data, group, parent);
			group.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : true);
			ArrayList<ActorSpec> children = data.children;
			for (ActorSpec actorData : children) {
				Actor child = createActor(actorData, group);
				group.addActor(child);
			}
		} else if (spec instanceof EntryImage) {
			EntryImage data = (EntryImage) spec;
			String strFlipX = data.flipX;
			String strFlipY = data.flipY;
			boolean flipX = AppUtils.isNotEmpty(strFlipX) ? Boolean.parseBoolean(strFlipX) : false;
			boolean flipY = AppUtils.isNotEmpty(strFlipY) ? Boolean.parseBoolean(strFlipY) : false;
			// strScaleX through strOriginX carry data.left, top, right and bottom. Parsed as
			// integers, they are the nine-patch insets, each 0 when AppUtils.isNotEmpty rejects
			// it.
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			// scalable is checked before the insets, so a scalable spec with all insets 0 still
			// takes the getScalableNinePatch path.
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			// The drawable is chosen in this order. A scalable spec uses a scalable nine-patch
			// with the insets; otherwise any positive inset selects a plain nine-patch; otherwise
			// an absolute .png or .jpg path is loaded from disk; otherwise a possibly flipped
			// region drawable is used. Example: left "12", the other insets empty and scalable
			// empty give insets 12,0,0,0 and the getNinePatchDrawable branch.
			if (scalable) {
				drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.drawable, left, top, right, bottom, flipX, flipY);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.drawable, left, top, right, bottom, flipX, flipY);
				} else {
					// absolute paths to png/jpg files are loaded directly as textures
					if (data.drawable != null && data.drawable.startsWith("/") && (data.drawable.endsWith(".png") || data.drawable.endsWith(".jpg"))) {
						// The map is keyed by the full path, so two specs naming the same file
						// share one Texture. It is never cleared in this class, so loaded textures
						// stay referenced for the life of the class. Flip flags are not applied on
						// this path.
						Texture texture = absoluteTextures.get(data.drawable);
						if (texture == null) {
							texture = new Texture(Gdx.files.absolute(data.drawable));
							absoluteTextures.put(data.drawable, texture);
						}
						// Each actor gets its own Sprite and SpriteDrawable wrapping the shared
						// texture, so images of the same file share only the Texture.
						drawable = new SpriteDrawable(new Sprite(texture));
					} else {
						drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.drawable, flipX, flipY);
					}
				}
			}
			// The Image is created before applyCommonAttributes so the drawable's preferred size
			// is already the actor size when centring reads getWidth and getHeight, unless the
			// spec sets width or height.
			actor = new Image(drawable);
			// The tint goes through parseColor, so both the named colours and strings that
			// ActorUtils.toColor accepts work here.
			if (data.color != null) {
				actor.setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof EntryTexture) {
			// Uses the same flip, inset and scalable parsing and the same drawable choice as the
			// image branch. The drawables come from AssetCache's soundCache, and there is no
			// absolute-file path.
			EntryTexture data = (EntryTexture) spec;
			String strFlipX = data.flipX;
			String strFlipY = data.flipY;
			boolean flipX = AppUtils.isNotEmpty(strFlipX) ? Boolean.parseBoolean(strFlipX) : false;
			boolean flipY = AppUtils.isNotEmpty(strFlipY) ? Boolean.parseBoolean(strFlipY) : false;
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			if (scalable) {
				drawable = AssetCache.getInstance().soundCache.getScalableNinePatch(data.drawable, left, top, right, bottom, flipX, flipY);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().soundCache.getNinePatchDrawable(data.drawable, left, top, right, bottom, flipX, flipY);
				} else {
					drawable = AssetCache.getInstance().soundCache.getFlippedDrawable(data.drawable, flipX, flipY);
				}
			}
			actor = new Image(drawable);
			if (data.color != null) {
				actor.setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof EntrySpineImage) {
			// Same as the texture branch, with drawables taken from particleCache.
			EntrySpineImage data = (EntrySpineImage) spec;
			String strFlipX = data.flipX;
			String strFlipY = data.flipY;
			boolean flipX = AppUtils.isNotEmpty(strFlipX) ? Boolean.parseBoolean(strFlipX) : false;
			boolean flipY = AppUtils.isNotEmpty(strFlipY) ? Boolean.parseBoolean(strFlipY) : false;
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			if (scalable) {
				drawable = AssetCache.getInstance().particleCache.getScalableNinePatch(data.drawable, left, top, right, bottom, flipX, flipY);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().particleCache.getNinePatchDrawable(data.drawable, left, top, right, bottom, flipX, flipY);
				} else {
					drawable = AssetCache.getInstance().particleCache.getFlippedDrawable(data.drawable, flipX, flipY);
				}
			}
			actor = new Image(drawable);
			if (data.color != null) {
				actor.setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof ImageButtonSpec) {
			// ImageButton variant: flips and insets are parsed as in the image branch, and the
			// drawable comes from textureCache by regionName.
			ImageButtonSpec data = (ImageButtonSpec) spec;
			String strFlipX = data.flipX;
			String strFlipY = data.flipY;
			boolean flipX = AppUtils.isNotEmpty(strFlipX) ? Boolean.parseBoolean(strFlipX) : false;
			boolean flipY = AppUtils.isNotEmpty(strFlipY) ? Boolean.parseBoolean(strFlipY) : false;
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			if (scalable) {
				drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, flipX, flipY);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, flipX, flipY);
				} else {
					drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, flipX, flipY);
				}
			}
			AssetCache.getInstance();
			// ColorTouchListener receives a new Color, the button and the shared Color.LIGHT_GRAY
			// constant.
			Color downColor = Color.LIGHT_GRAY;
			Color upColor = new Color();
			ImageButton button = new ImageButton(drawable);
			actor = button;
			// Stretch scaling makes the image fill whatever size applyCommonAttributes later gives
			// the button, rather than keeping the drawable's aspect ratio.
			button.getImage().setScaling(Scaling.stretch);
			button.addListener(new ColorTouchListener(upColor, button, downColor));
			button.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
			// The tint is applied to the inner image, not the button, so it colours the graphic
			// without changing the button actor's own colour.
			if (data.color != null) {
				button.getImage().setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof TextButtonSpec) {
			// Text button with a bitmap-font label. The background drawable is never flipped,
			// since false, false is passed, and insets and scalable choose the drawable as in the
			// image branch.
			TextButtonSpec data = (TextButtonSpec) spec;
			String fontName = data.fontName;
			String text = data.text;
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			if (scalable) {
				drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, false, false);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, false, false);
				} else {
					drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, false, false);
				}
			}
			// The label starts white; applyLabelStyle below replaces the colour only when
			// labelColor is non-empty.
			FntLabel label = AssetCache.getInstance().textureCache.createLabel(fontName, text, Color.WHITE);
			TextImageButton button = new TextImageButton(drawable, label);
			actor = button;
			button.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
			{
				// Fields rejected by AppUtils.isNotEmpty default to scale 1, stroke width 0, shadow offsets 0,
				// bold 0 and wrap false.
				LabelStyleSpec fs = new LabelStyleSpec();
				fs.color = data.labelColor;

				fs.fontScaleX = AppUtils.isNotEmpty(data.labelScaleX) ? Float.parseFloat(data.labelScaleX) : 1;
				fs.fontScaleY = AppUtils.isNotEmpty(data.labelScaleY) ? Float.parseFloat(data.labelScaleY) : 1;

				fs.strokeColor = data.labelStrokeColor;
				fs.strokeWidth = AppUtils.isNotEmpty(data.labelStrokeWidth) ? Float.parseFloat(data.labelStrokeWidth) : 0;
				fs.shadowOffsetX = AppUtils.isNotEmpty(data.labelShadowOffsetX) ? Float.parseFloat(data.labelShadowOffsetX) : 0;
				fs.shadowOffsetY = AppUtils.isNotEmpty(data.labelShadowOffsetY) ? Float.parseFloat(data.labelShadowOffsetY) : 0;
				fs.shadowColor = data.labelShadowColor;
				fs.shadowOption = data.labelShadowOption;
				fs.bold = AppUtils.isNotEmpty(data.labelBold) ? Float.parseFloat(data.labelBold) : 0;
				fs.wrap = AppUtils.isNotEmpty(data.labelWrap) ? Boolean.parseBoolean(data.labelWrap) : false;
				fs.labelAlign = data.labelAlign;
				fs.lineAlign = data.labelLineAlign;

				applyLabelStyle((FntLabel) button.getLabel(), fs);
			}
			// Margins are read as left, top, right and bottom floats, each 0 when not given.
			button.setLabelMargin(
				AppUtils.isNotEmpty(data.marginLeft) ? Float.parseFloat(data.marginLeft) : 0,
				AppUtils.isNotEmpty(data.marginTop) ? Float.parseFloat(data.marginTop) : 0,
				AppUtils.isNotEmpty(data.marginRight) ? Float.parseFloat(data.marginRight) : 0,
				AppUtils.isNotEmpty(data.marginBottom) ? Float.parseFloat(data.marginBottom) : 0);
			// As with the image button, the colour tints only the background image; the label
			// keeps the colour set by its style.
			if (data.color != null) {
				button.getImage().setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof BoardActor) {
			// Same as the text button branch, except that the label is a FreeFontLabel built from
			// the font returned by textureCache.getFont, and the text is used as given.
			BoardActor data = (BoardActor) spec;
			String fontName = data.fontName;
			String text = data.text;
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			if (scalable) {
				drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, false, false);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, false, false);
				} else {
					drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, false, false);
				}
			}
			// White is set both in the LabelStyle and on the actor; applyLabelStyle later
			// overrides the actor colour when labelColor is present.
			FreeFontLabel label = new FreeFontLabel(text, new Label.LabelStyle(AssetCache.getInstance().textureCache.getFont(fontName), Color.WHITE));
			label.setColor(Color.WHITE);
			TextImageButton button = new TextImageButton(drawable, label);
			actor = button;
			button.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
			{
				LabelStyleSpec fs = new LabelStyleSpec();
				fs.color = data.labelColor;

				fs.fontScaleX = AppUtils.isNotEmpty(data.labelScaleX) ? Float.parseFloat(data.labelScaleX) : 1;
				fs.fontScaleY = AppUtils.isNotEmpty(data.labelScaleY) ? Float.parseFloat(data.labelScaleY) : 1;

				fs.strokeColor = data.labelStrokeColor;
				fs.strokeWidth = AppUtils.isNotEmpty(data.labelStrokeWidth) ? Float.parseFloat(data.labelStrokeWidth) : 0;
				fs.shadowOffsetX = AppUtils.isNotEmpty(data.labelShadowOffsetX) ? Float.parseFloat(data.labelShadowOffsetX) : 0;
				fs.shadowOffsetY = AppUtils.isNotEmpty(data.labelShadowOffsetY) ? Float.parseFloat(data.labelShadowOffsetY) : 0;
				fs.shadowColor = data.labelShadowColor;
				fs.shadowOption = data.labelShadowOption;
				fs.bold = AppUtils.isNotEmpty(data.labelBold) ? Float.parseFloat(data.labelBold) : 0;
				fs.wrap = AppUtils.isNotEmpty(data.labelWrap) ? Boolean.parseBoolean(data.labelWrap) : false;
				fs.labelAlign = data.labelAlign;
				fs.lineAlign = data.labelLineAlign;

				// The FreeFontLabelSpec branch passes a FreeFontLabel to applyLabelStyle without a
				// cast, so FreeFontLabel is a FntLabel subtype and this cast succeeds.
				applyLabelStyle((FntLabel) button.getLabel(), fs);
			}
			button.setLabelMargin(
				AppUtils.isNotEmpty(data.marginLeft) ? Float.parseFloat(data.marginLeft) : 0,
				AppUtils.isNotEmpty(data.marginTop) ? Float.parseFloat(data.marginTop) : 0,
				AppUtils.isNotEmpty(data.marginRight) ? Float.parseFloat(data.marginRight) : 0,
				AppUtils.isNotEmpty(data.marginBottom) ? Float.parseFloat(data.marginBottom) : 0);
			if (data.color != null) {
				button.getImage().setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof EncodedFreeFontButtonSpec) {
			// Identical to the BoardActor branch, except that text is a key resolved through
			// LocalizedStrings.get before the label is created.
			EncodedFreeFontButtonSpec data = (EncodedFreeFontButtonSpec) spec;
			String fontName = data.fontName;
			String text = data.text;
			String strScaleX = data.left;
			String strScaleY = data.top;
			String strRotationAngle = data.right;
			String strOriginX = data.bottom;
			int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
			int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
			int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
			int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
			boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
			BaseDrawable drawable;
			if (scalable) {
				drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, false, false);
			} else {
				if (left > 0 || top > 0 || right > 0 || bottom > 0) {
					drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, false, false);
				} else {
					drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, false, false);
				}
			}
			FreeFontLabel label = new FreeFontLabel(LocalizedStrings.get(text), new Label.LabelStyle(AssetCache.getInstance().textureCache.getFont(fontName), Color.WHITE));
			label.setColor(Color.WHITE);
			TextImageButton button = new TextImageButton(drawable, label);
			actor = button;
			button.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
			{
				LabelStyleSpec fs = new LabelStyleSpec();
				fs.color = data.labelColor;

				fs.fontScaleX = AppUtils.isNotEmpty(data.labelScaleX) ? Float.parseFloat(data.labelScaleX) : 1;
				fs.fontScaleY = AppUtils.isNotEmpty(data.labelScaleY) ? Float.parseFloat(data.labelScaleY) : 1;

				fs.strokeColor = data.labelStrokeColor;
				fs.strokeWidth = AppUtils.isNotEmpty(data.labelStrokeWidth) ? Float.parseFloat(data.labelStrokeWidth) : 0;
				fs.shadowOffsetX = AppUtils.isNotEmpty(data.labelShadowOffsetX) ? Float.parseFloat(data.labelShadowOffsetX) : 0;
				fs.shadowOffsetY = AppUtils.isNotEmpty(data.labelShadowOffsetY) ? Float.parseFloat(data.labelShadowOffsetY) : 0;
				fs.shadowColor = data.labelShadowColor;
				fs.shadowOption = data.labelShadowOption;
				fs.bold = AppUtils.isNotEmpty(data.labelBold) ? Float.parseFloat(data.labelBold) : 0;
				fs.wrap = AppUtils.isNotEmpty(data.labelWrap) ? Boolean.parseBoolean(data.labelWrap) : false;
				fs.labelAlign = data.labelAlign;
				fs.lineAlign = data.labelLineAlign;

				applyLabelStyle((FntLabel) button.getLabel(), fs);
			}
			button.setLabelMargin(
				AppUtils.isNotEmpty(data.marginLeft) ? Float.parseFloat(data.marginLeft) : 0,
				AppUtils.isNotEmpty(data.marginTop) ? Float.parseFloat(data.marginTop) : 0,
				AppUtils.isNotEmpty(data.marginRight) ? Float.parseFloat(data.marginRight) : 0,
				AppUtils.isNotEmpty(data.marginBottom) ? Float.parseFloat(data.marginBottom) : 0);
			if (data.color != null) {
				button.getImage().setColor(parseColor(data.color));
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof EntryFntLabel) {
			// Standalone bitmap-font label. Its style fields have no "label" prefix, and the font
			// comes from data.font rather than fontName.
			EntryFntLabel data = (EntryFntLabel) spec;
			String fontName = data.font;
			String text = data.text ;
			// The label starts white, so an empty color field leaves white text.
			FntLabel label = AssetCache.getInstance().textureCache.createLabel(fontName, text, Color.WHITE);
			actor = label;
			{
				LabelStyleSpec fs = new LabelStyleSpec();
				fs.color = data.color;

				fs.fontScaleX = AppUtils.isNotEmpty(data.fontScaleX) ? Float.parseFloat(data.fontScaleX) : 1;
				fs.fontScaleY = AppUtils.isNotEmpty(data.fontScaleY) ? Float.parseFloat(data.fontScaleY) : 1;

				fs.strokeColor = data.strokeColor;
				fs.strokeWidth = AppUtils.isNotEmpty(data.strokeWidth) ? Float.parseFloat(data.strokeWidth) : 0;
				fs.shadowOffsetX = AppUtils.isNotEmpty(data.shadowOffsetX) ? Float.parseFloat(data.shadowOffsetX) : 0;
				fs.shadowOffsetY = AppUtils.isNotEmpty(data.shadowOffsetY) ? Float.parseFloat(data.shadowOffsetY) : 0;
				fs.shadowColor = data.shadowColor;
				fs.shadowOption = data.shadowOption;
				fs.bold = AppUtils.isNotEmpty(data.bold) ? Float.parseFloat(data.bold) : 0;
				fs.wrap = AppUtils.isNotEmpty(data.wrap) ? Boolean.parseBoolean(data.wrap) : false;
				fs.labelAlign = data.labelAlign;
				fs.lineAlign = data.lineAlign;

				applyLabelStyle(label, fs);
			}
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof FreeFontLabelSpec) {
			// Free-font label branch. It returns straight away instead of falling through to the
			// shared return, leaving actor unused, and its scale comes from scaleX and scaleY.
			FreeFontLabelSpec data = (FreeFontLabelSpec) spec;
			String fontName = data.fontName;
			String text = data.text ;
			FreeFontLabel label = new FreeFontLabel(text, new Label.LabelStyle(AssetCache.getInstance().textureCache.getFont(fontName), Color.WHITE));
			label.setColor(Color.WHITE);
			{
				LabelStyleSpec fs = new LabelStyleSpec();
				fs.color = data.labelColor;

				fs.fontScaleX = AppUtils.isNotEmpty(data.scaleX) ? Float.parseFloat(data.scaleX) : 1;
				fs.fontScaleY = AppUtils.isNotEmpty(data.scaleY) ? Float.parseFloat(data.scaleY) : 1;

				fs.strokeColor = data.strokeColor;
				fs.strokeWidth = AppUtils.isNotEmpty(data.strokeWidth) ? Float.parseFloat(data.strokeWidth) : 0;
				fs.shadowOffsetX = AppUtils.isNotEmpty(data.shadowOffsetX) ? Float.parseFloat(data.shadowOffsetX) : 0;
				fs.shadowOffsetY = AppUtils.isNotEmpty(data.shadowOffsetY) ? Float.parseFloat(data.shadowOffsetY) : 0;
				fs.shadowColor = data.shadowColor;
				fs.shadowOption = data.shadowOption;
				fs.bold = AppUtils.isNotEmpty(data.bold) ? Float.parseFloat(data.bold) : 0;
				fs.wrap = AppUtils.isNotEmpty(data.wrap) ? Boolean.parseBoolean(data.wrap) : false;
				fs.labelAlign = data.labelAlign;
				fs.lineAlign = data.lineAlign;

				applyLabelStyle(label, fs);
			}
			applyCommonAttributes(data, label, parent);
			return label;
		} else if (spec instanceof DashView) {
			// Same as the FreeFontLabelSpec branch, but text is first looked up with
			// LocalizedStrings.get.
			DashView data = (DashView) spec;
			String fontName = data.fontName;
			String text = data.text;
			FreeFontLabel label = new FreeFontLabel(LocalizedStrings.get(text), new Label.LabelStyle(AssetCache.getInstance().textureCache.getFont(fontName), Color.WHITE));
			label.setColor(Color.WHITE);
			{
				LabelStyleSpec fs = new LabelStyleSpec();
				fs.color = data.labelColor;

				fs.fontScaleX = AppUtils.isNotEmpty(data.scaleX) ? Float.parseFloat(data.scaleX) : 1;
				fs.fontScaleY = AppUtils.isNotEmpty(data.scaleY) ? Float.parseFloat(data.scaleY) : 1;

				fs.strokeColor = data.strokeColor;
				fs.strokeWidth = AppUtils.isNotEmpty(data.strokeWidth) ? Float.parseFloat(data.strokeWidth) : 0;
				fs.shadowOffsetX = AppUtils.isNotEmpty(data.shadowOffsetX) ? Float.parseFloat(data.shadowOffsetX) : 0;
				fs.shadowOffsetY = AppUtils.isNotEmpty(data.shadowOffsetY) ? Float.parseFloat(data.shadowOffsetY) : 0;
				fs.shadowColor = data.shadowColor;
				fs.shadowOption = data.shadowOption;
				fs.bold = AppUtils.isNotEmpty(data.bold) ? Float.parseFloat(data.bold) : 0;
				fs.wrap = AppUtils.isNotEmpty(data.wrap) ? Boolean.parseBoolean(data.wrap) : false;
				fs.labelAlign = data.labelAlign;
				fs.lineAlign = data.lineAlign;

				applyLabelStyle(label, fs);
			}
			applyCommonAttributes(data, label, parent);
			return label;
		} else if (spec instanceof EntryParticle) {
			EntryParticle data = (EntryParticle) spec;
			String particleName = data.particleName;
			// Only null or exactly "" gives scale 1 here. Any other string goes to
			// Float.parseFloat, so a blank string of spaces throws NumberFormatException.
			float scale = data.scale == null || "".equals(data.scale) ? 1 : Float.parseFloat(data.scale);
			// The effect comes from effectCache.obtain with the name and scale rather than being
			// constructed here.
			PooledParticleEffectActor effect = AssetCache.getInstance().effectCache.obtain(particleName, scale);
			actor = effect;
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof EntryAnimation) {
			// EntryAnimation specs are handled entirely by createAnimationActor, including
			// applyCommonAttributes.
			return createAnimationActor(spec, parent);
		} else if (spec instanceof EntrySpineAnimation) {
			// Spine branch: loop defaults to true, jsonScale to 1 and flips to false. The actor
			// comes from musicCache.obtain with the animation name and scale.
			EntrySpineAnimation data = (EntrySpineAnimation) spec;
			String name = data.skinName;
			String animationName = data.animationName;
			String cr = data.currAnimation;
			String loopstr = data.loop;
			String scalestr = data.jsonScale;
			String sflipX = data.flipX;
			String sflipY = data.flipY;
			boolean loop = true;
			if(AppUtils.isNotEmpty(loopstr)) loop = Boolean.parseBoolean(loopstr);
			float scale = AppUtils.isNotEmpty(scalestr) ? Float.parseFloat(scalestr) : 1.0f;
			boolean flipX = AppUtils.isNotEmpty(sflipX) ? Boolean.parseBoolean(sflipX) : false;
			boolean flipY = AppUtils.isNotEmpty(sflipY) ? Boolean.parseBoolean(sflipY) : false;
			SpineActor actor2 = AssetCache.getInstance().musicCache.obtain(animationName, scale);
			actor = actor2;
			actor2.setFlip(flipX, flipY);
			// cr names the animation started right away. It is set after flipping and before any
			// skin change.
			actor2.setAnimation(cr, loop);
			// A skin is applied only when skinName is non-empty and not "default", so "default"
			// leaves the actor with the skin that obtain gave it.
			if(AppUtils.isNotEmpty(name)&&!"default".equals(name)) actor2.setSkin(name);
			applyCommonAttributes(data, actor, parent);
		} else if (spec instanceof EntrySpine) {
			// Progress bar from regions: maxProgress defaults to 1, currentProgress to 0 and type
			// to ProgressType.horizontal.
			EntrySpine data = (EntrySpine) spec;
			String bg = data.bgRegion;
			String b = data.barRegion;
			String mr = data.maxProgress;
			String cr = data.currentProgress;
			String progressType = data.progressType;
			String bgColor = data.bgColor;
			String barColor = data.barColor;
			float maxProgress = AppUtils.isNotEmpty(mr) ? Float.parseFloat(mr) : 1;
			float currentProgress = AppUtils.isNotEmpty(cr) ? Float.parseFloat(cr) : 0;
			ProgressType type = ProgressType.horizontal;
			if (AppUtils.isNotEmpty(progressType)) {
				// ProgressType.valueOf needs the exact constant name; any other non-empty string
				// throws IllegalArgumentException.
				type = ProgressType.valueOf(progressType);
			}
			DecrProgressBar progressBar;
			TextureRegion bgDecr = null;
			// The background is optional: a null bgRegion passes a null region to the bar, while
			// barRegion is always looked up.
			if(bg != null)bgDecr = AssetCache.getInstance().textureCache.getRegion(bg);
			TextureRegion bDecr = AssetCache.getInstance().textureCache.getRegion(b);
			progressBar = new DecrProgressBar(maxProgress, bgDecr, bDecr);
			actor = progressBar;
			((DecrProgressBar)actor).setCurrentProgress(currentProgress);
			((DecrProgressBar)actor).setProgressType(type);
			// Colours go through parseColor only when given, so absent fields leave the bar's own
			// defaults.
			if (bgColor != null) {progressBar.setProgressBgColor(parseColor(bgColor));}
			if (barColor != null) {progressBar.setProgressBarColor(parseColor(barColor));}
			applyCommonAttributes(data, actor, parent);
			return actor;
		} else if (spec instanceof EntrySpineBase) {
			// Same as the EntrySpine branch, but builds a ProgressBar instead of a
			// DecrProgressBar.
			EntrySpineBase data = (EntrySpineBase) spec;
			String bg = data.bgRegion;
			String b = data.barRegion;
			String mr = data.maxProgress;
			String cr = data.currentProgress;
			String progressType = data.progressType;
			String bgColor = data.bgColor;
			String barColor = data.barColor;
			float maxProgress = AppUtils.isNotEmpty(mr) ? Float.parseFloat(mr) : 1;
			float currentProgress = AppUtils.isNotEmpty(cr) ? Float.parseFloat(cr) : 0;
			ProgressType type = ProgressType.horizontal;
			if (AppUtils.isNotEmpty(progressType)) {
				type = ProgressType.valueOf(progressType);
			}
			ProgressBar progressBar;
			TextureRegion bgDecr = null;
			if(bg != null)bgDecr = AssetCache.getInstance().textureCache.getRegion(bg);
			TextureRegion bDecr = AssetCache.getInstance().textureCache.getRegion(b);
			progressBar = new ProgressBar(maxProgress, bgDecr, bDecr);
			actor = progressBar;
			((ProgressBar)actor).setCurrentProgress(currentProgress);
			((ProgressBar)actor).setProgressType(type);
			if (bgColor != null) {progressBar.setProgressBgColor(parseColor(bgColor));}
			if (barColor != null) {progressBar.setProgressBarColor(parseColor(barColor));}
			applyCommonAttributes(data, actor, parent);
			return actor;
		} else if (spec instanceof EntryEmptyContainer) {
			// Nine-patch progress bars are built by the helpers below, which also apply the common
			// attributes.
			return createDecrNinePatchProgressBar(spec, parent);
		} else if (spec instanceof EntryContainer) {
			return createNinePatchProgressBar(spec, parent);
		} else if (spec instanceof IconFntTextImageButtonSpec) {
			// Icon buttons differ by label kind: a FntLabel from createLabel, a FreeFontLabel with
			// raw text, or a FreeFontLabel with localized text.
			return createIconFntTextImageButton(spec, parent);
		} else if (spec instanceof IconTextImageButtonSpec) {
			return createIconTextImageButton(spec, parent);
		} else if (spec instanceof IconEncodedTextImageButtonSpec) {
			return createIconEncodedTextImageButton(spec, parent);
		} 
		
		// Reached by branches that assign actor without returning, or with null when no branch
		// matched.
		return actor;
	}

	/**
	 * Builds an AnimationActor from the named AnimationData. Frame regions are built on first use
	 * and stored on the data, so later calls share one regions array. Frame sources are tried in
	 * order: a sheet region split into a grid, a name prefix with an index range, or an explicit
	 * frames list. spec must be an EntryAnimation, or the cast throws ClassCastException.
	 */
	public static AnimationActor createAnimationActor(ActorSpec spec, Group parent) {
		EntryAnimation data = (EntryAnimation) spec;
		String animationName = data.animationName;
		String loopstr = data.loop;
		String sflipX = data.flipX;
		String sflipY = data.flipY;
		// loop defaults to true and flips to false when their fields are empty.
		boolean loop = true;
		if(AppUtils.isNotEmpty(loopstr)) loop = Boolean.parseBoolean(loopstr);
		boolean flipX = AppUtils.isNotEmpty(sflipX) ? Boolean.parseBoolean(sflipX) : false;
		boolean flipY = AppUtils.isNotEmpty(sflipY) ? Boolean.parseBoolean(sflipY) : false;
		// primaryEntries sits in front of assetRegistry: a miss loads the AnimationData and stores
		// it under the same name for later calls.
		HashMap<String, AnimationData> animationsData = AssetCache.getInstance().bundleCache.primaryEntries;
		AnimationData ad = animationsData.get(animationName);
		if (ad == null) {
			ad = (AnimationData) AssetCache.getInstance().assetRegistry.get(AnimationData.class, animationName);
			animationsData.put(animationName, ad);
		}
		// regions is filled at most once per AnimationData; after that every actor for the name
		// reuses it.
		if(ad.regions == null){
			TextureRegion[] regions = null;
			if (AppUtils.isNotEmpty(ad.sheetRegion) && ad.columns != null && ad.rows != null) {
				// sheet region split into columns x rows frames
				TextureRegion sheetTextreRegion = AssetCache.getInstance().textureCache
					.getRegion(ad.sheetRegion);
				// Tile size is the sheet size divided by columns and rows with integer division,
				// so a 512x256 region with 4 columns and 2 rows gives 128x128 tiles. split returns
				// rows of tiles, and the loop below flattens them row by row, so index 5 is row 1,
				// column 1.
				TextureRegion[][] temp = sheetTextreRegion.split(
					sheetTextreRegion.getRegionWidth() / ad.columns,
					sheetTextreRegion.getRegionHeight() / ad.rows);
				regions = new TextureRegion[ad.columns * ad.rows];
				int index = 0;
				for (int i = 0; i < temp.length; i++) {
					for (int j = 0; j < temp[i].length; j++) {
						regions[index++] = temp[i][j];
					}
				}
				// With a frames list, the sheet grid is only a pool. Each key frame picks a tile
				// by regionIndex, or a named region when regionName is set, and is held until the
				// next key frame. Example: frameNumbers 0, 3 and 5 give six slots: 0 to 2 hold the
				// first region, 3 and 4 the second, and 5 the third.
				if (ad.frames != null) {
					AnimationData.AnimationFrame[] frames = ad.frames;
					// The length comes from the last frame's frameNumber, so frames must be in
					// ascending order. Slots are filled from index 0 whatever the first
					// frameNumber is.
					TextureRegion[] frameRegions = new TextureRegion[frames[frames.length - 1].frameNumber + 1];
					for (int i = 0, index2 = 0; i < frames.length; i++) {
						AnimationData.AnimationFrame t = frames[i];
						int frameNo = t.frameNumber;
						TextureRegion textureRegion = null;
						if (t.regionName != null) {
							textureRegion = AssetCache.getInstance().textureCache
								.getRegion(t.regionName);
						} else {
							// regionIndex is a string parsed to an index into the flattened grid.
							textureRegion = regions[Integer.parseInt(t.regionIndex)];
						}
						// Each slot gets its own TextureRegion copy, so no two slots share a
						// region object, and none shares one with the atlas.
						frameRegions[index2++] = new TextureRegion(textureRegion);
						// repeat the region until the next key frame
						if (i < frames.length - 1) {
							int nextFrameNo = frames[i + 1].frameNumber;
							for (int j = frameNo + 1; j < nextFrameNo; j++) {
								frameRegions[index2++] = new TextureRegion(textureRegion);
							}
						}
					}
					regions = frameRegions;
				} else {
					// Without frames, count keeps only the first count tiles in grid order. A
					// count above the grid size throws ArrayIndexOutOfBoundsException, and a null
					// count keeps every tile.
					if (ad.count != null) {
						TextureRegion[] temp2 = regions;
						regions = new TextureRegion[ad.count];
						for (int i = 0; i < ad.count; i++) {
							regions[i] = temp2[i];
						}
					}
				}
			} else if (AppUtils.isNotEmpty(ad.namePrefix) && ad.firstIndex != null
					&& ad.lastIndex != null) {
				// regions named prefix + two-digit index
				regions = new TextureRegion[ad.lastIndex - ad.firstIndex + 1];
				// Only indexes below 10 get a leading zero: a prefix with indexes 8 to 11 reads
				// prefix08, prefix09, prefix10 and prefix11. The array length is lastIndex -
				// firstIndex + 1, here 4.
				for (int i = 0, n = ad.firstIndex; n <= ad.lastIndex; n++, i++) {
					String name = ad.namePrefix + (n < 10 ? "0" + n : n);
					TextureRegion textureRegion = AssetCache.getInstance().textureCache
						.getRegion(name);
					regions[i] = new TextureRegion(textureRegion);
				}
			} else {
				// This fallback path needs frames to be non-null and every frame to carry a
				// regionName. It expands key frames the same way as the sheet path.
				AnimationData.AnimationFrame[] frames = ad.frames;
				regions = new TextureRegion[frames[frames.length - 1].frameNumber + 1];
				for (int i = 0, index = 0; i < frames.length; i++) {
					AnimationData.AnimationFrame t = frames[i];
					int frameNo = t.frameNumber;
					TextureRegion textureRegion = AssetCache.getInstance().textureCache
						.getRegion(t.regionName);
					regions[index++] = new TextureRegion(textureRegion);
					if (i < frames.length - 1) {
						int nextFrameNo = frames[i + 1].frameNumber;
						for (int j = frameNo + 1; j < nextFrameNo; j++) {
							regions[index++] = new TextureRegion(textureRegion);
						}
					}
				}
			}
			ad.regions = regions;
		}
		// Each call makes a new actor, but all actors for one name share ad.regions and
		// ad.frameDuration.
		AnimationActor actor = new AnimationActor(ad.regions, ad.frameDuration, loop);
		actor.setFlip(flipX, flipY);
		applyCommonAttributes(data, actor, parent);
		return actor;
	}
		
	/**
	 * Builds a DecrNinePatchProgressBar from an EntryEmptyContainer. It reads the same fields as
	 * the region progress bars in createActor, plus four integer insets passed as one array in
	 * left, top, right, bottom order.
	 */
	public static DecrNinePatchProgressBar createDecrNinePatchProgressBar(ActorSpec spec, Group parent) {
		EntryEmptyContainer data = (EntryEmptyContainer) spec;
		String bg = data.bgRegion;
		String b = data.barRegion;
		String mr = data.maxProgress;
		String cr = data.currentProgress;
		String progressType = data.progressType;
		String bgColor = data.bgColor;
		String barColor = data.barColor;
		String sleft = data.left;
		String stop = data.top;
		String sright = data.right;
		String sbottom = data.bottom;
		// Defaults: maxProgress 1, currentProgress 0 and each inset 0.
		float maxProgress = AppUtils.isNotEmpty(mr) ? Float.parseFloat(mr) : 1;
		float currentProgress = AppUtils.isNotEmpty(cr) ? Float.parseFloat(cr) : 0;
		int left = AppUtils.isNotEmpty(sleft) ? Integer.parseInt(sleft) : 0;
		int top = AppUtils.isNotEmpty(stop) ? Integer.parseInt(stop) : 0;
		int right = AppUtils.isNotEmpty(sright) ? Integer.parseInt(sright) : 0;
		int bottom = AppUtils.isNotEmpty(sbottom) ? Integer.parseInt(sbottom) : 0;
		ProgressType type = ProgressType.horizontal;
		if (AppUtils.isNotEmpty(progressType)) {
			type = ProgressType.valueOf(progressType);
		}
		TextureRegion bgRegion = null;
		if(bg != null)bgRegion = AssetCache.getInstance().textureCache.getRegion(bg);
		TextureRegion barRegion = AssetCache.getInstance().textureCache.getRegion(b);
		DecrNinePatchProgressBar actor = 
										new DecrNinePatchProgressBar(maxProgress,bgRegion,barRegion,null,new int[]{left,top,right,bottom});
		// Progress is set after construction. ProgressType defaults to horizontal and must
		// otherwise match a constant name exactly.
		actor.setCurrentProgress(currentProgress);
		actor.setProgressType(type);
		if (bgColor != null) {actor.setProgressBgColor(parseColor(bgColor));}
		if (barColor != null) {actor.setProgressBarColor(parseColor(barColor));}
		applyCommonAttributes(data, actor, parent);
		return actor;
	}

	/**
	 * Builds an IconTextImageButton. The background drawable is chosen from insets and scalable as
	 * in createActor's button branches, the icon drawable comes from iconRegion, and the label is
	 * a FreeFontLabel with the raw text.
	 */
	public static IconTextImageButton createIconTextImageButton(ActorSpec spec, Group parent) {
		IconTextImageButtonSpec data = (IconTextImageButtonSpec) spec;
		String fontName = data.fontName;
		String text = data.text;
		String strScaleX = data.left;
		String strScaleY = data.top;
		String strRotationAngle = data.right;
		String strOriginX = data.bottom;
		int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
		int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
		int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
		int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
		boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
		BaseDrawable drawable;
		if (scalable) {
			drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, false, false);
		} else {
			if (left > 0 || top > 0 || right > 0 || bottom > 0) {
				drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, false, false);
			} else {
				drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, false, false);
			}
		}
		// The icon drawable is fetched without insets or flips.
		TextureRegionDrawable iconDrawable = AssetCache.getInstance().textureCache.getDrawable(data.iconRegion);
		FreeFontLabel label = new FreeFontLabel(text, new Label.LabelStyle(AssetCache.getInstance().textureCache.getFont(fontName), Color.WHITE));
		label.setColor(Color.WHITE);
		IconTextImageButton actor = new IconTextImageButton(drawable, iconDrawable, label);
		actor.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
		{
			LabelStyleSpec fs = new LabelStyleSpec();
			fs.color = data.labelColor;

			fs.fontScaleX = AppUtils.isNotEmpty(data.labelScaleX) ? Float.parseFloat(data.labelScaleX) : 1;
			fs.fontScaleY = AppUtils.isNotEmpty(data.labelScaleY) ? Float.parseFloat(data.labelScaleY) : 1;

			fs.strokeColor = data.labelStrokeColor;
			fs.strokeWidth = AppUtils.isNotEmpty(data.labelStrokeWidth) ? Float.parseFloat(data.labelStrokeWidth) : 0;
			fs.shadowOffsetX = AppUtils.isNotEmpty(data.labelShadowOffsetX) ? Float.parseFloat(data.labelShadowOffsetX) : 0;
			fs.shadowOffsetY = AppUtils.isNotEmpty(data.labelShadowOffsetY) ? Float.parseFloat(data.labelShadowOffsetY) : 0;
			fs.shadowColor = data.labelShadowColor;
			fs.shadowOption = data.labelShadowOption;
			fs.bold = AppUtils.isNotEmpty(data.labelBold) ? Float.parseFloat(data.labelBold) : 0;
			fs.wrap = AppUtils.isNotEmpty(data.labelWrap) ? Boolean.parseBoolean(data.labelWrap) : false;
			fs.labelAlign = data.labelAlign;
			fs.lineAlign = data.labelLineAlign;

			applyLabelStyle((FntLabel) actor.getLabel(), fs);
		}
		actor.setLabelMargin(
			AppUtils.isNotEmpty(data.marginLeft) ? Float.parseFloat(data.marginLeft) : 0,
			AppUtils.isNotEmpty(data.marginTop) ? Float.parseFloat(data.marginTop) : 0,
			AppUtils.isNotEmpty(data.marginRight) ? Float.parseFloat(data.marginRight) : 0,
			AppUtils.isNotEmpty(data.marginBottom) ? Float.parseFloat(data.marginBottom) : 0);
		// Icon bounds are x, y, width and height in that order; each missing field becomes 0.
		actor.setIconBounds(
			AppUtils.isNotEmpty(data.iconX) ? Float.parseFloat(data.iconX) : 0,
			AppUtils.isNotEmpty(data.iconY) ? Float.parseFloat(data.iconY) : 0,
			AppUtils.isNotEmpty(data.iconWidth) ? Float.parseFloat(data.iconWidth) : 0,
			AppUtils.isNotEmpty(data.iconHeight) ? Float.parseFloat(data.iconHeight) : 0);
		// The tint goes to getImage(); the label colour is set separately by applyLabelStyle.
		if (data.color != null) {
			actor.getImage().setColor(parseColor(data.color));
		}
		applyCommonAttributes(data, actor, parent);
		return actor;
	}

	/**
	 * Same as createIconTextImageButton, except that text is resolved through
	 * LocalizedStrings.get.
	 */
	public static IconTextImageButton createIconEncodedTextImageButton(ActorSpec spec, Group parent) {
		IconEncodedTextImageButtonSpec data = (IconEncodedTextImageButtonSpec) spec;
		String fontName = data.fontName;
		String text = data.text;
		String strScaleX = data.left;
		String strScaleY = data.top;
		String strRotationAngle = data.right;
		String strOriginX = data.bottom;
		int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
		int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
		int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
		int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
		boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
		BaseDrawable drawable;
		if (scalable) {
			drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, false, false);
		} else {
			if (left > 0 || top > 0 || right > 0 || bottom > 0) {
				drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, false, false);
			} else {
				drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, false, false);
			}
		}
		TextureRegionDrawable iconDrawable = AssetCache.getInstance().textureCache.getDrawable(data.iconRegion);
		FreeFontLabel label = new FreeFontLabel(LocalizedStrings.get(text), new Label.LabelStyle(AssetCache.getInstance().textureCache.getFont(fontName), Color.WHITE));
		label.setColor(Color.WHITE);
		IconTextImageButton actor = new IconTextImageButton(drawable, iconDrawable, label);
		actor.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
		{
			LabelStyleSpec fs = new LabelStyleSpec();
			fs.color = data.labelColor;

			fs.fontScaleX = AppUtils.isNotEmpty(data.labelScaleX) ? Float.parseFloat(data.labelScaleX) : 1;
			fs.fontScaleY = AppUtils.isNotEmpty(data.labelScaleY) ? Float.parseFloat(data.labelScaleY) : 1;

			fs.strokeColor = data.labelStrokeColor;
			fs.strokeWidth = AppUtils.isNotEmpty(data.labelStrokeWidth) ? Float.parseFloat(data.labelStrokeWidth) : 0;
			fs.shadowOffsetX = AppUtils.isNotEmpty(data.labelShadowOffsetX) ? Float.parseFloat(data.labelShadowOffsetX) : 0;
			fs.shadowOffsetY = AppUtils.isNotEmpty(data.labelShadowOffsetY) ? Float.parseFloat(data.labelShadowOffsetY) : 0;
			fs.shadowColor = data.labelShadowColor;
			fs.shadowOption = data.labelShadowOption;
			fs.bold = AppUtils.isNotEmpty(data.labelBold) ? Float.parseFloat(data.labelBold) : 0;
			fs.wrap = AppUtils.isNotEmpty(data.labelWrap) ? Boolean.parseBoolean(data.labelWrap) : false;
			fs.labelAlign = data.labelAlign;
			fs.lineAlign = data.labelLineAlign;

			applyLabelStyle((FntLabel) actor.getLabel(), fs);
		}
		actor.setLabelMargin(
			AppUtils.isNotEmpty(data.marginLeft) ? Float.parseFloat(data.marginLeft) : 0,
			AppUtils.isNotEmpty(data.marginTop) ? Float.parseFloat(data.marginTop) : 0,
			AppUtils.isNotEmpty(data.marginRight) ? Float.parseFloat(data.marginRight) : 0,
			AppUtils.isNotEmpty(data.marginBottom) ? Float.parseFloat(data.marginBottom) : 0);
		actor.setIconBounds(
			AppUtils.isNotEmpty(data.iconX) ? Float.parseFloat(data.iconX) : 0,
			AppUtils.isNotEmpty(data.iconY) ? Float.parseFloat(data.iconY) : 0,
			AppUtils.isNotEmpty(data.iconWidth) ? Float.parseFloat(data.iconWidth) : 0,
			AppUtils.isNotEmpty(data.iconHeight) ? Float.parseFloat(data.iconHeight) : 0);
		if (data.color != null) {
			actor.getImage().setColor(parseColor(data.color));
		}
		applyCommonAttributes(data, actor, parent);
		return actor;
	}

	/**
	 * Same as createIconTextImageButton, except that the label is a FntLabel from
	 * textureCache.createLabel, starting white.
	 */
	public static IconTextImageButton createIconFntTextImageButton(ActorSpec spec, Group parent) {
		IconFntTextImageButtonSpec data = (IconFntTextImageButtonSpec) spec;
		String fontName = data.fontName;
		String text = data.text;
		String strScaleX = data.left;
		String strScaleY = data.top;
		String strRotationAngle = data.right;
		String strOriginX = data.bottom;
		int left = AppUtils.isNotEmpty(strScaleX) ? Integer.parseInt(strScaleX) : 0;
		int top = AppUtils.isNotEmpty(strScaleY) ? Integer.parseInt(strScaleY) : 0;
		int right = AppUtils.isNotEmpty(strRotationAngle) ? Integer.parseInt(strRotationAngle) : 0;
		int bottom = AppUtils.isNotEmpty(strOriginX) ? Integer.parseInt(strOriginX) : 0;
		boolean scalable = AppUtils.isNotEmpty(data.scalable) ? Boolean.parseBoolean(data.scalable) : false;
		BaseDrawable drawable;
		if (scalable) {
			drawable = AssetCache.getInstance().textureCache.getScalableNinePatch(data.regionName, left, top, right, bottom, false, false);
		} else {
			if (left > 0 || top > 0 || right > 0 || bottom > 0) {
				drawable = AssetCache.getInstance().textureCache.getNinePatchDrawable(data.regionName, left, top, right, bottom, false, false);
			} else {
				drawable = AssetCache.getInstance().textureCache.getFlippedDrawable(data.regionName, false, false);
			}
		}
		TextureRegionDrawable iconDrawable = AssetCache.getInstance().textureCache.getDrawable(data.iconRegion);
		FntLabel label = AssetCache.getInstance().textureCache.createLabel(fontName, text, Color.WHITE);
		IconTextImageButton actor = new IconTextImageButton(drawable, iconDrawable, label);
		actor.setTransform(AppUtils.isNotEmpty(data.transform) ? Boolean.parseBoolean(data.transform) : false);
		{
			LabelStyleSpec fs = new LabelStyleSpec();
			fs.color = data.labelColor;

			fs.fontScaleX = AppUtils.isNotEmpty(data.labelScaleX) ? Float.parseFloat(data.labelScaleX) : 1;
			fs.fontScaleY = AppUtils.isNotEmpty(data.labelScaleY) ? Float.parseFloat(data.labelScaleY) : 1;

			fs.strokeColor = data.labelStrokeColor;
			fs.strokeWidth = AppUtils.isNotEmpty(data.labelStrokeWidth) ? Float.parseFloat(data.labelStrokeWidth) : 0;
			fs.shadowOffsetX = AppUtils.isNotEmpty(data.labelShadowOffsetX) ? Float.parseFloat(data.labelShadowOffsetX) : 0;
			fs.shadowOffsetY = AppUtils.isNotEmpty(data.labelShadowOffsetY) ? Float.parseFloat(data.labelShadowOffsetY) : 0;
			fs.shadowColor = data.labelShadowColor;
			fs.shadowOption = data.labelShadowOption;
			fs.bold = AppUtils.isNotEmpty(data.labelBold) ? Float.parseFloat(data.labelBold) : 0;
			fs.wrap = AppUtils.isNotEmpty(data.labelWrap) ? Boolean.parseBoolean(data.labelWrap) : false;
			fs.labelAlign = data.labelAlign;
			fs.lineAlign = data.labelLineAlign;

			applyLabelStyle((FntLabel) actor.getLabel(), fs);
		}
		actor.setLabelMargin(
			AppUtils.isNotEmpty(data.marginLeft) ? Float.parseFloat(data.marginLeft) : 0,
			AppUtils.isNotEmpty(data.marginTop) ? Float.parseFloat(data.marginTop) : 0,
			AppUtils.isNotEmpty(data.marginRight) ? Float.parseFloat(data.marginRight) : 0,
			AppUtils.isNotEmpty(data.marginBottom) ? Float.parseFloat(data.marginBottom) : 0);
		actor.setIconBounds(
			AppUtils.isNotEmpty(data.iconX) ? Float.parseFloat(data.iconX) : 0,
			AppUtils.isNotEmpty(data.iconY) ? Float.parseFloat(data.iconY) : 0,
			AppUtils.isNotEmpty(data.iconWidth) ? Float.parseFloat(data.iconWidth) : 0,
			AppUtils.isNotEmpty(data.iconHeight) ? Float.parseFloat(data.iconHeight) : 0);
		if (data.color != null) {
			actor.getImage().setColor(parseColor(data.color));
		}
		applyCommonAttributes(data, actor, parent);
		return actor;
	}

	/**
	 * Same as createDecrNinePatchProgressBar, but builds a NinePatchProgressBar from an
	 * EntryContainer.
	 */
	public static NinePatchProgressBar createNinePatchProgressBar(ActorSpec spec, Group parent) {
		EntryContainer data = (EntryContainer) spec;
		String bg = data.bgRegion;
		String b = data.barRegion;
		String mr = data.maxProgress;
		String cr = data.currentProgress;
		String progressType = data.progressType;
		String bgColor = data.bgColor;
		String barColor = data.barColor;
		String sleft = data.left;
		String stop = data.top;
		String sright = data.right;
		String sbottom = data.bottom;
		float maxProgress = AppUtils.isNotEmpty(mr) ? Float.parseFloat(mr) : 1;
		float currentProgress = AppUtils.isNotEmpty(cr) ? Float.parseFloat(cr) : 0;
		int left = AppUtils.isNotEmpty(sleft) ? Integer.parseInt(sleft) : 0;
		int top = AppUtils.isNotEmpty(stop) ? Integer.parseInt(stop) : 0;
		int right = AppUtils.isNotEmpty(sright) ? Integer.parseInt(sright) : 0;
		int bottom = AppUtils.isNotEmpty(sbottom) ? Integer.parseInt(sbottom) : 0;
		ProgressType type = ProgressType.horizontal;
		if (AppUtils.isNotEmpty(progressType)) {
			type = ProgressType.valueOf(progressType);
		}
		NinePatchProgressBar actor;
		TextureRegion bgRegion = null;
		if(bg != null)bgRegion = AssetCache.getInstance().textureCache.getRegion(bg);
		TextureRegion barRegion = AssetCache.getInstance().textureCache.getRegion(b);
		actor = 
			new NinePatchProgressBar(maxProgress,bgRegion,barRegion,null,new int[]{left,top,right,bottom});
		actor.setCurrentProgress(currentProgress);
		actor.setProgressType(type);
		if (bgColor != null) {actor.setProgressBgColor(parseColor(bgColor));}
		if (barColor != null) {actor.setProgressBarColor(parseColor(barColor));}
		applyCommonAttributes(data, actor, parent);
		return actor;
	}

	/**
	 * Maps an alignment name to a libGDX Align bit mask, matching case-sensitively. "bottomLeft"
	 * and any unlisted name give Align.bottomLeft, so "Center" aligns bottom-left. A null string
	 * throws NullPointerException at the switch, which is why callers check AppUtils.isNotEmpty
	 * first.
	 */
	public static int parseAlign(String str) {
		int n;
		switch (str) {
		case "center":
			n =  Align.center;
			break;
		case "top":
			n =  Align.top;
			break;
		case "left":
			n = Align.left;
			break;
		case "bottom":
			n = Align.bottom;
			break;
		case "right":
			n = Align.right;
			break;
		case "topLeft":
			n = Align.topLeft;
			break;
		case "topRight":
			n = Align.topRight;
			break;
		case "bottomRight":
			n = Align.bottomRight;
			break;
		case "bottomLeft":
		default:
			n = Align.bottomLeft;
			break;
		}
		return n;
	}

	/**
	 * Returns the shared libGDX Color constant for the eighteen listed lowercase names, checked
	 * with exact equals. Anything else, including null or "Red", goes to ActorUtils.toColor.
	 */
	public static Color parseColor(String colorStr) {
		if ("black".equals(colorStr)) {
			return Color.BLACK;
		} else if ("blue".equals(colorStr)) {
			return Color.BLUE;
		} else if ("clear".equals(colorStr)) {
			return Color.CLEAR;
		} else if ("cyan".equals(colorStr)) {
			return Color.CYAN;
		} else if ("dark_gray".equals(colorStr)) {
			return Color.DARK_GRAY;
		} else if ("gray".equals(colorStr)) {
			return Color.GRAY;
		} else if ("green".equals(colorStr)) {
			return Color.GREEN;
		} else if ("light_gray".equals(colorStr)) {
			return Color.LIGHT_GRAY;
		} else if ("magenta".equals(colorStr)) {
			return Color.MAGENTA;
		} else if ("maroon".equals(colorStr)) {
			return Color.MAROON;
		} else if ("navy".equals(colorStr)) {
			return Color.NAVY;
		} else if ("orange".equals(colorStr)) {
			return Color.ORANGE;
		} else if ("pink".equals(colorStr)) {
			return Color.PINK;
		} else if ("purple".equals(colorStr)) {
			return Color.PURPLE;
		} else if ("red".equals(colorStr)) {
			return Color.RED;
		} else if ("teal".equals(colorStr)) {
			return Color.TEAL;
		} else if ("white".equals(colorStr)) {
			return Color.WHITE;
		} else if ("yellow".equals(colorStr)) {
			return Color.YELLOW;
		}
		return ActorUtils.toColor(colorStr);
	}
	
	/**
	 * Copies the parsed style onto a label, touching only what the spec sets. Colour, stroke,
	 * shadow colour, shadow option and alignment are applied when present, offsets when non-zero
	 * and bold when positive, while wrap and font scale are always written. Colours here go
	 * straight to ActorUtils.toColor, not through parseColor.
	 */
	public static void applyLabelStyle(FntLabel label, LabelStyleSpec fs) {
		if (AppUtils.isNotEmpty(fs.color)) {
			label.setColor(ActorUtils.toColor(fs.color));
		}
		// A stroke needs both a colour and a positive width; a colour with width 0, the callers'
		// default, leaves the label's stroke unchanged.
		if (AppUtils.isNotEmpty(fs.strokeColor) && fs.strokeWidth > 0) {
			label.setStroke(ActorUtils.toColor(fs.strokeColor), fs.strokeWidth);
		}
		if (AppUtils.isNotEmpty(fs.shadowColor)) {
			label.setShadowColor(ActorUtils.toColor(fs.shadowColor));
		}
		// The option is matched by toString against each ShadowOption constant. When none matches,
		// op stays null and null is passed to setShadowOption.
		if (AppUtils.isNotEmpty(fs.shadowOption)) {
			String key = fs.shadowOption;
			FntLabel.ShadowOption op = null;
			for (FntLabel.ShadowOption s : FntLabel.ShadowOption.values()) {
				if (s.toString().equals(key)) {
					op = s;
					break;
				}
			}
			label.setShadowOption(op);
		}
		// Zero counts as unset, so an explicit offset of 0 cannot override a non-zero offset the
		// label already has.
		if (fs.shadowOffsetX != 0) label.setShadowOffsetX(fs.shadowOffsetX);
		if (fs.shadowOffsetY != 0) label.setShadowOffsetY(fs.shadowOffsetY);
		if (fs.bold > 0) label.setBold(fs.bold);
		// wrap is always written, so an absent field turns wrapping off.
		label.setWrap(fs.wrap);
		// The current alignments are read first, so an absent labelAlign or lineAlign keeps the
		// label's own value while the other one changes.
		int labelAlign = label.getLabelAlign(), lineAlign = label.getLineAlign();
		label.setAlignment(AppUtils.isNotEmpty(fs.labelAlign) ? parseAlign(fs.labelAlign):labelAlign,
				AppUtils.isNotEmpty(fs.lineAlign) ? parseAlign(fs.lineAlign):lineAlign);
		// Scale is always applied, and callers default it to 1, so a missing field resets the
		// label to scale 1.
		label.setFontScale(fs.fontScaleX, fs.fontScaleY);
	}

	/**
	 * Applies the attributes every spec shares, in an order that matters. Size comes before
	 * position so centring uses the final size, the centred origin comes before scale, and an
	 * explicit origin comes afterwards so it replaces the centred one. Fields rejected by
	 * AppUtils.isNotEmpty leave the actor as it was, except x and y, which fall back to centring
	 * when parent is non-null. Event binding runs last, after the actor is fully configured.
	 */
	public static void applyCommonAttributes(ActorSpec spec, Actor actor, Actor parent) {
		if (AppUtils.isNotEmpty(spec.name)) {
			actor.setName(spec.name);
		}
		if (AppUtils.isNotEmpty(spec.width)) {
			actor.setWidth(Float.parseFloat(spec.width));
		}
		if (AppUtils.isNotEmpty(spec.height)) {
			actor.setHeight(Float.parseFloat(spec.height));
		}
		// without an explicit position the actor is centred in its parent
		if (AppUtils.isNotEmpty(spec.x)) {
			actor.setX(Float.parseFloat(spec.x));
		} else {
			// Example: a parent 480 wide and an actor 100 wide give x = 240 - 50 = 190. With a
			// null parent, x is left untouched.
			if (parent != null) {
				actor
					.setX(parent.getWidth() / 2 - actor.getWidth() / 2);
			}
		}
		if (AppUtils.isNotEmpty(spec.y)) {
			actor.setY(Float.parseFloat(spec.y));
		} else {
			if (parent != null) {
				actor.setY(parent.getHeight() / 2 - actor.getHeight() / 2);
			}
		}
		if (AppUtils.isNotEmpty(spec.visible)) {
			actor.setVisible(Boolean.parseBoolean(spec.visible));
		}
		if (AppUtils.isNotEmpty(spec.getScale())) {
			// The origin is moved to the centre first so scaling grows or shrinks the actor around
			// its middle instead of its bottom-left corner.
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);// set origin
			actor.setScale(Float.parseFloat(spec.getScale()));
		}
		if (AppUtils.isNotEmpty(spec.rotation)) {
			actor.setRotation(Float.parseFloat(spec.rotation));
		}
		// Runs after scale and rotation are set but replaces the centred origin, computed from the
		// current size. scene2d reads the origin when drawing, so scale and rotation pivot on this
		// alignment point.
		if (AppUtils.isNotEmpty(spec.origin)) {
			actor.setOrigin(parseAlign(spec.origin));
		}
		// "disabled" and "childrenOnly" map to their Touchable values; any other non-empty string
		// enables touch.
		if (AppUtils.isNotEmpty(spec.touchable)) {
			String value = spec.touchable;
			actor.setTouchable("disabled".equals(value) ? Touchable.disabled :
					"childrenOnly".equals(value) ? Touchable.childrenOnly : Touchable.enabled);
		}
		// Binding is delegated to ActorEventUtils with the raw event string.
		if (AppUtils.isNotEmpty(spec.event)) {
			ActorEventUtils.bindEvent(actor, spec.event);
		}
	}
}
