package unnamed;

public interface Boundary {
}
