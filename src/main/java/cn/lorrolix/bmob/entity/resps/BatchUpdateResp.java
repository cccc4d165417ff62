/*
 * Wraps one UpdateResp under success, which can be reached through the public field or the
 * accessors. The field stays null until it is set.
 */
package cn.lorrolix.bmob.entity.resps;

public class BatchUpdateResp {

    public UpdateResp success;

    public UpdateResp getSuccess() {
        return success;
    }

    public void setSuccess(UpdateResp success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "BatchUpdateResp{" +
                "success=" + success +
                '}';
    }
}
