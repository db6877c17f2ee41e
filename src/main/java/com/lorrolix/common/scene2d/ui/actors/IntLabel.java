/*
 * Label that keeps its text as an int; the constructor's text must parse as an integer, or
 * Integer.parseInt throws NumberFormatException.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class IntLabel extends Label {
	private Integer number;
	
	public IntLabel(CharSequence text, LabelStyle labelStyle) {
		super(text, labelStyle);
		this.number = Integer.parseInt(text.toString());
	}
	
	public int getNumber(){
		return number;
	}
	
	public void setNumber(int number){
		// The text is reset only when the value actually changes.
		if(this.number == null || this.number.intValue() != number){
			this.number = number;
			setText(""+number);
		}
	}
}
