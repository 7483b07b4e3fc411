package unnamed;

/**
 * The colour roles the shared components read: a primary, the tertiary container pair, the
 * surface-variant pair, outline-variant and two surface containers.
 */
public class rm {
    public final long a;
    public final long l;
    public final long m;
    public final long r;
    public final long s;
    public final long B;
    public final long H;
    public final long I;

    rm(long primary, long tertiaryContainer, long onTertiaryContainer, long surfaceVariant, long onSurfaceVariant,
            long outlineVariant, long surfaceContainerHighest, long surfaceContainerLow) {
        this.a = primary;
        this.l = tertiaryContainer;
        this.m = onTertiaryContainer;
        this.r = surfaceVariant;
        this.s = onSurfaceVariant;
        this.B = outlineVariant;
        this.H = surfaceContainerHighest;
        this.I = surfaceContainerLow;
    }
}
