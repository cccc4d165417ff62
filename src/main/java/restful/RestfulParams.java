package restful;

import java.util.HashMap;

public final class RestfulParams {
    public String restApiKey;
    /**
     * Raw map; getParam casts the value, so anything stored that is not a String throws there.
     */
    public final HashMap paraMap = new HashMap();

    public RestfulParams() {
    }

    public final String getParam(String key) {
        // Returns null for a missing key.
        return (String) this.paraMap.get(key);
    }

    @Override
    public final String toString() {
        return "RestfulParams{restApiKey='" + this.restApiKey + "', paraMap=" + this.paraMap + "}";
    }
}
