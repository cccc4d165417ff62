/*
 * Receives the reply to an upload. IdfaUploader.upload fills one from a 2xx response body and
 * hands it to the callback as its data.
 */
package cn.lorrolix.idfa;

public class IdfaResult {
	private int code;
	private String action;
	/**
	 * Typed as IdfaResultMsg rather than Msg, so the reply's msg part is read into a different
	 * class from the one the request sends.
	 */
	private IdfaResultMsg msg;

	public int getCode() {
		return code;
	}
	public String getAction() {
		return action;
	}
	public IdfaResultMsg getMsg() {
		return msg;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setMsg(IdfaResultMsg msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "IdfaResult{" +
				"code=" + code +
				", action='" + action + '\'' +
				", msg=" + msg +
				'}';
	}
}
