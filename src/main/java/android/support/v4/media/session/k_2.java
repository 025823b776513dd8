package android.support.v4.media.session;

import java.util.concurrent.atomic.AtomicInteger;

/** An actor's count of messages still to handle. */
public final class k_2 extends AtomicInteger {
  public k_2(int initialValue) {
    super(initialValue);
  }
}
