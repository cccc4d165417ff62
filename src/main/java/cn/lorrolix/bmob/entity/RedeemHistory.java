/*
 * Mutable holder linking one redeem entry to one user by storing redeemId and userId as plain
 * Strings alongside its own objectId; accessors do no checks and there is no toString.
 */
package cn.lorrolix.bmob.entity;

public class RedeemHistory {
    private String objectId;
    private String redeemId;
    private String userId;

    public String getObjectId() {
        return objectId;
    }

    public String getRedeemId() {
        return redeemId;
    }

    public String getUserId() {
        return userId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setRedeemId(String redeemId) {
        this.redeemId = redeemId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
