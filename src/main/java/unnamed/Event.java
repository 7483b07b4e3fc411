package unnamed;

/** Extra data handed along with a change or a work request. */
public class Event {
}
