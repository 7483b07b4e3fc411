package unnamed;

/** A vector of animated values, one float per component. */
public final class AnimationVector {
    public final float[] values;

    public AnimationVector(float... values) {
        this.values = values;
    }

    /** A zero vector of the same size. */
    public final AnimationVector newVector() {
        return new AnimationVector(new float[values.length]);
    }

    public final int getSize() {
        return values.length;
    }

    public final float get(int index) {
        return values[index];
    }

    public final void set(int index, float value) {
        values[index] = value;
    }
}
