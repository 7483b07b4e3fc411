package unnamed;

public interface ButtonScope {
}
