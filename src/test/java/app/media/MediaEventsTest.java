/*
 * Checks how EventHandler forwards media events from a child source to its parent's dispatchers in
 * three kinds. A composite source maps the period id, a playlist offsets the window index and
 * prefixes the period uid, and a wrapping source passes events through unchanged. Every listener
 * records the window index, period id and load data it receives into events, so the assertions
 * read back exactly what was forwarded. Periods the parent cannot map are dropped, while window
 * events pass through as they are.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Pair;
import drmevents.DrmEventListener;
import java.util.ArrayList;
import java.util.List;
import legacysource.LoadEventInfo;
import legacysource.LoadEventListener;
import legacysource.PeriodId;
import legacysource.WrappingSource;
import mediasource.CompositeSource;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaPeriodId;
import mediasource.SourceEventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playlist.SourceHolder;
import playlist.SourceList;

@RunWith(RobolectricTestRunner.class)
public class MediaEventsTest {
  /**
   * One shared load data object, compared by identity to show it is forwarded as the same object.
   */
  private static final LoadData DATA = new LoadData(1, 2, null, 0, null, 100, 200);
  private final List<Object[]> events = new ArrayList<>();

  private final SourceEventListener sourceListener = new SourceEventListener() {
    @Override
    public void onLoadEvent(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
      events.add(new Object[] {windowIndex, mediaPeriodId, mediaLoadData});
    }
  };
  private final LoadEventListener loadListener = new LoadEventListener() {
    @Override
    public void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
      events.add(new Object[] {windowIndex, mediaPeriodId, mediaLoadData});
    }
  };
  private final DrmEventListener windowListener = new DrmEventListener() {
    @Override
    public void onWindowLoaded(int windowIndex, PeriodId mediaPeriodId) {
      events.add(new Object[] {windowIndex, mediaPeriodId});
    }
  };

  @Test
  public void kind6ForwardsChildLoadEvent() {
    CompositeSource source = new CompositeSource();
    source.eventDispatcher.listeners.add(sourceListener);
    MediaPeriodId period = new MediaPeriodId();
    // The period id comes out as the same object that went in.
    new EventHandler(source, "child").onLoadEvent(2, period, new LoadInfo(), DATA);
    assertEquals(1, events.size());
    assertEquals(2, events.get(0)[0]);
    assertSame(period, events.get(0)[1]);
    assertSame(DATA, events.get(0)[2]);
  }

  @Test
  public void kind11OffsetsWindowAndPrefixesPeriodUid() {
    SourceList list = new SourceList();
    list.eventDispatcher.listeners.add(loadListener);
    SourceHolder holder = new SourceHolder();
    // Window 0 in the child becomes window 3 in the playlist, since 0 + 3 = 3.
    holder.firstWindowIndexInChild = 3;
    // Marks period child/7 active so the holder can map it.
    holder.activeMediaPeriodIds.add(new PeriodId("child", 7));
    new EventHandler(list, holder).onLoadStarted(0, new PeriodId("child", 7), new LoadEventInfo(), DATA);
    assertEquals(1, events.size());
    assertEquals(3, events.get(0)[0]);
    // The uid becomes the pair (holder.uid, "child"), and the period number 7 is kept.
    assertEquals(new PeriodId(Pair.create(holder.uid, "child"), 7), events.get(0)[1]);
  }

  @Test
  public void kind12ForwardsUnchanged() {
    WrappingSource source = new WrappingSource();
    source.eventDispatcher.listeners.add(loadListener);
    PeriodId period = new PeriodId("child", 1);
    new EventHandler(source).onLoadStarted(4, period, new LoadEventInfo(), DATA);
    assertEquals(1, events.size());
    // Window 4 comes out as 4, so no offset is applied.
    assertEquals(4, events.get(0)[0]);
    assertEquals(period, events.get(0)[1]);
    assertSame(DATA, events.get(0)[2]);
  }

  @Test
  public void unmappedPeriodsAreDroppedAndWindowEventsForwarded() {
    SourceList list = new SourceList();
    list.eventDispatcher.listeners.add(loadListener);
    list.drmEventDispatcher.listeners.add(windowListener);
    SourceHolder holder = new SourceHolder();
    holder.activeMediaPeriodIds.add(new PeriodId("child", 7));
    EventHandler playlist = new EventHandler(list, holder);
    // Period 8 is not among the holder's active periods, so nothing is forwarded.
    playlist.onLoadStarted(0, new PeriodId("child", 8), new LoadEventInfo(), DATA);
    assertEquals(0, events.size());
    // Window events skip period mapping: window 1 and a null period pass through.
    playlist.onWindowLoaded(1, null);
    assertEquals(1, events.size());
    assertEquals(1, events.get(0)[0]);
    assertNull(events.get(0)[1]);

    CompositeSource source = new CompositeSource() {
      @Override
      public MediaPeriodId getMediaPeriodIdForChild(Object childId, MediaPeriodId mediaPeriodId) {
        // A null result means the composite cannot map the period, so the event must be dropped.
        return null;
      }
    };
    source.eventDispatcher.listeners.add(sourceListener);
    new EventHandler(source, "child").onLoadEvent(0, new MediaPeriodId(), new LoadInfo(), DATA);
    // Still one event, the earlier window event, because this load event was dropped.
    assertEquals(1, events.size());
  }
}
