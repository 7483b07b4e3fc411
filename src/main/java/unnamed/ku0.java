package unnamed;

public interface ku0 {
}
