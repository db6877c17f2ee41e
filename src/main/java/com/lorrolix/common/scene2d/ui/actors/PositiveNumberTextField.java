/*
 * Accepts trimmed text that is one float or a comma pair of floats, each at least zero, and
 * rejects blank text.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.google.common.collect.AppUtils;

public class PositiveNumberTextField extends ValidatableTextField{
	public PositiveNumberTextField(String text, Skin skin, String styleName) {
		super(text, skin, styleName);
	}

	public PositiveNumberTextField(String text, Skin skin) {
		super(text, skin);
	}

	public PositiveNumberTextField(String text, TextField.TextFieldStyle style) {
		super(text, style);
	}
	
	/**
	 * 判断文本框中的数字值是否合法
	 */
	@Override
	public boolean isValueValid(){
		String text = getText().trim();
		// Text that AppUtils.isNotEmpty rejects is invalid, as in the NotNull variant.
		if(!AppUtils.isNotEmpty(text)){
			return false;
		}
		try{
			if(text.contains(",")){
				String[] array = text.split(",");
				float v1 = Float.parseFloat(array[0]);
				float v2 = Float.parseFloat(array[1]);
				// For "2,-1" both values parse, but the second fails this test, so the pair is
				// rejected.
				if(!(v1>=0 && v2>=0)){
					return false;
				}
			}else{
				// The >= 0 test admits zero and "-0" but rejects "NaN", which compares false.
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
