/*
 * Wraps one InsertResp under success, which can be reached through the public field or the
 * accessors. Its toString prints it as BatchInsertResp.
 */
package cn.lorrolix.bmob.entity.resps;

public class BatchResp {

    public InsertResp success;

    public InsertResp getSuccess() {
        return success;
    }

    public void setSuccess(InsertResp success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "BatchInsertResp [success=" + success + "]";
    }

}
