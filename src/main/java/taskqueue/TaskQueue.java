package taskqueue;

/** A queue that a channel's handler runs its messages on. */
public interface TaskQueue {}
