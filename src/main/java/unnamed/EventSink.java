package unnamed;

/** The token of one started piece of work. */
public class EventSink {
}
