package unnamed;

public interface ActionTarget {
}
