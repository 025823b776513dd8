/*
 * Gathers many unrelated jobs in one final class: each constructor sets `kind` and fills the four
 * untyped slots `primary`, `secondary`, `tertiary` and `quaternary`, and each method casts those
 * slots to the types its job expects. A method therefore works only on an instance built by the
 * matching constructor; otherwise a cast fails. Media-source event callbacks first call
 * `updateWindow` or `updateMediaPeriod`, which map child ids and may replace the dispatchers in
 * `secondary` and `tertiary`, and only then read those slots. Other paths decode PGS bitmap
 * subtitles into cues, run single-statement database transactions, register and send
 * platform-channel messages, write a request as JSON and forward accessibility actions to the
 * engine.
 */
package app.media;

import accessibility.AccessibilityMessageHandler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Pair;
import android.util.SparseArray;

import callbridge.CallHandlerAdapter;

import channel.Channels;

import channelbridge.BinaryHandlerAdapter;

import channels.BinaryHandler;
import channels.CallCodec;
import channels.CallHandler;
import channels.CommandChannel;
import channels.DataCodec;
import channels.MessageCodec;
import channels.Messenger;
import channels.ReplyAdapter;
import channels.ReplyCallback;

import collection.LongMap;
import collection.SimpleMap;

import com.google.android.gms.internal.ads.PlatformCallHandler;
import com.google.android.gms.internal.ads.Preconditions;
import com.google.android.gms.internal.ads.SubtitleDecoder;

import coroutines.Job;
import coroutines.JobImpl;
import coroutines.Scope;

import cues.CueBuilder;
import cues.SubtitleCue;

import data.DataEntry;

import datastore.CompletionCallback;
import datastore.CompletionHandler;
import datastore.MessageConsumer;
import datastore.UndeliveredHandler;

import drm.SessionEventDispatcher;
import drm.SessionEventListener;

import drmevents.DrmEventDispatcher;
import drmevents.DrmEventListener;

import emoji.EmojiEntry;
import emoji.MetadataTree;

import emojimeta.MetadataList;

import engine.EngineExecutor;

import guard.ActivityGuard;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import jsonlog.JsonHelper;
import jsonlog.JsonWritable;

import legacysource.LoadEventDispatcher;
import legacysource.LoadEventInfo;
import legacysource.LoadEventListener;
import legacysource.MediaPeriodGroup;
import legacysource.PeriodId;
import legacysource.WrappingSource;

import legacyutil.LegacyUtils;

import lifecycle.ActivityBinding;

import loader.Injector;

import mediasource.CompositeSource;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.MediaPeriodId;
import mediasource.SourceEventDispatcher;
import mediasource.SourceEventListener;

import pgs.PgsCueBuilder;

import playlist.SourceHolder;
import playlist.SourceList;

import plugin.PluginDelegate;

import pool.ObjectPool;
import pool.PooledItem;

import precache.PrecacheConfig;
import precache.PrecacheStore;

import room.Database;
import room.InsertAdapter;
import room.SharedStatement;

import scheduling.Logger;
import scheduling.Scheduler;

import sqlite.Statement;

import subtitle.CueParser;
import subtitle.ParseOptions;
import subtitle.ParsedSubtitle;
import subtitle.TimedCues;

import taskexec.TaskExecutor;

import taskqueue.TaskQueue;

import util.ByteScanner;
import util.CueConsumer;
import util.Utils;

import workdb.EntryInsertAdapter;
import workdb.EntryStatement;
import workdb.WorkEntry;

/**
 * Implements several listener and parser interfaces at once; which callbacks are meaningful
 * depends on the constructor used, because each callback casts the slots its own way.
 */
public final class EventHandler implements SourceEventListener, SessionEventListener, CueParser, LoadEventListener, DrmEventListener, JsonWritable {
  /**
   * Set only by `getInstance`, so it holds the kind-0 tracker bundle.
   */
  public static EventHandler instance;
  /**
   * The four slots have no fixed meaning; each constructor documents what it stores, and methods
   * cast to match.
   */
  public Object primary;
  public Object secondary;
  public Object tertiary;
  public Object quaternary;
  /**
   * Chosen by the constructor; the listener callbacks branch only on 11 (playlist holder) versus
   * everything else (wrapping source).
   */
  public int kind;

  /**
   * Lazily creates the singleton under the class lock; later calls ignore their arguments and
   * return the first instance.
   */
  public static synchronized EventHandler getInstance(Context context, TaskExecutor taskExecutor) {
    if (instance == null) instance = new EventHandler(context, taskExecutor);
    return instance;
  }

