package unnamed;

public interface u51 {
}
