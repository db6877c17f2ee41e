/*
 * Text field for boolean input whose check trims the text and runs non-blank text through
 * Boolean.parseBoolean.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.common.collect.AppUtils;

public class BooleanTextField extends ValidatableTextField {
    public BooleanTextField(String text, Skin skin) {
        super(text, skin);
    }

    public BooleanTextField(String text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }

    public BooleanTextField(String text, TextField.TextFieldStyle style) {
        super(text, style);
    }


    @Override
    public boolean isValueValid() {
        String text = getText().trim();
        // Blank text is accepted; Boolean.parseBoolean maps anything other than a case-insensitive
        // "true" to false instead of throwing.
        if (AppUtils.isNotEmpty(text)) {
            boolean value = false;
            try {
                value = Boolean.parseBoolean(text);
            } catch (Exception e) {
                return value;
            }
        }
        return true;
    }
}
