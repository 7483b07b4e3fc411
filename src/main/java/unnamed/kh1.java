package unnamed;

public class kh1 extends ScrollPosition {
    kh1(int initial) {
        super(initial);
    }
}
