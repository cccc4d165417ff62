/*
 * Holds one upload payload: a test number, an action string and a nested Msg. IdfaUploader.upload
 * turns an instance into the request body.
 */
package cn.lorrolix.idfa;

public class Idfa {
	private int test;
	private String action;
	private Msg msg;
	
	public int getTest() {
		return test;
	}
	public String getAction() {
		return action;
	}
	public Msg getMsg() {
		return msg;
	}
	
	public void setTest(int test) {
		this.test = test;
	}
	
	public void setAction(String action) {
		this.action = action;
	}
	
	public void setMsg(Msg msg) {
		this.msg = msg;
	}
	
	/**
	 * Prints action before test, which is not the order the fields are declared in.
	 */
	@Override
	public String toString() {
		return "Idfa{" +
				"action='" + action + '\'' +
				", test=" + test +
				", msg=" + msg +
				'}';
	}
}
