/*
 * Tracks one playlist source: an identity object as its uid, the period ids it has active, and the
 * offset of its first window.
 */
package playlist;

import java.util.ArrayList;
import java.util.List;
import legacysource.PeriodId;

/** One source of the playlist, with the periods it has active and where its windows start. */
public final class SourceHolder {
  public final Object uid = new Object();
  public final List<PeriodId> activeMediaPeriodIds = new ArrayList<>();
  public int firstWindowIndexInChild;
}
