/*
 * Reads from a reusable array by moving position toward limit, combining multi-byte values high
 * byte first. resetData swaps in a caller's array, resetWithLimit reuses or replaces its own
 * array, and ensureCapacity grows it while keeping its contents.
 */
package util;

import java.util.Arrays;

/** A growable byte reader over {@code data}, reading big-endian from position up to limit. */
public final class ByteScanner {
  public byte[] data = new byte[0];
  public int position;
  public int limit;

  public void resetData(int limit, byte[] data) {
    this.data = data;
    this.limit = limit;
    this.position = 0;
  }

  /** Keeps the array when it can hold limit bytes, so repeated display sets reuse it. */
  public void resetWithLimit(int limit) {
    // A replacement array starts zeroed and old bytes are not copied, unlike ensureCapacity.
    if (this.data.length < limit) this.data = new byte[limit];
    this.limit = limit;
    this.position = 0;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void ensureCapacity(int capacity) {
    // Arrays.copyOf keeps the existing bytes and zero-fills the added tail.
    if (this.data.length < capacity) this.data = Arrays.copyOf(this.data, capacity);
  }

  /**
   * Reads without advancing position.
   */
  public int peekUnsignedByte() {
    return this.data[this.position] & 0xFF;
  }

  public int readUnsignedByte() {
    return this.data[this.position++] & 0xFF;
  }

  public int readUnsignedShort() {
    // Java evaluates the left read first, so the bytes 0x01 0x02 give 0x0102, which is 258.
    return (readUnsignedByte() << 8) | readUnsignedByte();
  }

  public int readUnsignedInt24() {
    // The bytes 0x01 0x02 0x03 give (0x0102 << 8) | 0x03, which is 0x010203.
    return (readUnsignedShort() << 8) | readUnsignedByte();
  }

  public void skipBytes(int count) {
    this.position += count;
  }

  public void readBytes(byte[] target, int offset, int length) {
    System.arraycopy(this.data, this.position, target, offset, length);
    this.position += length;
  }
}
