/*
 * Plain data record for one resource entry: its path, type, unload flag and property map. equals
 * and hashCode use all four fields, so entries holding the same values are equal and hash alike.
 */
package app.config;

import java.util.Map;
import java.util.Objects;

/**
 * The type Resource define.
 */
public final class ResourceDefine {


    public String path;
    public String type;
    public boolean unload;

    public Map<String, Object> propMap;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs an exact class match; null fields compare as equal through Objects.equals.
        if (o == null || ResourceDefine.class != o.getClass()) return false;

        ResourceDefine that = (ResourceDefine) o;

        return unload == that.unload &&
            Objects.equals(type, that.type) &&
            Objects.equals(path, that.path) &&
            Objects.equals(propMap, that.propMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, path, unload, propMap);
    }

    @Override
    public String toString() {
        return "ResourceDefine{" +
            "type=" + type +
            ", path='" + path + '\'' +
            ", unload=" + unload +
            ", propMap=" + propMap +
            '}';
    }
}
