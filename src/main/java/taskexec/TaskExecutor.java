package taskexec;

import java.util.concurrent.Executor;

/** What the caller hands in to run their work on. */
public interface TaskExecutor extends Executor {}
