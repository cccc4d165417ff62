/*
 * Immutable snapshot of four network flags with value equality, so states can be compared and
 * hashed.
 */
package app.constraints;

public final class NetworkState {
    public final boolean connected;

    public final boolean validated;

    public final boolean metered;

    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState that = (NetworkState) o;

        // Equality uses exactly the four flags that hashCode uses, which keeps the two consistent.
        return connected == that.connected &&
                validated == that.validated &&
                metered == that.metered &&
                notRoaming == that.notRoaming;
    }

    @Override
    public final int hashCode() {
        // Each flag sits in its own 4-bit group, so the 16 flag combinations hash to distinct
        // values; for example, connected and metered alone give 1 + 256 = 257.
        int result = connected ? 1 : 0;
        result += (validated ? 1 : 0) << 4;
        result += (metered ? 1 : 0) << 8;
        result += (notRoaming ? 1 : 0) << 12;
        return result;
    }

    @Override
    public final String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
                connected, validated, metered, notRoaming);
    }
}
