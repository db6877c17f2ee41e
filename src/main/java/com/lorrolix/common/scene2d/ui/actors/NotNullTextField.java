/*
 * Marks the field valid whenever AppUtils.isNotEmpty accepts its raw text; the three constructors
 * pass straight through to ValidatableTextField.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.common.collect.AppUtils;

public class NotNullTextField extends ValidatableTextField {

	public NotNullTextField(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	public NotNullTextField(String text, Skin skin) {
		super(text, skin);
	}

	public NotNullTextField(String text, TextField.TextFieldStyle style) {
		super(text, style);
	}
	
	/**
	 * 判断文本框中的内容是否非空
	 */
	@Override
	public boolean isValueValid(){
		// Unlike the number fields, the text goes to AppUtils.isNotEmpty untrimmed.
		return AppUtils.isNotEmpty(getText());
	}
}
