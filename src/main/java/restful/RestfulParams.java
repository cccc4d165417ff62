package restful;

import java.util.HashMap;

public final class RestfulParams {
    public String apiKey;
    /**
     * Raw map; getUrl casts the value, so anything stored that is not a String throws there.
     */
    public final HashMap paraMap = new HashMap();

    public RestfulParams() {
    }

    public final String getUrl(String key) {
        // Returns null for a missing key.
        return (String) this.paraMap.get(key);
    }

    @Override
    public final String toString() {
        return "RestfulParams{apiKey='" + this.apiKey + "', paraMap=" + this.paraMap + "}";
    }
}
