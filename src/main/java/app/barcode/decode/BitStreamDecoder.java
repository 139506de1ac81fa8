/*
 * Decodes a bit array into text, one segment at a time, using three modes: an alphanumeric mode, a
 * wider character mode and a numeric mode that packs two digits into seven bits. decodeSegments
 * drives the loop. It calls decodeSegment from a position, maps the returned text through
 * TextTables, and carries any trailing number forward as the prefix of the next segment.
 * decodeSegment keeps its state in the resultBuilder field and the BitCursor, and resets both on
 * every call, so one instance decodes one stream at a time. readBitsValue reads a
 * most-significant-first field and is the primitive that every mode uses.
 */
package app.barcode.decode;

import com.google.zxing.FormatException;

import barcode.decode.BitArray;

final class BitStreamDecoder {

  /**
   * Input being decoded; each mode compares the cursor position against its getSize before
   * reading.
   */
  private final BitArray bits;
  /**
   * Scratch buffer reused by decodeSegment; it is cleared at the start of each call, so text from
   * one segment never carries into the next.
   */
  private final StringBuilder resultBuilder;
  /**
   * Read position within bits; seek, skip and the align calls move it, and decodeSegment compares
   * it before and after each pass to detect progress.
   */
  private final BitCursor bitSource;

  BitStreamDecoder(BitArray bits) {
    this.bits = bits;
    this.resultBuilder = new StringBuilder();
    this.bitSource = new BitCursor();
  }

  /**
   * Reads numBits bits starting at index, most significant bit first; for example bits 1,0,1 give
   * 4 + 1 = 5. No bounds check is made here, so callers test the remaining length first.
   */
  static int readBitsValue(int index, int numBits, BitArray bits) {
    int result = 0;
    for (int bit = 0; bit < numBits; bit++) {
      if (bits.get(index + bit)) {
        result |= 1 << (numBits - bit - 1);
      }
    }
    return result;
  }

