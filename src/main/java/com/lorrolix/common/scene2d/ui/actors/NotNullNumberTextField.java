package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.common.collect.AppUtils;

public class NotNullNumberTextField extends ValidatableTextField{
	public NotNullNumberTextField(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	public NotNullNumberTextField(String text, Skin skin) {
		super(text, skin);
	}

	public NotNullNumberTextField(String text, TextField.TextFieldStyle style) {
		super(text, style);
	}
	
	/**
	 * 判断文本框中的数字值是否合法
	 */
	@Override
	public boolean isValueValid(){
		// Both the single value and the pair are checked on the trimmed text. Text that AppUtils.isNotEmpty
		// rejects is invalid.
		String text = getText().trim();
		if(!AppUtils.isNotEmpty(text)){
			return false;
		}
		try{
			// Both parts of a pair must parse. "1," splits to one element, so array[1] throws and
			// the catch returns false.
			if(text.contains(",")){
				String[] array = text.split(",");
				Float.parseFloat(array[0]);
				Float.parseFloat(array[1]);
			}else{
				Float.parseFloat(text);
			}				
		}catch(Exception e){
			return false;
		}
		return true;
	}
}
