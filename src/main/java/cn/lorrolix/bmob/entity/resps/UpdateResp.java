/*
 * Holds only the updatedAt string. There is no toString override, so instances print in the
 * default Object form.
 */
package cn.lorrolix.bmob.entity.resps;

public class UpdateResp {

    private String updatedAt;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

}
