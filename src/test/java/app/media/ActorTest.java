/*
 * Checks how an actor built by EventHandler over a scope's job reacts when that job completes. The
 * completion cause reaches the handler, and messages still queued are drained and settled. An
 * exceptional completion fails each pending future with that same cause, while a normal completion
 * cancels them.
 */
package app.media;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import coroutines.Job;
import coroutines.JobImpl;
import coroutines.Scope;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActorTest {
  private final JobImpl job = new JobImpl();
  private final List<Throwable> causes = new ArrayList<>();
  private final CompletableFuture<Object> first = new CompletableFuture<>();
  private final CompletableFuture<Object> second = new CompletableFuture<>();

  @SuppressWarnings("unchecked")
  private BlockingQueue<Object> actorWithPendingMessages() {
    // The Job.KEY entry ties the actor to job, and causes::add records each completion cause the
    // actor reports.
    EventHandler actor = new EventHandler(new Scope(Map.of(Job.KEY, job)), causes::add, null);
    // tertiary exposes the actor's mailbox; the two futures are queued as messages nobody has
    // answered yet.
    BlockingQueue<Object> channel = (BlockingQueue<Object>) actor.tertiary;
    channel.add(first);
    channel.add(second);
    return channel;
  }

  @Test
  public void completionTellsCauseAndFailsPendingMessages() {
    BlockingQueue<Object> channel = actorWithPendingMessages();
    IllegalStateException cause = new IllegalStateException("scope failed");
    // Completing with a non-null cause takes the failure path.
    job.complete(cause);
    assertSame(cause, causes.get(0));
    assertTrue(channel.isEmpty());
    // get wraps a failure in ExecutionException, so the original cause is read back through
    // getCause.
    assertSame(cause, assertThrows(ExecutionException.class, first::get).getCause());
    assertSame(cause, assertThrows(ExecutionException.class, second::get).getCause());
  }

  @Test
  public void normalEndCancelsPendingMessages() {
    actorWithPendingMessages();
    // A null cause is the normal end; the handler still runs and receives null.
    job.complete(null);
    assertNull(causes.get(0));
    // A canceled CompletableFuture throws CancellationException from get directly, without
    // wrapping it.
    assertThrows(CancellationException.class, first::get);
    assertThrows(CancellationException.class, second::get);
  }
}
