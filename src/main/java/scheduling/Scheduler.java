package scheduling;

/** Schedules background work. */
public final class Scheduler {}
