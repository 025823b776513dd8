package coroutines;

/** The life of a coroutine scope's work, kept in its context under a1_2.Q. */
public interface Job {}
