/*
 * Hands the parser length bytes of data from offset with ParseOptions.ALL, appends each TimedCues
 * it emits to a list in the order emitted, and wraps that list in a ParsedSubtitle.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import subtitle.CueParser;
import subtitle.ParseOptions;
import subtitle.ParsedSubtitle;
import subtitle.TimedCues;

/** Parses a whole subtitle at once by collecting what the parser hands out. */
public final class SubtitleDecoder {
  private SubtitleDecoder() {}

  public static ParsedSubtitle decode(CueParser parser, byte[] data, int offset, int length) {
    List<TimedCues> timedCues = new ArrayList<>();
    parser.decodePgsSubtitle(data, offset, length, ParseOptions.ALL, timedCues::add);
    return new ParsedSubtitle(timedCues);
  }
}
