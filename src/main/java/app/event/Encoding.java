/*
 * Immutable value wrapper around a non-null name string; two encodings are equal exactly when
 * their names are equal.
 */
package app.event;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }


    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Encoding))
            return false;
        Encoding encoding = (Encoding) o;
        return this.name.equals(encoding.name);
    }

    @Override
    public int hashCode() {
        // Seeded with 1000003 and xored with the name's hash, which matches equals comparing the
        // name alone.
        int h = 1000003;
        h ^= this.name.hashCode();
        return h;
    }
}