  // Looks for the five-bit pattern 00100; bits past the end of the data count as matching
  private boolean isTerminator(int nextPosition) {
    // Returns false only when no bit remains at nextPosition. Example: with just the two bits 0,0
    // left, offsets 0 and 1 pass, offset 2 is past the end, the loop breaks and the pattern counts
    // as found.
    if (nextPosition + 1 > this.bits.getSize()) return false;

    for (int maybeZero = 0; maybeZero < 5; maybeZero++) {
      int bitCursor = nextPosition + maybeZero;
      if (bitCursor >= this.bits.getSize()) {
        break;
      } else if (maybeZero == 2) {
        if (!this.bits.get(nextPosition + 2)) {
          return false;
        }
      } else  if (this.bits.get(bitCursor)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Calls decodeSegment from position until a call leaves the position unchanged, then returns the
   * accumulated text. Each segment's text is replaced by its TextTables entry, and a segment with
   * no entry adds nothing. The resultBuilder parameter shadows the field of the same name, so this
   * output and decodeSegment's scratch buffer stay separate.
   */
  final String decodeSegments(int position, StringBuilder resultBuilder) {
    String escapePrefix = null;
    while (true) {
      DecodeResult decodeResult = decodeSegment(position, escapePrefix);
      String charFromTable = TextTables.lookup(decodeResult.getText());
      if (charFromTable != null) {
        resultBuilder.append(charFromTable);
      }
      // A number that ends the segment becomes the escape prefix of the next one; otherwise the
      // prefix is cleared.
      escapePrefix = decodeResult.hasNumber() ? String.valueOf(decodeResult.getNumber()) : null;
      // An unchanged position is the only exit, so a segment that consumes no bits ends decoding
      // instead of repeating.
      if (position == decodeResult.getNewPosition()) {
        return resultBuilder.toString();
      }
      position = decodeResult.getNewPosition();
    }
  }

  /**
   * Decodes one segment starting at position, with escapePrefix placed in front of its text. Each
   * pass of the do loop reads a mode bit and runs that mode until it latches out, ends the segment
   * or stops matching. Passes repeat while the cursor moves and no pass reports the last block.
   * The result holds the final cursor position and text, plus a trailing number when the numeric
   * mode ended with one.
   */
  final DecodeResult decodeSegment(int position, String escapePrefix) {
    // Prepare
    this.resultBuilder.setLength(0);
    if (escapePrefix != null) {
      this.resultBuilder.append(escapePrefix);
    }
    this.bitSource.seek(position);

    BlockResult result;
    boolean isLast;
    boolean positionChanged;
    // Process
    do {
      int oldPosition = this.bitSource.getPosition();
      if (this.bitSource.readModeBit()) {
        // Characters of five or six bits
        while (true) {
          int blockStart = this.bitSource.getPosition();
          boolean hasChar = false;
          // Five-bit values 5 to 15 are tested first, so a six-bit read happens only when the
          // first five bits fall outside that range, which leaves six-bit values 32 to 62 as the
          // ones accepted.
          if (blockStart + 5 <= this.bits.getSize()) {
            int fiveBitVal = readBitsValue(blockStart, 5, bits);
            if (fiveBitVal >= 5 && fiveBitVal < 16) {
              hasChar = true;
            } else if (blockStart + 6 <= this.bits.getSize()) {
              int sixBitVal = readBitsValue(blockStart, 6, bits);
              hasChar = sixBitVal >= 16 && sixBitVal < 63;
            }
          }
          if (hasChar) {
            int charStart = this.bitSource.getPosition();
            int charValue = readBitsValue(charStart, 5, bits);
            CharBlock block;
            if (charValue == 15) {
              block = new CharBlock('$', charStart + 5);
            } else if (charValue >= 5 && charValue < 15) {
              // Adding 43 maps 5 to 14 onto '0' to '9'; for example 7 becomes '2'.
              block = new CharBlock((char) (charValue + 43), charStart + 5);
            } else {
              int sixBitVal = readBitsValue(charStart, 6, bits);
              if (sixBitVal >= 32 && sixBitVal < 58) {
                // Adding 33 maps 32 to 57 onto 'A' to 'Z'; for example 32 becomes 'A'.
                block = new CharBlock((char) (sixBitVal + 33), charStart + 6);
              } else {
                char symbol;
                switch (sixBitVal) {
                  case 58:
                    symbol = '*';
                    break;
                  case 59:
                    symbol = ',';
                    break;
                  case 60:
                    symbol = '-';
                    break;
                  case 61:
                    symbol = '.';
                    break;
                  case 62:
                    symbol = '/';
                    break;
                  default:
                    throw new IllegalStateException("Decoding invalid alphanumeric value: " + sixBitVal);
                }
                block = new CharBlock(symbol, charStart + 6);
              }
            }
            this.bitSource.seek(block.getNewPosition());
            // A latch block ends the segment with the text gathered so far and marks the result as
            // last.
            if (block.isLatch()) {
              result = new BlockResult(
                  new DecodeResult(this.bitSource.getPosition(), resultBuilder.toString()), true);
              break;
            }
            resultBuilder.append(block.getText());
            continue;
          }

          // Three zero bits switch to digits, the terminator pattern switches mode as well
          int latchStart = this.bitSource.getPosition();
          // Reached when no character matched here; at least three bits must remain, and any set
          // bit among them rules out the numeric latch.
          boolean isNumericLatch = latchStart + 3 <= this.bits.getSize();
          for (int bit = latchStart; isNumericLatch && bit < latchStart + 3; bit++) {
            if (this.bits.get(bit)) {
              isNumericLatch = false;
            }
          }
          if (isNumericLatch) {
            this.bitSource.skip(3);
            this.bitSource.enterNumericMode();
          } else if (isTerminator(this.bitSource.getPosition())) {
            if (this.bitSource.getPosition() + 5 < this.bits.getSize()) {
              this.bitSource.skip(5);
            } else {
              this.bitSource.seek(this.bits.getSize());
            }
            this.bitSource.alignToNibble();
          }
          // Not last, so the outer loop runs another pass if the cursor moved, reading a fresh
          // mode bit from the new position.
          result = new BlockResult(null, false);
          break;
        }
      } else if (this.bitSource.readSubModeBit()) {
        // Characters of five, seven or eight bits
        while (true) {
          int blockStart = this.bitSource.getPosition();
          boolean hasChar = false;
          // Same order of tests as the alphanumeric mode, widened: a seven-bit value of 64 to 115,
          // then an eight-bit value of 232 to 252, also counts as a character.
          if (blockStart + 5 <= this.bits.getSize()) {
            int fiveBitVal = readBitsValue(blockStart, 5, bits);
            if (fiveBitVal >= 5 && fiveBitVal < 16) {
              hasChar = true;
            } else if (blockStart + 7 <= this.bits.getSize()) {
              int sevenBitVal = readBitsValue(blockStart, 7, bits);
              if (sevenBitVal >= 64 && sevenBitVal < 116) {
                hasChar = true;
              } else if (blockStart + 8 <= this.bits.getSize()) {
                int eightBitVal = readBitsValue(blockStart, 8, bits);
                hasChar = eightBitVal >= 232 && eightBitVal < 253;
              }
            }
          }
          if (hasChar) {
            int charStart = this.bitSource.getPosition();
            int charValue = readBitsValue(charStart, 5, bits);
            CharBlock block;
            if (charValue == 15) {
              block = new CharBlock('$', charStart + 5);
            } else if (charValue >= 5 && charValue < 15) {
              block = new CharBlock((char) (charValue + 43), charStart + 5);
            } else {
              int sevenBitVal = readBitsValue(charStart, 7, bits);
              if (sevenBitVal >= 64 && sevenBitVal < 90) {
                // Adding 1 maps 64 to 89 onto 'A' to 'Z'; for example 65 becomes 'B'.
                block = new CharBlock((char) (sevenBitVal + 1), charStart + 7);
              } else if (sevenBitVal >= 90 && sevenBitVal < 116) {
                // Adding 7 maps 90 to 115 onto 'a' to 'z'; for example 90 becomes 'a'.
                block = new CharBlock((char) (sevenBitVal + 7), charStart + 7);
              } else {
                char symbol;
                switch (readBitsValue(charStart, 8, bits)) {
                  case 232:
                    symbol = '!';
                    break;
                  case 233:
                    symbol = '"';
                    break;
                  case 234:
                    symbol = '%';
                    break;
                  case 235:
                    symbol = '&';
                    break;
                  case 236:
                    symbol = '\'';
                    break;
                  case 237:
                    symbol = '(';
                    break;
                  case 238:
                    symbol = ')';
                    break;
                  case 239:
                    symbol = '*';
                    break;
                  case 240:
                    symbol = '+';
                    break;
                  case 241:
                    symbol = ',';
                    break;
                  case 242:
                    symbol = '-';
                    break;
                  case 243:
                    symbol = '.';
                    break;
                  case 244:
                    symbol = '/';
                    break;
                  case 245:
                    symbol = ':';
                    break;
                  case 246:
                    symbol = ';';
                    break;
                  case 247:
                    symbol = '<';
                    break;
                  case 248:
                    symbol = '=';
                    break;
                  case 249:
                    symbol = '>';
                    break;
                  case 250:
                    symbol = '?';
                    break;
                  case 251:
                    symbol = '_';
                    break;
                  case 252:
                    symbol = ' ';
                    break;
                  default:
                    // sneakyThrow raises the checked FormatException without a throws clause; the
                    // throw keyword lets the compiler treat symbol as assigned on every path that
                    // continues.
                    throw sneakyThrow(FormatException.getFormatInstance());
                }
                block = new CharBlock(symbol, charStart + 8);
              }
            }
            this.bitSource.seek(block.getNewPosition());
            if (block.isLatch()) {
              result = new BlockResult(
                  new DecodeResult(this.bitSource.getPosition(), resultBuilder.toString()), true);
              break;
            }
            resultBuilder.append(block.getText());
            continue;
          }

          // Three zero bits switch to digits, the terminator pattern switches mode as well
          int latchStart = this.bitSource.getPosition();
          boolean isNumericLatch = latchStart + 3 <= this.bits.getSize();
          for (int bit = latchStart; isNumericLatch && bit < latchStart + 3; bit++) {
            if (this.bits.get(bit)) {
              isNumericLatch = false;
            }
          }
          if (isNumericLatch) {
            this.bitSource.skip(3);
            this.bitSource.enterNumericMode();
          } else if (isTerminator(this.bitSource.getPosition())) {
            if (this.bitSource.getPosition() + 5 < this.bits.getSize()) {
              this.bitSource.skip(5);
            } else {
              this.bitSource.seek(this.bits.getSize());
            }
            // After a terminator this mode aligns with alignToByte, where the alphanumeric mode
            // uses alignToNibble.
            this.bitSource.alignToByte();
          }
          result = new BlockResult(null, false);
          break;
        }
      } else {
        // Pairs of digits in seven bits, a single digit in four bits at the end
        while (true) {
          int blockStart = this.bitSource.getPosition();
          boolean isStillNumeric;
          // With seven bits left, a digit pair follows only if one of the first four bits is set;
          // with fewer than seven left, a single four-bit digit is read if four bits remain.
          if (blockStart + 7 <= this.bits.getSize()) {
            boolean hasSetBit = false;
            for (int bit = blockStart; bit < blockStart + 3; bit++) {
              if (this.bits.get(bit)) {
                hasSetBit = true;
                break;
              }
            }
            isStillNumeric = hasSetBit || this.bits.get(blockStart + 3);
          } else {
            isStillNumeric = blockStart + 4 <= this.bits.getSize();
          }

          if (!isStillNumeric) {
            // Up to four zero bits switch back
            int latchStart = this.bitSource.getPosition();
            // The latch needs at least one bit and checks up to four, stopping at the end, so a
            // short all-zero tail still counts; for example, two zero bits left form a latch.
            boolean isLatch = latchStart + 1 <= this.bits.getSize();
            for (int bit = 0; isLatch && bit < 4 && latchStart + bit < this.bits.getSize(); bit++) {
              if (this.bits.get(latchStart + bit)) {
                isLatch = false;
              }
            }
            if (isLatch) {
              // On a latch the cursor is aligned with alignToByte before the four latch bits are
              // skipped.
              this.bitSource.alignToByte();
              this.bitSource.skip(4);
            }
            result = new BlockResult(null, false);
            break;
          }

          int digitStart = this.bitSource.getPosition();
          int end = digitStart + 7;
          ModeBlock segment;
          if (end > this.bits.getSize()) {
            // A final four-bit value of 0 yields 10 for both values; otherwise the value minus 1
            // comes first and 10 second, so 4 gives 3 and 10.
            int fourBitVal = readBitsValue(digitStart, 4, bits);
            if (fourBitVal == 0) {
              segment = new ModeBlock(this.bits.getSize(), 10, 10);
            } else {
              segment = new ModeBlock(this.bits.getSize(), fourBitVal - 1, 10);
            }
          } else {
            // Subtracting 8 and splitting by 11 yields two values from 0 to 10; for example raw 20
            // gives 12, so 1 and 1.
            int sevenBitVal = readBitsValue(digitStart, 7, bits) - 8;
            segment = new ModeBlock(end, sevenBitVal / 11, sevenBitVal % 11);
          }

          this.bitSource.seek(segment.getNewPosition());
          // A final block returns at once; when it does not end the segment, its number is kept
          // separately in the result instead of being appended to the text.
          if (segment.isFinal()) {
            DecodeResult decodeResult;
            if (segment.isEndOfSegment()) {
              decodeResult = new DecodeResult(
                  this.bitSource.getPosition(),
                  resultBuilder.toString()
              );
            } else {
              decodeResult = new DecodeResult(
                  this.bitSource.getPosition(),
                  segment.getNumber(),
                  resultBuilder.toString()
              );
            }
            result = new BlockResult(decodeResult, true);
            break;
          }
          // The block's text is appended, and its number follows only when the block does not end
          // the segment.
          resultBuilder.append(segment.getText());
          if (segment.isEndOfSegment()) {
            result = new BlockResult(
                new DecodeResult(this.bitSource.getPosition(), resultBuilder.toString()), true);
            break;
          }
          resultBuilder.append(segment.getNumber());
        }
      }
      isLast = result.isLast();
      // An unchanged cursor means the pass consumed nothing, which stops the do loop.
      positionChanged = oldPosition != this.bitSource.getPosition();
    } while (positionChanged && !isLast);

    // Decode
    DecodeResult endOfSegment = result.getResult();
    // The trailing number of a final numeric block is passed on so decodeSegments can use it as
    // the next prefix; position and text are taken from the cursor and scratch buffer as they
    // stand after the loop.
    if (endOfSegment != null && endOfSegment.hasNumber()) {
      return new DecodeResult(
          this.bitSource.getPosition(),
          endOfSegment.getNumber(),
          resultBuilder.toString()
      );
    }
    return new DecodeResult(this.bitSource.getPosition(), resultBuilder.toString());
  }

  /**
   * Reads a field from this instance's bits with the same bit order as readBitsValue.
   */
  final int readBits(int position, int numBits) {
    return readBitsValue(position, numBits, bits);
  }

  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
