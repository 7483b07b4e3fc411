package unnamed;

import java.util.logging.Logger;

public final class TaskRunner {
    public static final Logger logger = Logger.getLogger(TaskRunner.class.getName());
}
