/*
 * A button built as a group holding an Image with a centred Label drawn on top. The reported width
 * and height come from the image, and every resize goes through setSize, setWidth or setHeight.
 * These resize the image, fit the label inside the margins, and shrink the font if the text is too
 * wide. Pressing either swaps to a pressed drawable or, when none was given, tints the image and
 * label light grey, and releasing restores the original. The disabled flag is only stored and
 * returned.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * 带文字的图片按钮
 */
public class TextImageButton extends Group implements Disableable {
    /**
     * Colors are snapshotted on touch-down in tint mode and written back on touch-up.
     */
    protected Color origImageColor = new Color();
    protected Color origLabelColor = new Color();
    /**
     * Insets of the label from the button edges. The label fills the button minus these margins.
     */
    protected float labelMarginLeft;
    protected float labelMarginRight;
    protected float labelMarginTop;
    protected float labelMarginBottom;
    protected boolean isDisabled;
    protected Image image;
    protected Label label;
    private ClickListener clickListener;
    

    public TextImageButton(Drawable buttonImage, Label label) {
        this(buttonImage, null, label);
    }

    public TextImageButton(Drawable buttonImage, final Drawable buttonImagePressed, Label label) {
        // Sets up touchability and the click listener before image and label exist. It must not
        // call getWidth or getHeight, which read the image.
        initialize();
        this.image = new Image(buttonImage);
        this.label = label;
        this.label.setAlignment(Align.center);
        // The image is added first so the label draws on top of it.
        addActor(this.image);
        addActor(this.label);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (buttonImagePressed != null) {
                    TextImageButton.this.image.setDrawable(buttonImagePressed);
                } else {
                    origImageColor.set(TextImageButton.this.image.getColor());
                    origLabelColor.set(TextImageButton.this.label.getColor());
                    // Multiplying by LIGHT_GRAY (about 0.75 per channel, alpha 1) darkens a white
                    // image to about 0.75 grey and keeps its opacity.
                    TextImageButton.this.image.getColor().mul(Color.LIGHT_GRAY);
                    TextImageButton.this.label.getColor().mul(Color.LIGHT_GRAY);
                }
                // Returning true makes this listener receive the matching touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (buttonImagePressed != null) {
                    TextImageButton.this.image.setDrawable(buttonImage);
                } else {
                    // Actor.setColor copies the values, so the snapshot can be reused on the next
                    // press.
                    TextImageButton.this.image.setColor(origImageColor);
                    TextImageButton.this.label.getColor().set(origLabelColor);
                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });
    }

    private void initialize() {
        setTouchable(Touchable.enabled);
        clickListener=new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//重载此方法
				if(isDisabled()){
				}else{
					
				}
			}
		};
		addListener(clickListener);
    }

	/**
	 * Example: button 200x80 with margins 10, 10, 5, 5 gives a 180x70 label placed at (10,5).
	 */
	private void restLabelBounds() {
        this.label.setSize(getWidth() - labelMarginLeft - labelMarginRight, getHeight() - labelMarginTop - labelMarginBottom);
        this.label.setPosition(labelMarginLeft, labelMarginBottom);
    }

    public Color getFontColor() {
        return this.label.getStyle().fontColor;
    }

    @Override
    public float getHeight() {
        // Size is read from the image, so replacing the image through setImage changes the
        // reported size too.
        return this.image.getHeight();
    }

    public Image getImage() {
        return this.image;
    }

    public Label getLabel() {
        return this.label;
    }

    public float getLabelMarginBottom() {
        return labelMarginBottom;
    }

    public float getLabelMarginLeft() {
        return labelMarginLeft;
    }

    public float getLabelMarginRight() {
        return labelMarginRight;
    }

    public float getLabelMarginTop() {
        return labelMarginTop;
    }

    public String getText() {
        return this.label.getText().toString();
    }

    @Override
    public float getWidth() {
        return this.image.getWidth();
    }

    @Override
    public boolean isDisabled() {
        return isDisabled;
    }

    /**
     * 当label的首选宽度超过按钮宽度减20时，按比例缩小字体
     */
    public void resetLabelScale() {
        float labelPrefWidth = this.label.getPrefWidth();
        // Example: button width 200 and preferred width 250 give a ratio of 180/250 = 0.72 on both
        // font scales. Scales only ever shrink, so widening the button later does not restore
        // them.
        if (labelPrefWidth > getWidth() - 20) {
            float radio = (getWidth() - 20) / labelPrefWidth;
            this.label.setFontScaleX(this.label.getFontScaleX() * radio);
            this.label.setFontScaleY(this.label.getFontScaleY() * radio);
        }
    }


    @Override
    public void setBounds(float x, float y, float width, float height) {
        // Routed through the overridden setSize so the image and label follow the new bounds.
        setSize(width, height);
        setPosition(x, y);
    }

    @Override
    public void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public void setFontColor(Color color) {
        // Changes the LabelStyle instance the label holds, so any other label sharing that
        // instance changes too.
        this.label.getStyle().fontColor = color;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        this.image.setHeight(height);
        // The label check covers calls made before a label is assigned.
        if (this.label != null) {
            restLabelBounds();
            resetLabelScale();
        }
    }

    public void setImage(Image image) {
        this.image.remove();
        this.image = image;
        // Index 0 keeps the new image behind the label. Its current size becomes the button's
        // reported size.
        addActorAt(0, image);
    }

    public void setLabel(Label label) {
        setLabel(label, 0, 0, 0, 0);
    }

    /**
     * Fits the new label to the margins but does not shrink its font. That happens on the next
     * resize.
     */
    public void setLabel(Label label,float marginLeft,float marginRight,float marginTop,float marginBottom) {
        if (this.label != null) {
            this.label.remove();
        }
        this.label = label;
        this.label.setAlignment(Align.center);
        setLabelMargin(marginLeft, marginRight, marginTop, marginBottom);
        addActor(label);
    }

    public void setLabelMargin(float marginLeft, float marginRight, float marginTop, float marginBottom) {
        this.labelMarginLeft = marginLeft;
        this.labelMarginRight = marginRight;
        this.labelMarginTop = marginTop;
        this.labelMarginBottom = marginBottom;
        restLabelBounds();
    }

    public void setLabelStyle(Label.LabelStyle style) {
        this.label.setStyle(style);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.image.setSize(width, height);
        if (this.label != null) {
            restLabelBounds();
            resetLabelScale();
        }
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public void setTextColor(Color color) {
        // Sets the label actor's color, which libGDX combines with the style's fontColor when
        // drawing.
        this.label.setColor(color);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        this.image.setWidth(width);
        if (this.label != null) {
            restLabelBounds();
            resetLabelScale();
        }
    }
}
