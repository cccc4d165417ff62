/*
 * Carries the objectId and createdAt strings of an inserted record. After a 2xx reply is parsed,
 * both services read objectId from it and copy it into the callback result.
 */
package cn.lorrolix.bmob.entity.resps;

public class InsertResp {

    private String objectId;

    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public String toString() {
        return "InsertResp [objectId=" + objectId + ", createdAt=" + createdAt + "]";
    }

}
