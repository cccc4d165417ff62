/*
 * Holds three nullable Integer ids (id, redeemId and userId) with plain getters and setters. There
 * is no toString, so printing one gives the default object text.
 */
package cn.lorrolix.restful.entity;

public class RedeemHistory {
	
	private Integer id;
	private Integer redeemId;
	private Integer userId;
	public Integer getId() {
		return id;
	}
	public Integer getRedeemId() {
		return redeemId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setRedeemId(Integer redeemId) {
		this.redeemId = redeemId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	
	
}
