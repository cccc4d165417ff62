/*
 * Describes one request as a method string, a path and an arbitrary body object, and BatchReq
 * gathers these into its requests list. Nothing here checks the values, and all three stay null
 * until set.
 */
package cn.lorrolix.bmob.entity.resps;

public class SingleReq {
    private String method;
    private String path;

    private Object body;

    public Object getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "SingleReq [method=" + method + ", path=" + path + ", body=" + body + "]";
    }
}
