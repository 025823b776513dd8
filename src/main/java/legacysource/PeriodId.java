/*
 * Equality needs both fields to match, with the uid compared by Objects.equals so two null uids
 * are equal, and hashCode hashes the same two fields so instances can key hash maps.
 */
package legacysource;

import java.util.Objects;

/** Names a period by its uid and the sequence number of its window. */
public final class PeriodId {
  public final Object periodUid;
  public final long windowSequenceNumber;

  public PeriodId(Object periodUid, long windowSequenceNumber) {
    this.periodUid = periodUid;
    this.windowSequenceNumber = windowSequenceNumber;
  }

  /**
   * Keeps the window sequence number and swaps the uid: (u, 5) becomes (v, 5).
   */
  public PeriodId copyWithPeriodUid(Object newPeriodUid) {
    return new PeriodId(newPeriodUid, this.windowSequenceNumber);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof PeriodId
        && Objects.equals(this.periodUid, ((PeriodId) other).periodUid)
        && this.windowSequenceNumber == ((PeriodId) other).windowSequenceNumber;
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.periodUid, this.windowSequenceNumber);
  }
}