  @Override
  public final void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId) {
    // Events whose period cannot be mapped to the parent are dropped; `tertiary` is read after the
    // call because the call may replace it.
    if (updateMediaPeriod(windowIndex, mediaPeriodId))
      ((SessionEventDispatcher) this.tertiary).drmSessionAcquired();
  }

  @Override
  public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
    // Kind 11 passes the load data unchanged, while the default branch runs it through
    // `adjustMediaTime` first.
    switch (this.kind) {
      case 11:
      if (updateWindow(windowIndex, mediaPeriodId)) ((LoadEventDispatcher) this.secondary).upstreamDiscarded(mediaLoadData);
        break;
      default:
      if (updateWindow(windowIndex, mediaPeriodId)) {
        ((LoadEventDispatcher) this.secondary).upstreamDiscarded(adjustMediaTime(mediaLoadData));
      }
    }
  }

  @Override
  public final void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) ((LoadEventDispatcher) this.secondary).downstreamFormatChanged(mediaLoadData);
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).downstreamFormatChanged(adjustMediaTime(mediaLoadData));
        }
    }
  }

  @Override
  public final void onDrmSessionReleased(int windowIndex, PeriodId mediaPeriodId) {
    // Both branches forward the same event; they differ only in which owner `updateWindow`
    // consults to map the window and period.
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) ((DrmEventDispatcher) this.tertiary).drmSessionReleased();
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).drmSessionReleased();
        }
    }
  }

  @Override
  public final void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).loadStarted(loadEventInfo, mediaLoadData);
        }
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).loadStarted(loadEventInfo, adjustMediaTime(mediaLoadData));
        }
    }
  }

  @Override
  public final void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).loadCompleted(loadEventInfo, mediaLoadData);
        }
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).loadCompleted(loadEventInfo, adjustMediaTime(mediaLoadData));
        }
    }
  }

  @Override
  public final int getEventType() {
    return 2;
  }

  @Override
  public final void decodePgsSubtitle(byte[] data, int offset, int length, ParseOptions outputOptions, CueConsumer output) {
    // Kind-7 layout: `primary` scans the input, `secondary` receives inflated data, `tertiary`
    // accumulates segment state and `quaternary` holds a reused `Inflater`.
    ByteScanner buffer = (ByteScanner) this.primary;

    // The limit is set to `offset + length` and the position to `offset`, so only bytes in
    // [offset, offset+length) of the caller's array are read.
    buffer.resetData(offset + length, data);
    buffer.setPosition(offset);
    int bufferSize = buffer.limit - buffer.position;
    // Input starting with a zlib header is inflated before parsing.
    if (bufferSize > 0 && buffer.peekUnsignedByte() == 120) {
      // Created on first compressed input and kept for later calls.
      if (this.quaternary == null)
        this.quaternary = new Inflater();

      ByteScanner inflated = (ByteScanner) this.secondary;
      Inflater inf = (Inflater) this.quaternary;

      int count = buffer.limit - buffer.position;
      boolean finished = false;
      if (count > 0) {
        // Grows the output buffer to twice the compressed size when it is smaller; for example 100
        // compressed bytes into a 50-byte buffer requests capacity 200.
        if (inflated.data.length < count) {
          inflated.ensureCapacity(count * 2);
        }
        if (inf == null) {
          inf = new Inflater();
        }
        // The inflater reads the remaining input bytes directly from the scanner's backing array.
        inf.setInput(buffer.data, buffer.position, count);
        try {
          int size = 0;
          while (true) {
            // Each pass writes after the bytes already produced, into whatever space is left, and
            // adds the count to `size`.
            size += inf.inflate(inflated.data, size, inflated.data.length - size);
            // Only a finished stream marks success, and its total output becomes the readable
            // limit of the inflated buffer.
            if (inf.finished()) {
              finished = true;
              inflated.setLimit(size);
              break;
            } else if (inf.needsDictionary() || inf.needsInput()) {
              break;
            }
            // A completely full output buffer is doubled and the loop continues, so large streams
            // are not cut short.
            if (size == inflated.data.length) {
              inflated.ensureCapacity(inflated.data.length * 2);
            }
          }
        } catch (DataFormatException e) {
          // Malformed data is parsed as it is.
        } finally {
          // Resetting in `finally` lets the kept inflater start a fresh stream on the next call,
          // even after a format error.
          inf.reset();
        }
      }

      if (finished) {
        // Parsing switches to the inflated bytes only after a complete inflation.
        buffer.resetData(inflated.limit, inflated.data);
      }
    }
    PgsCueBuilder palette = (PgsCueBuilder) this.tertiary;
    // Segment state from earlier calls is cleared so that a display set cannot span two calls.
    palette.reset();
    List<SubtitleCue> cues = new ArrayList<>();

    while (true) {
      // Every segment starts with a 1-byte type and a 2-byte length, so fewer than 3 remaining
      // bytes ends parsing.
      if (buffer.limit - buffer.position < 3)
        break;
      SubtitleCue cue = null;

      int limit = buffer.limit;
      int type = buffer.readUnsignedByte();
      int segmentLength = buffer.readUnsignedShort();
      int nextPos = buffer.position + segmentLength;

      // A segment that claims more bytes than remain moves the position to the limit; the next
      // loop check then sees 0 bytes and stops.
      if (nextPos > limit) {
        buffer.setPosition(limit);
      } else {
        switch (type) {
          case 20:
            // A palette segment is 2 header bytes plus 5-byte entries. For example, length 12
            // gives 12 % 5 = 2 and 12 / 5 = 2 entries, and 2 + 2×5 = 12.
            if (segmentLength % 5 == 2) {
              buffer.skipBytes(2);

              // Indexes not listed in this segment become 0, a fully transparent color.
              Arrays.fill(palette.colors, 0);

              int entryCount = segmentLength / 5;
              for (int j = 0; j < entryCount; ++j) {
                // Entries are read in the order index, Y, Cr (v), Cb (u), alpha; the chroma values
                // are then centered on 128.
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int v = buffer.readUnsignedByte();
                int u = buffer.readUnsignedByte();
                int alpha = buffer.readUnsignedByte();
                double du = u - 128;
                double dv = v - 128;
                // YCbCr palette entry to ARGB.
                palette.colors[index] =
                    (alpha << 24) | (Utils.constrainValue((int) (y + 1.402 * (dv)), 0, 255) << 16) | (Utils.constrainValue((int) (y - 0.34414 * (du) - 0.71414 * (dv)), 0, 255) << 8) | Utils.constrainValue((int) (y + 1.772 * (du)), 0, 255);
              }
              // Case 128 builds a cue only after this flag is set.
              palette.colorsSet = true;
            }
            break;
          case 21:
            // An object segment is 3 skipped bytes and a flags byte, then data; bit 128 marks a
            // first fragment that carries size fields.
            if (segmentLength >= 4) {
              buffer.skipBytes(3);
              int flags = buffer.readUnsignedByte();
              // Four bytes are already consumed: three skipped and the flags byte.
              int remaining = segmentLength - 4;

              ByteScanner bitmapData = palette.bitmapData;
              if ((flags & 128) != 0) {
                // A first fragment needs 7 more bytes: a 3-byte total length plus 2-byte width and
                // height. The `break` leaves only the switch, so the position still jumps to
                // `nextPos`.
                if (remaining < 7) {
                  break;
                }
                int totalLength = buffer.readUnsignedInt24();
                // The total length counts the 4 width and height bytes, so the RLE data limit is
                // `totalLength - 4`; for example, 1004 gives 1000 data bytes.
                if (totalLength < 4) {
                  break;
                }
                palette.bitmapWidth = buffer.readUnsignedShort();
                palette.bitmapHeight = buffer.readUnsignedShort();

                bitmapData.resetWithLimit(totalLength - 4);
                remaining -= 7;
              }
              // Copies only what fits between the data buffer's position and limit, so later
              // fragments without bit 128 append to earlier ones. For example, limit 1000,
              // position 600 and 500 remaining copies 400 bytes.
              int pos = bitmapData.position;
              int dataLimit = bitmapData.limit;
              if (pos < dataLimit && remaining > 0) {
                int bytesToRead = Math.min(remaining, dataLimit - pos);

                buffer.readBytes(bitmapData.data, pos, bytesToRead);
                bitmapData.setPosition(pos + bytesToRead);
              }
            }
            break;
          case 22:
            // Reads 2+2 bytes of plane size, skips 11, then reads 2+2 bytes of bitmap origin,
            // which is 19 bytes in total.
            if (segmentLength >= 19) {
              palette.planeWidth = buffer.readUnsignedShort();
              palette.planeHeight = buffer.readUnsignedShort();
              buffer.skipBytes(11);
              palette.bitmapX = buffer.readUnsignedShort();
              palette.bitmapY = buffer.readUnsignedShort();
            }
            break;
          case 128:
            // An end segment yields a cue only when both sizes are known, the bitmap data was
            // fully received (position equals limit), a palette was set, and width×height fits in
            // an int.
            if (palette.planeWidth != 0 && palette.planeHeight != 0 && palette.bitmapWidth != 0 && palette.bitmapHeight != 0) {
              ByteScanner bitmapData = palette.bitmapData;
              if (bitmapData.limit != 0 && bitmapData.position == bitmapData.limit && palette.colorsSet
                  && (long) palette.bitmapWidth * palette.bitmapHeight <= Integer.MAX_VALUE) {
                // Rewinds the accumulated data so that RLE decoding reads it from the start.
                bitmapData.setPosition(0);
                int pixelCount = palette.bitmapWidth * palette.bitmapHeight;
                int[] pixels = new int[pixelCount];
                int pPos = 0;
                while (pPos < pixelCount) {
                  int prefix = bitmapData.readUnsignedByte();
                  // A nonzero byte is one pixel using that palette index.
                  if (prefix != 0) {
                    pixels[pPos++] = palette.colors[prefix];
                  } else {
                    // After a 0 byte, a flags value of 0 writes nothing. Bit 64 extends the run
                    // length to 14 bits using the next byte, and bit 128 takes the color index
                    // from a further byte; otherwise palette entry 0 is used. For example, 00 8A
                    // 05 fills 10 pixels with `colors[5]`.
                    int rleFlags = bitmapData.readUnsignedByte();
                    if (rleFlags != 0) {
                      int runLength = (rleFlags & 64) == 0
                          ? rleFlags & 63 : (((rleFlags & 63) << 8) | bitmapData.readUnsignedByte());
                      int color = (rleFlags & 128) == 0
                          ? palette.colors[0] : palette.colors[bitmapData.readUnsignedByte()];
                      // Runs that would pass the last pixel are clipped to `pixelCount`.
                      int end = Math.min(pPos + runLength, pixelCount);
                      Arrays.fill(pixels, pPos, end, color);
                      pPos = end;
                    }
                  }
                }
                Bitmap bitmap = Bitmap.createBitmap(pixels, palette.bitmapWidth, palette.bitmapHeight, Bitmap.Config.ARGB_8888);
                CueBuilder builder = new CueBuilder();

                builder.bitmap = bitmap;
                // Positions and sizes are fractions of the plane; for example, bitmapX 480 on a
                // 1920-wide plane gives 0.25.
                builder.position = palette.bitmapX / (float) palette.planeWidth;
                builder.positionAnchor = 0;
                builder.line = palette.bitmapY / (float) palette.planeHeight;
                builder.lineType = 0;
                builder.lineAnchor = 0;
                builder.size = palette.bitmapWidth / (float) palette.planeWidth;
                builder.bitmapHeight = palette.bitmapHeight / (float) palette.planeHeight;

                cue = builder.build();
              }
            }

            // State is cleared after every end segment, whether or not a cue was built, so each
            // display set starts empty.
            palette.reset();
        }

        // Skips any unread bytes of the segment, whatever the case consumed.
        buffer.setPosition(nextPos);
      }

      if (cue != null) {
        cues.add(cue);
      }
    }

    // All cues found in this call are delivered together in one `TimedCues`, with the same
    // constant given as both times.
    output.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
  }

  @Override
  public final void onLoadBytesTransferred(int windowIndex, PeriodId mediaPeriodId, int bytesLoaded) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) ((DrmEventDispatcher) this.tertiary).bytesTransferred(bytesLoaded);
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).bytesTransferred(bytesLoaded);
        }
    }
  }

  public final void setBinaryMessageHandler(BinaryHandler incomingMessageHandler) {
    // `primary` is the messenger and `secondary` the channel name. A task queue in `quaternary`
    // selects queued registration, and a null handler passes null instead of an adapter.
    TaskQueue taskQueue = (TaskQueue) this.quaternary;
    if (taskQueue != null) {
      ((Messenger) this.primary).setQueuedMessageHandler((String) this.secondary, incomingMessageHandler != null ? new BinaryHandlerAdapter(this, incomingMessageHandler) : null, taskQueue);
    } else {
      ((Messenger) this.primary).setMessageHandler((String) this.secondary, incomingMessageHandler != null ? new BinaryHandlerAdapter(this, incomingMessageHandler) : null);
    }
  }

  public final void setStringMessageHandler(CallHandler incomingMessageHandler) {
    TaskQueue taskQueue = (TaskQueue) this.quaternary;
    if (taskQueue != null) {
      ((Messenger) this.primary).setQueuedMessageHandler((String) this.secondary, incomingMessageHandler != null ? new CallHandlerAdapter(this, incomingMessageHandler) : null, taskQueue);
    } else {
      ((Messenger) this.primary).setMessageHandler((String) this.secondary, incomingMessageHandler != null ? new CallHandlerAdapter(this, incomingMessageHandler) : null);
    }
  }

  @Override
  public final void onMediaPeriodLoaded(int windowIndex, MediaPeriodId mediaPeriodId, LoadData mediaLoadData) {
    if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SourceEventDispatcher) this.secondary).mediaPeriodLoaded(adjustMediaTimeForPeriod(mediaLoadData, mediaPeriodId));
    }
  }

  @Override
  public final void onMediaPeriodCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadData mediaLoadData) {
    if (updateMediaPeriod(windowIndex, mediaPeriodId))
      ((SourceEventDispatcher) this.secondary).mediaPeriodCanceled(adjustMediaTimeForPeriod(mediaLoadData, mediaPeriodId));
  }

  @Override
  public final void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) ((LoadEventDispatcher) this.secondary).loadCanceled(loadEventInfo, mediaLoadData);
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).loadCanceled(loadEventInfo, adjustMediaTime(mediaLoadData));
        }
    }
  }

  @Override
  public final void onMediaPeriodReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
    if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SessionEventDispatcher) this.tertiary).mediaPeriodReleased();
    }
  }

  @Override
  public final void onSeekStarted() {
  }

  @Override
  public final void onLoadError(int windowIndex, PeriodId mediaPeriodId, Exception cause) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).error(cause);
        }
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).error(cause);
        }
    }
  }

  @Override
  public final void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId) {
    if (updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SessionEventDispatcher) this.tertiary).drmKeysRestored();
    }
  }

  @Override
  public final void onSeekFinished() {
  }

  public final void deleteByKey(String key) {
    // Kind-9 layout: `tertiary` holds the keyed delete statement.
    Database database = (Database) this.primary;

    database.assertNotMainThread();

    SharedStatement sharedStatement = (SharedStatement) this.tertiary;

    // The statement is acquired before the transaction starts and released in `finally` after it
    // ends, so it is returned even when execution throws.
    Statement stmt = sharedStatement.acquire();
    // Parameter 1 is bound to SQL NULL when the key is null.
    if (key == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(key, 1);
    }

    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // Marked successful only after execution; an exception skips this line before
      // `endTransaction` runs.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      sharedStatement.release(stmt);
    }
  }

  @Override
  public final void onDispose() {
  }

  public final void deleteAll() {
    Database database = (Database) this.primary;

    database.assertNotMainThread();

    // Uses the unparameterized statement in `quaternary`, so nothing is bound.
    Statement stmt = ((SharedStatement) this.quaternary).acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      ((SharedStatement) this.quaternary).release(stmt);
    }
  }

  /**
   * Kind-18 instances keep the engine JNI object in `secondary`.
   */
  public final void dispatchSemanticsAction2(int id, AccessibilityBridge.Action action) {
    ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action);
  }

  public final void dispatchSemanticsActionWithData(int id, AccessibilityBridge.Action action, Serializable args) {
    ((FlutterJNI) this.secondary).dispatchSemanticsAction(id, action, args);
  }

  @Override
  public final void writeRequestJson(JsonWriter jsonWriter) throws IOException {
    // Slots hold the URI, verb, header map and optional body bytes.
    String uri = (String) this.primary;
    String reqType = (String) this.secondary;
    Map headers = (Map) this.tertiary;
    byte[] body = (byte[]) this.quaternary;
    // Starts with a name, so the caller must already have an open JSON object. The output is
    // `params: {firstline: {uri, verb}, headers…, body?}`.
    jsonWriter.name("params");
    jsonWriter.beginObject();
    jsonWriter.name("firstline");
    jsonWriter.beginObject();
    jsonWriter.name("uri");
    jsonWriter.value(uri);
    jsonWriter.name("verb");
    jsonWriter.value(reqType);
    jsonWriter.endObject();
    JsonHelper.writeHeaders(jsonWriter, headers);
    if (body != null) {
      jsonWriter.name("body");
      // Base64.DEFAULT output wraps into lines. The body key is left out entirely when body is
      // null.
      jsonWriter.value(Base64.encodeToString(body, Base64.DEFAULT));
    }
    jsonWriter.endObject();
  }

  public final List snapshotItems() {
    List items;
    // The emptiness check runs outside the lock; a non-empty list is copied under its own monitor,
    // so callers get an independent snapshot.
    if (((ArrayList) this.primary).isEmpty()) {
      items = Collections.emptyList();
    } else {
      synchronized (this.primary) {
        items = new ArrayList<>((ArrayList) this.primary);
      }
    }
    return items;
  }

  public final void insertEntry(WorkEntry item) {
    Database database = (Database) this.primary;
    // Like the delete methods, this requires a non-main thread, and the insert commits only if the
    // adapter returns without throwing.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      ((InsertAdapter) this.secondary).insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Kind-6 mapping for child events. A non-null child period id that the `CompositeSource` cannot
   * map returns false, and the caller drops the event; a null id passes through as window-level.
   */
  public final boolean updateMediaPeriod(int windowIndex, MediaPeriodId mediaPeriodId) {
    MediaPeriodId transformedMediaPeriodId;
    if (mediaPeriodId != null) {
      transformedMediaPeriodId = ((CompositeSource) this.quaternary).getMediaPeriodIdForChild(this.primary, mediaPeriodId);
      if (transformedMediaPeriodId == null) {
        return false;
      }
    } else transformedMediaPeriodId = null;

    // The child window index is converted to the parent's index before comparing.
    windowIndex = ((CompositeSource) this.quaternary).getWindowIndexForChild(windowIndex, this.primary);

    SourceEventDispatcher dispatcher = (SourceEventDispatcher) this.secondary;
    // A dispatcher is rebuilt only when the window or period changes, so repeated events for the
    // same period reuse it.
    if (dispatcher.windowIndex != windowIndex || !Utils.areEqual(dispatcher.mediaPeriodId, transformedMediaPeriodId)) {
      this.secondary = new SourceEventDispatcher(((CompositeSource) this.quaternary).eventDispatcher.listeners, windowIndex, transformedMediaPeriodId);
    }

    SessionEventDispatcher drmDispatcher = (SessionEventDispatcher) this.tertiary;
    if (drmDispatcher.windowIndex != windowIndex || !Utils.areEqual(drmDispatcher.mediaPeriodId, transformedMediaPeriodId)) {
      this.tertiary = new SessionEventDispatcher(((CompositeSource) this.quaternary).drmEventDispatcher.listeners, windowIndex, transformedMediaPeriodId);
    }
    return true;
  }

  public final boolean updateWindow(int windowIndex, PeriodId mediaPeriodId) {

    switch (this.kind) {
      case 11: {
        // Kind 11 accepts a period only if the holder has an active id with the same window
        // sequence number. The forwarded id pairs the holder's uid with the original period uid.
        if (mediaPeriodId != null) {
          SourceHolder holder = (SourceHolder) this.primary;
          PeriodId childId = null;
          for (int i = 0; i < holder.activeMediaPeriodIds.size(); i++) {
            if (holder.activeMediaPeriodIds.get(i).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
              childId = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid));
              break;
            }
          }
          mediaPeriodId = childId;
          if (mediaPeriodId == null) {
            return false;
          }
        }
        // Child window indexes are offset into the playlist; for example, child index 0 with
        // `firstWindowIndexInChild` 3 becomes 3.
        windowIndex += ((SourceHolder) this.primary).firstWindowIndexInChild;
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) this.secondary;
        if (dispatcher.windowIndex != windowIndex || !LegacyUtils.areEqual(dispatcher.mediaPeriodId, mediaPeriodId)) {
          // New dispatchers use the list's listeners with a 0 time offset.
          this.secondary = new LoadEventDispatcher(((SourceList) this.quaternary).eventDispatcher.listeners, windowIndex, mediaPeriodId, 0L);
        }

        DrmEventDispatcher drmDispatcher = (DrmEventDispatcher) this.tertiary;
        if (drmDispatcher.windowIndex != windowIndex || !LegacyUtils.areEqual(drmDispatcher.mediaPeriodId, mediaPeriodId)) {
          this.tertiary = new DrmEventDispatcher(((SourceList) this.quaternary).drmEventDispatcher.listeners, windowIndex, mediaPeriodId);
        }
        break;
      }
      default: {
        if (mediaPeriodId != null) {
          // The wrapping source maps the period through its child object in `primary`; the window
          // index is left as given.
          mediaPeriodId = ((WrappingSource) this.quaternary).getMediaPeriodIdForChild(this.primary, mediaPeriodId);
          if (mediaPeriodId == null) {
            return false;
          }
        }
        LoadEventDispatcher dispatcher = (LoadEventDispatcher) this.secondary;
        if (dispatcher.windowIndex != windowIndex || !LegacyUtils.areEqual(dispatcher.mediaPeriodId, mediaPeriodId)) {
          this.secondary = new LoadEventDispatcher(((WrappingSource) this.quaternary).eventDispatcher.listeners, windowIndex, mediaPeriodId, 0L);
        }

        DrmEventDispatcher drmDispatcher = (DrmEventDispatcher) this.tertiary;
        if (drmDispatcher.windowIndex != windowIndex || !LegacyUtils.areEqual(drmDispatcher.mediaPeriodId, mediaPeriodId)) {
          this.tertiary = new DrmEventDispatcher(((WrappingSource) this.quaternary).drmEventDispatcher.listeners, windowIndex, mediaPeriodId);
        }
        break;
      }
    }
    return true;

  }

  @Override
  public final ParsedSubtitle decodeSubtitleBytes(byte[] bytes, int offset, int length) {
    return SubtitleDecoder.decode(this, bytes, offset, length);
  }

  public final LoadData adjustMediaTime(LoadData mediaLoadData) {

    // The times read are the input's own, so the equality test holds and the argument object
    // itself is returned.
    long startTimeMs = mediaLoadData.mediaStartTimeMs;
    long endTimeMs = mediaLoadData.mediaEndTimeMs;
    if (startTimeMs == mediaLoadData.mediaStartTimeMs && endTimeMs == mediaLoadData.mediaEndTimeMs) {
      return mediaLoadData;
    }
    return new LoadData(
        mediaLoadData.dataType,
        mediaLoadData.trackType,
        mediaLoadData.trackFormat,
        mediaLoadData.trackSelectionReason,
        mediaLoadData.trackSelectionData,
        startTimeMs,
        endTimeMs);
  }

  public final LoadData adjustMediaTimeForPeriod(LoadData mediaLoadData, MediaPeriodId mediaPeriodId) {
    // Both bounds are mapped through the composite source for the child in `primary`.
    long adjustedStartTimeMs =
        ((CompositeSource) this.quaternary).getMediaTimeForChild(this.primary, mediaLoadData.mediaStartTimeMs);
    long adjustedEndTimeMs = ((CompositeSource) this.quaternary).getMediaTimeForChild(this.primary, mediaLoadData.mediaEndTimeMs);
    // When neither bound moves, the original object is returned and no new `LoadData` is
    // allocated.
    if (adjustedStartTimeMs == mediaLoadData.mediaStartTimeMs && adjustedEndTimeMs == mediaLoadData.mediaEndTimeMs) {
      return mediaLoadData;
    }
    return new LoadData(
        mediaLoadData.dataType,
        mediaLoadData.trackType,
        mediaLoadData.trackFormat,
        mediaLoadData.trackSelectionReason,
        mediaLoadData.trackSelectionData,
        adjustedStartTimeMs,
        adjustedEndTimeMs);
  }

  public final void sendMessage(Object message, ReplyCallback callback) {
    ((Messenger) this.primary).send((String) this.secondary, ((MessageCodec) this.tertiary).encode(message), callback == null ? null : new ReplyAdapter(this, callback));
  }

  @Override
  public final void onWindowLoaded(int windowIndex, PeriodId mediaPeriodId) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).windowLoaded();
        }
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).windowLoaded();
        }
    }
  }

  @Override
  public final void onLoadEvent(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SourceEventDispatcher) this.secondary).loadEvent(loadEventInfo, this.adjustMediaTimeForPeriod(mediaLoadData, mediaPeriodId));
    }
  }

  @Override
  public final void onMediaPeriodError(int windowIndex, MediaPeriodId mediaPeriodId, Exception cause) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SessionEventDispatcher) this.tertiary).error(cause);
    }
  }

  @Override
  public final void onWindowReleased(int windowIndex, PeriodId mediaPeriodId) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).windowReleased();
        }
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).windowReleased();
        }
    }
  }

  @Override
  public final void onLoadErrorWithFlag(int windowIndex, PeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) ((LoadEventDispatcher) this.secondary).loadError(loadEventInfo, mediaLoadData, error, wasCanceled);
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((LoadEventDispatcher) this.secondary).loadError(loadEventInfo, adjustMediaTime(mediaLoadData), error, wasCanceled);
        }
    }
  }

  @Override
  public final void onMediaPeriodLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException cause, boolean wasCanceled) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SourceEventDispatcher) this.secondary).loadError(loadEventInfo, this.adjustMediaTimeForPeriod(mediaLoadData, mediaPeriodId), cause, wasCanceled);
    }
  }

  @Override
  public final void onMediaPeriodLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SourceEventDispatcher) this.secondary).loadStarted(loadEventInfo, this.adjustMediaTimeForPeriod(mediaLoadData, mediaPeriodId));
    }
  }

  @Override
  public final void onMediaPeriodBytesTransferred(int windowIndex, MediaPeriodId mediaPeriodId, int bytesLoaded) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SessionEventDispatcher) this.tertiary).bytesTransferred(bytesLoaded);
    }
  }

  @Override
  public final void onWindowCanceled(int windowIndex, PeriodId mediaPeriodId) {
    switch (this.kind) {
      case 11:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).windowCanceled();
        }
        break;
      default:
        if (updateWindow(windowIndex, mediaPeriodId)) {
          ((DrmEventDispatcher) this.tertiary).windowCanceled();
        }
    }
  }

  @Override
  public final void onMediaPeriodLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SourceEventDispatcher) this.secondary).loadCompleted(loadEventInfo, this.adjustMediaTimeForPeriod(mediaLoadData, mediaPeriodId));
    }
  }

  @Override
  public final void onMediaPeriodDrmReleased(int windowIndex, MediaPeriodId mediaPeriodId) {
    if (this.updateMediaPeriod(windowIndex, mediaPeriodId)) {
      ((SessionEventDispatcher) this.tertiary).drmReleased();
    }
  }

  public EventHandler(Typeface typeface, MetadataList metadata) {
    kind = 4;
    this.quaternary = typeface;
    this.primary = metadata;
    this.tertiary = new MetadataTree(1024);
    // Reserves two chars per entry because a codepoint may need a surrogate pair; 10 entries give
    // 20 chars, each written at `i * 2`.
    this.secondary = new char[metadata.listLength() * 2];
    for (int i = 0; i < metadata.listLength(); i++) {
      EmojiEntry emojiMetadata = new EmojiEntry(this, i);
      Character.toChars(emojiMetadata.getCodepoint(), (char[]) this.secondary, i * 2);
      // The length must be positive before `put`, because the tree is given `length - 1` as its
      // end index.
      Preconditions.checkArgument("invalid metadata codepoint length", emojiMetadata.getCodepointsLength() > 0);
      ((MetadataTree) this.tertiary).put(emojiMetadata, 0, emojiMetadata.getCodepointsLength() - 1);
    }

  }

  public EventHandler(Context context, TaskExecutor taskExecutor) {
    kind = 0;
    // Each tracker receives the application context rather than the context passed in, and all
    // share one executor.
    Context appContext = context.getApplicationContext();
    this.primary = new ChargingTracker(appContext, taskExecutor);
    this.secondary = new BatteryTracker(appContext, taskExecutor);
    this.tertiary = new NetworkTracker(appContext, taskExecutor);
    this.quaternary = new StorageTracker(appContext, taskExecutor);
  }

  public EventHandler(Scope coroutineScope, CompletionCallback callback,  MessageConsumer readObserver) {
    kind = 2;

    this.primary = coroutineScope;
    this.secondary = readObserver;
    // The channel is created with capacity `Integer.MAX_VALUE`, and the counter starts at 0.
    this.tertiary = Channels.create(Integer.MAX_VALUE, null, 6);
    this.quaternary = new AtomicInteger(0);

    Job job = (Job) coroutineScope.getCoroutineContext().get(Job.KEY);
    // The completion handler is registered only when the scope's context contains a Job.
    if (job != null) {
      ((JobImpl) job).invokeOnCompletion(false, true, new CompletionHandler(callback, this, UndeliveredHandler.INSTANCE, 0));
    }
  }

  /**
   * Stores the arguments in slot order; the messenger constructors chain here with kinds 22 and
   * 23.
   */
  public EventHandler(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.primary = first;
    this.secondary = second;
    this.tertiary = third;
    this.quaternary = fourth;
  }

  public EventHandler(Database database) {
    kind = 9;
    this.primary = database;
    // All three helpers share the same database. `deleteByKey` uses the statement in `tertiary`
    // and `deleteAll` the one in `quaternary`.
    this.secondary = new EntryInsertAdapter(this, database, 4);
    this.tertiary = new EntryStatement(this, database, 0);
    this.quaternary = new EntryStatement(this, database, 1);
  }

  public EventHandler(CompositeSource mediaSource, Object mediaItem) {
    kind = 6;
    this.quaternary = mediaSource;
    // Dispatchers start with a null period id; `updateMediaPeriod` replaces them once an event
    // maps to a different window or period.
    this.secondary = mediaSource.newEventDispatcher(null);
    this.tertiary = mediaSource.newDrmEventDispatcher(null);
    this.primary = mediaItem;
  }

  public EventHandler(PrecacheConfig config, PrecacheStore store, Scheduler scheduler) {
    kind = 15;
    this.primary = new Logger("PrecacheManager", null);
    this.secondary = config;
    this.tertiary = store;
    this.quaternary = scheduler;
  }

  public EventHandler(WrappingSource mediaSource) {
    kind = 12;
    this.quaternary = mediaSource;
    this.secondary = mediaSource.newEventDispatcher(null);
    this.tertiary = mediaSource.newDrmEventDispatcher(null);
    // `primary` is the child object passed to `getMediaPeriodIdForChild`, and here it is null.
    this.primary = null;
  }

  public EventHandler(MediaPeriodGroup mediaPeriod, boolean[] trackGroupsToExclude) {
    kind = 13;
    this.primary = mediaPeriod;
    this.secondary = trackGroupsToExclude;
    int trackGroupCount = mediaPeriod.trackGroupCount;
    // Both flag arrays have one entry per track group of the period.
    this.tertiary = new boolean[trackGroupCount];
    this.quaternary = new boolean[trackGroupCount];
  }

  public EventHandler(SourceList mediaSourceList, SourceHolder mediaSourceHolder) {
    kind = 11;
    this.quaternary = mediaSourceList;
    // Starts with the list's own dispatchers, which `updateWindow` swaps for per-window ones when
    // the mapping differs.
    this.secondary = mediaSourceList.eventDispatcher;
    this.tertiary = mediaSourceList.drmEventDispatcher;
    this.primary = mediaSourceHolder;
  }

  public EventHandler(int kind) {
    this.kind = kind;
    // Kind 7 creates the scanners and builder that `decodePgsSubtitle` needs; unlisted kinds get
    // three 256-entry pools and a 32-slot array.
    switch (kind) {
      case 5:
        this.primary = new ArrayList<>();
        this.secondary = new HashMap<>();
        this.tertiary = new HashMap<>();
        break;
      case 10:
        this.primary = null;
        this.secondary = new ArrayList<>();
        this.tertiary = null;
        this.quaternary = "";
        break;
      case 16:
        this.quaternary = Collections.emptyList();
        break;
      case 7:
        this.primary = new ByteScanner();
        this.secondary = new ByteScanner();
        this.tertiary = new PgsCueBuilder(0);
        break;
      case 8:
        this.primary = new SimpleMap();
        this.secondary = new SparseArray<>();
        this.tertiary = new LongMap();
        this.quaternary = new SimpleMap();
        break;
      default:
        this.primary = new ObjectPool(256, 0);
        this.secondary = new ObjectPool(256, 0);
        this.tertiary = new ObjectPool(256, 0);
        this.quaternary = new PooledItem[32];
    }
  }

  public EventHandler(PluginDelegate plugin, Activity activity, ActivityBinding binding, ActivityGuard guard) {
    kind = 17;
    this.primary = plugin;
    this.secondary = activity;
    this.tertiary = binding;
    this.quaternary = guard;
  }

  public EventHandler(String accessToken, String[] refreshTokens, String expiry, DataEntry plantData) {
    this.kind = 21;

    // Note the slot order: the expiry goes to `quaternary` and the entry to `tertiary`, unlike the
    // parameter order.
    this.primary = accessToken;
    this.secondary = refreshTokens;
    this.quaternary = expiry;
    this.tertiary = plantData;
  }

  public EventHandler(EngineExecutor binaryMessenger, PackageManager packageManager) {
    this.kind = 20;
    // The handler is created before the channel and then set on it, so incoming calls reach it.
    this.quaternary = new PlatformCallHandler(7, this);
    this.secondary = packageManager;
    this.primary = new CommandChannel(binaryMessenger, "flutter/processtext", CallCodec.INSTANCE);
    ((CommandChannel) this.primary).setCallHandler((PlatformCallHandler) this.quaternary);
  }

  public EventHandler(EngineExecutor binaryMessenger, FlutterJNI jni) {
    kind = 18;
    this.quaternary = new AccessibilityMessageHandler(this);
    // `primary` is a nested instance from the three-argument messenger constructor, whose null
    // fourth slot makes `setBinaryMessageHandler` register without a task queue.
    this.primary = new EventHandler(binaryMessenger, "flutter/accessibility", DataCodec.INSTANCE);
    ((EventHandler) this.primary).setBinaryMessageHandler((AccessibilityMessageHandler) this.quaternary);
    // `secondary` must be set before any accessibility action arrives, since the dispatch methods
    // cast it.
    this.secondary = jni;
  }

  public EventHandler(EngineExecutor binaryMessenger) {
    this.kind = 19;
    this.quaternary = new PlatformCallHandler(1, this);
    this.primary = new CommandChannel(binaryMessenger, "flutter/deferredcomponent", CallCodec.INSTANCE);
    ((CommandChannel) this.primary).setCallHandler((PlatformCallHandler) this.quaternary);
    Injector.instance();

    this.secondary = null;
    // `secondary` starts null and `tertiary` as an empty map; the handler in `quaternary` is
    // registered on the channel.
    this.tertiary = new HashMap<>();
  }

  public EventHandler(Messenger messenger, String name) {
    // Defaults to `CallCodec.INSTANCE`.
    this(messenger, name, CallCodec.INSTANCE);
  }

  public EventHandler(Messenger messenger, String name, MessageCodec codec) {
    // Kind 22 stores a null task queue, so handlers registered through this instance are never
    // queued.
    this(messenger, name, codec, null, 22);
  }

  public EventHandler(Messenger messenger, String name, CallCodec codec) {
    // Same layout as kind 22 but marked 23; the codec in `tertiary` is the `CallCodec` given.
    this(messenger, name, codec, null, 23);
  }
}
