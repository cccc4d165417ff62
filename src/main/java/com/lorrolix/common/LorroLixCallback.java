/*
 * Single-method callback that receives a CallbackData holding a success flag, a message and a
 * result object.
 */
package com.lorrolix.common;

public interface LorroLixCallback {

	public static class CallbackData{
		public boolean result ;//是否成功
		public String msg ;//消息msg
		public Object data;//结果
		@Override
		public String toString() {
			return "CallbackData [result=" + result + ", msg=" + msg + ", data=" + data + "]";
		}
		 
	}
	
	public void callback(CallbackData obj);
}
