/*
 * The private constructor makes ALL the only instance anyone can get.
 */
package subtitle;

/** What a caller passes to a parser; {@link #ALL} asks for every cue. */
public final class ParseOptions {
  public static final ParseOptions ALL = new ParseOptions();

  private ParseOptions() {}
}
