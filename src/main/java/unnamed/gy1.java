package unnamed;

/**
 * The app's type scale: h titles, l captions, n labels, o badges.
 */
public class gy1 {
    public final TextSpec h;
    public final TextSpec l;
    public final TextSpec n;
    public final TextSpec o;

    gy1(TextSpec title, TextSpec caption, TextSpec label, TextSpec badge) {
        this.h = title;
        this.l = caption;
        this.n = label;
        this.o = badge;
    }
}
