/*
 * Decodes subtitle bytes either by pushing TimedCues to a consumer or by returning them all in one
 * ParsedSubtitle.
 */
package subtitle;

import util.CueConsumer;

/** A subtitle format's parser. */
public interface CueParser {
  void decodePgsSubtitle(byte[] data, int offset, int length, ParseOptions outputOptions, CueConsumer output);

  ParsedSubtitle decodeSubtitleBytes(byte[] data, int offset, int length);

  int getEventType();

  void onDispose();
}
