/*
 * Treats the field as an optional number: blank input passes, and any other trimmed text must
 * parse as one float or as two comma-separated floats of either sign.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.common.collect.AppUtils;

public class NumberTextField extends ValidatableTextField {

	public NumberTextField(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	public NumberTextField(String text, Skin skin) {
		super(text, skin);
	}

	public NumberTextField(String text, TextField.TextFieldStyle style) {
		super(text, style);
	}

	/**
	 * 判断文本框中的数字值是否合法
	 */
	@Override
	public boolean isValueValid(){
		String text = getText().trim();		
		// This is the opposite of the NotNull variants: text that AppUtils.isNotEmpty rejects counts as valid
		// here.
		if(!AppUtils.isNotEmpty(text)){
			return true;
		}
		try{
			// For "1.5,-2" both halves parse and the check passes; for "a,2" the first parse
			// throws.
			if(text.contains(",")){
				String[] array = text.split(",");
				Float.parseFloat(array[0]);
				Float.parseFloat(array[1]);
			}else{
				Float.parseFloat(text);
			}			
		}catch(Exception e){
			// Any parse failure, including a missing second half as in "4,", makes the value
			// invalid.
			return false;
		}
				
		return true;
	}
}
