package guard;

/** Guards an activity's binding. */
public final class ActivityGuard {}
