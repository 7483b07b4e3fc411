package unnamed;

public interface ue1 {
}
