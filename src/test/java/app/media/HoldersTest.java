/*
 * Checks two EventHandler roles: a process-wide singleton holding four trackers bound to the
 * application context, and a list holder whose snapshot is a copy.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContextWrapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {
  @Test
  public void getInstanceKeepsFirstInstanceOnApplicationContext() {
    Application app = RuntimeEnvironment.getApplication();
    // Clears the static so this test creates the instance no matter which tests ran earlier.
    EventHandler.instance = null;
    EventHandler shared = EventHandler.getInstance(new ContextWrapper(app), Runnable::run);
    // A second call with a different context and executor returns the first instance unchanged.
    assertSame(shared, EventHandler.getInstance(new ContextWrapper(null), command -> {}));
    // Each tracker holds the application context, not the ContextWrapper that was passed in.
    assertSame(app, ((ChargingTracker) shared.primary).context);
    assertSame(app, ((BatteryTracker) shared.secondary).context);
    assertSame(app, ((NetworkTracker) shared.tertiary).context);
    assertSame(app, ((StorageTracker) shared.quaternary).context);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void snapshotItemsCopiesOrSharesEmptyList() {
    EventHandler holder = new EventHandler(5);
    // An empty holder returns the shared Collections.emptyList() instance rather than a new list.
    assertSame(Collections.emptyList(), holder.snapshotItems());
    ((ArrayList<Object>) holder.primary).add("a");
    List<Object> snapshot = holder.snapshotItems();
    ((ArrayList<Object>) holder.primary).add("b");
    // The item added after the snapshot is missing from it, so the snapshot is a copy and not a
    // view.
    assertEquals(List.of("a"), snapshot);
  }
}
