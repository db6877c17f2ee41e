/*
 * Checks that the trimmed text is one non-negative float or a comma-separated pair of them, and
 * rejects text that AppUtils.isNotEmpty rejects. The class only passes its constructors through to
 * ValidatableTextField and overrides isValueValid.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.common.collect.AppUtils;

public class NotNullPositiveNumberTextField extends ValidatableTextField{
	public NotNullPositiveNumberTextField(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	public NotNullPositiveNumberTextField(String text, Skin skin) {
		super(text, skin);
	}

	public NotNullPositiveNumberTextField(String text, TextField.TextFieldStyle style) {
		super(text, style);
	}
	
	/**
	 * 判断文本框中的数字值是否合法
	 */
	@Override
	public boolean isValueValid(){
		String text = getText().trim();
		if(!AppUtils.isNotEmpty(text)){
			return false;
		}
		try{
			if(text.contains(",")){
				// For "3," split returns one element, so reading array[1] throws and the catch
				// returns false.
				String[] array = text.split(",");
				float v1 = Float.parseFloat(array[0]);
				float v2 = Float.parseFloat(array[1]);
				// Zero passes, while "NaN" parses but fails the >= 0 test.
				if(!(v1>=0 && v2>=0)){
					return false;
				}
			}else{
				if(!(Float.parseFloat(text)>=0)){
					return false;
				}
			}				
		}catch(Exception e){
			return false;
		}
		return true;
	}
}
