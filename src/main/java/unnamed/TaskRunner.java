/*
 * An Executor type that also declares one shared static java.util.logging Logger, named after this
 * interface.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Runs tasks, on a thread of its choosing. */
public interface TaskRunner extends Executor {
    Logger logger = Logger.getLogger(TaskRunner.class.getName());
}
