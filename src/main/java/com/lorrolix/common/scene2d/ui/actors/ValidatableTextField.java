/*
 * A TextField whose constructors all add a listener that reports scroll and touch-down events as
 * handled. Stage then returns them as consumed to the input processor chain. isValueValid always
 * returns true.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * 文本框，拦截滚动和触摸按下事件；子类可重写{@link #isValueValid()}进行校验
 */
public class ValidatableTextField extends TextField {
    public ValidatableTextField(String text, Skin skin) {
        super(text, skin);
        addListener();
    }

    public ValidatableTextField(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
        addListener();
    }

    public ValidatableTextField(String text, TextFieldStyle style) {
        super(text, style);
        addListener();
    }

    /**
     * Returning true marks the event handled. For touch-down it also makes this listener the touch
     * focus, so the drag and up events of that pointer come back to it.
     */
    private void addListener() {
        this.addListener(new InputListener() {
            @Override
            public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
                return true;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
    }

    public boolean isValueValid() {
        return true;
    }
}
