/*
 * Mutable holder for one redeem code: its coin amount, the integer flags valid and isPublic, and
 * start and end times kept as Strings, with a one-line toString.
 */
package cn.lorrolix.bmob.entity;

public class RedeemCode {

    private String objectId;
    private Integer coin;
    /**
     * Integer rather than boolean, so it can be null or any number; this class attaches no meaning
     * to particular values.
     */
    private Integer valid;
    private Integer isPublic;
    private String startTime;
    private String endTime;

    public Integer getCoin() {
        return coin;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getValid() {
        return valid;
    }

    public void setCoin(Integer coin) {
        this.coin = coin;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // Only objectId is quoted; startTime and endTime are Strings but print bare, e.g.
        // startTime=null or the raw time text.
        return "RedeemCode{" +
                "objectId='" + objectId + '\'' +
                ", coin=" + coin +
                ", valid=" + valid +
                ", isPublic=" + isPublic +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
