/*
 * A scene2d group whose main image shows one of three drawables chosen by its state, plus a hidden
 * tag image that shows a drawable registered for a given tag. The constructor builds the children
 * from a layout file, and setTagImage must register a tag before setTag can show it.
 */
package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import util.DrawableUtils;
import util.LayoutUtils;

import java.util.HashMap;

public final class MultiStateButton extends Group
{
	public MultiStateButtonListener listener;

	public Image image;

	public Image tagImage;

	public State state;

	public final String onImage;

	public final String offImage;

	public final String lockedImage;

	/**
	 * Maps each tag to a drawable name; putting the same tag again replaces the earlier name.
	 */
	public final HashMap tagImages = new HashMap<>();

	public MultiStateButton(String layoutFile, String onImage, String offImage,
			String lockedImage)
	{
		this.onImage = onImage;
		this.offImage = offImage;
		this.lockedImage = lockedImage;
		this.state = State.off;

		// Builds the child actors of this group from the layout file
		LayoutUtils.loadLayout(this, layoutFile);
		// The casts and the calls that follow assume the layout defines actors named img and
		// tagImg.
		this.image = (Image) findActor("img");
		this.tagImage = (Image) findActor("tagImg");
		this.tagImage.setVisible(false);

		// The image matches the initial off state.
		this.image.setDrawable(DrawableUtils.getDrawable(offImage));
	}

	public final void setTagImage(Tag tag, String image)
	{
		tagImages.put(tag, image);
	}

	public final void setState(State state)
	{
		this.state = state;
		switch (state)
		{
			case on:
				image.setDrawable(DrawableUtils.getDrawable(onImage));
				break;
			case off:
				image.setDrawable(DrawableUtils.getDrawable(offImage));
				break;
			case locked:
				image.setDrawable(DrawableUtils.getDrawable(lockedImage));
				break;
			default:
				break;
		}
	}

	public final void setTag(Tag tag)
	{
		if (tag == null)
		{
			tagImage.setVisible(false);
		}
		else
		{
			String image = (String) tagImages.get(tag);
			// A tag with no registered image leaves the tag image as it was, including any earlier
			// tag still showing.
			if (image != null)
			{
				tagImage.setDrawable(DrawableUtils.getDrawable(image));
				tagImage.setVisible(true);
			}
		}
	}

	public static enum State
	{
		on, off, locked;
	}

	public static enum Tag
	{
		tagNew, redDot, tag2, tag3, tag4, tag5, tag6, tag7;
	}
}
