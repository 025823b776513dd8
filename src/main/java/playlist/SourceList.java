/*
 * Holds the playlist's two dispatchers, one for load events and one for DRM and window events,
 * each starting with an empty listener list.
 */
package playlist;

import drmevents.DrmEventDispatcher;
import java.util.ArrayList;
import legacysource.LoadEventDispatcher;

/** The playlist's sources; its listeners hear the events of every source in it. */
public final class SourceList {
  public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher(new ArrayList<>(), 0, null, 0L);
  public final DrmEventDispatcher drmEventDispatcher = new DrmEventDispatcher(new ArrayList<>(), 0, null);
}
