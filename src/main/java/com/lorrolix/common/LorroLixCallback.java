/*
 * Defines a one-method callback that receives a CallbackData carrying a success flag, a message
 * and an untyped payload.
 */
package com.lorrolix.common;

public interface LorroLixCallback {

	public void callback(CallbackData data);

	public static class CallbackData {
		public boolean result;
		public String msg;
		public Object data;

		@Override
		public String toString() {
			return "CallbackData [result=" + result + ", msg=" + msg + ", data=" + data + "]";
		}
	}
}
