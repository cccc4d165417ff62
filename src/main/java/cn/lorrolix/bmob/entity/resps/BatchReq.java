/*
 * Holds the list of SingleReq entries under requests. Its toString labels the output
 * BatchReqObject instead of the class name.
 */
package cn.lorrolix.bmob.entity.resps;

import java.util.List;

public class BatchReq {

    private List<SingleReq> requests;

    public List<SingleReq> getRequests() {
        return requests;
    }

    public void setRequests(List<SingleReq> requests) {
        this.requests = requests;
    }

    @Override
    public String toString() {
        return "BatchReqObject [requests=" + requests + "]";
    }

}
