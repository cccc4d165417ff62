/*
 * Particle entry with a name and a scale string; it overrides the base scale accessors so they
 * read and write its own field.
 */
package app.entry;

public final class EntryParticle extends BaseWidget {
    public String particleName;
    public String scale;

    @Override
    public String getScale() {
        return scale;
    }

    @Override
    public void setScale(String scale) {
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "EntryParticle [particleName=" + particleName + ", scale=" + scale + "]";
    }
}
