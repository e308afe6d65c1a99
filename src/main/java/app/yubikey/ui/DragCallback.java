/*
 * Provides static Base64 decode and encode helpers, a lookup of an activity-animation theme
 * attribute, and the abstract callbacks for dragging a child view. The decoder runs a small state
 * machine over a lookup table to turn text into bytes. The encoder does the reverse and can add
 * padding and line breaks, and encodeBase64String wraps its bytes as ASCII text. Subclasses must
 * supply clamping, capture, position, drag-state and release handling, while the drag ranges
 * default to zero and the edge and capture notifications do nothing.
 */
package app.yubikey.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import java.io.UnsupportedEncodingException;

public abstract class DragCallback {

    /**
     * Decodes the string's bytes, taken in the platform default charset, and returns an array
     * trimmed to the decoded length. It throws IllegalArgumentException on an invalid entry, on a
     * lone digit at the end of a group, on a single padding entry where two are needed, or on
     * anything but skipped characters after padding.
     */
    public static byte[] decodeBase64(int flags, String string) {
        byte[] input = string.getBytes();
        int length = input.length;
        // Upper bound on output, since four characters yield at most three bytes: 8 characters
        // give capacity 6, and 3 characters give 2.
        int capacity = length * 3 / 4;
        byte[] output = new byte[capacity];
        // Flag bit 8 selects the web-safe table.
        int[] alphabet = (flags & 8) == 0 ? codec.Base64Alphabet.decodeTable : codec.Base64Alphabet.decodeTableWebSafe;
        int position = 0;
        // state is the number of digits gathered in the current group (0 to 3); 4 means padding
        // followed two digits and a second padding entry is required; 5 means padding is complete.
        int state = 0;
        // value accumulates 6 bits per digit, most significant first.
        int value = 0;
        int outputLength = 0;
        // Table entries: -1 skips the character, -2 marks padding, other negatives are invalid.
        while (true) {
            scan:
            {
                if (position < length) {
                    if (state == 0) {
                        // Fast path for whole groups of four valid characters.
                        while (true) {
                            int groupEnd = position + 4;
                            if (groupEnd <= length) {
                                // & 255 turns each signed byte into an index from 0 to 255.
                                value = alphabet[input[position] & 255] << 18
                                        | alphabet[input[position + 1] & 255] << 12
                                        | alphabet[input[position + 2] & 255] << 6
                                        | alphabet[input[position + 3] & 255];
                                // Any negative entry (skip, padding or invalid) stays negative
                                // after a left shift of at most 18 and sets the sign bit of the
                                // OR, so one non-digit sends the whole group to the slow path.
                                if (value >= 0) {
                                    // The 24 bits are written big-endian: value 0x123456 gives
                                    // bytes 0x12, 0x34, 0x56.
                                    output[outputLength + 2] = (byte) value;
                                    output[outputLength + 1] = (byte) (value >> 8);
                                    output[outputLength] = (byte) (value >> 16);
                                    outputLength += 3;
                                    position = groupEnd;
                                    continue;
                                }
                            }
                            // Input consumed exactly goes to the end-of-input check; otherwise a
                            // group holding a non-digit, or fewer than four remaining characters,
                            // is handled one character at a time below.
                            if (position >= length) {
                                break scan;
                            }
                            break;
                        }
                    }
                    int next = position + 1;
                    int digit = alphabet[input[position] & 255];
                    // Every unlabeled break below leaves the outer loop and reaches the
                    // IllegalArgumentException.
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        // Once padding is complete, any character that is not
                                        // skipped is an error.
                                        if (state == 5 && digit != -1) {
                                            break;
                                        }
                                    } else if (digit == -2) {
                                        state++;
                                    } else if (digit != -1) {
                                        break;
                                    }
                                } else if (digit >= 0) {
                                    // Fourth digit: the 18 gathered bits shift up by 6 to make 24
                                    // bits, written as three bytes, and the next group starts at
                                    // state 0.
                                    digit |= value << 6;
                                    output[outputLength + 2] = (byte) digit;
                                    output[outputLength + 1] = (byte) (digit >> 8);
                                    output[outputLength] = (byte) (digit >> 16);
                                    outputLength += 3;
                                    state = 0;
                                    value = digit;
                                } else if (digit == -2) {
                                    // Padding after three digits: the 18 bits hold two bytes plus
                                    // 2 spare low bits, so value >> 10 and value >> 2 extract
                                    // them; value 0x3FFFF gives 0xFF and 0xFF. State 5 allows no
                                    // further padding.
                                    output[outputLength + 1] = (byte) (value >> 2);
                                    output[outputLength] = (byte) (value >> 10);
                                    outputLength += 2;
                                    state = 5;
                                } else if (digit != -1) {
                                    break;
                                }
                            } else if (digit < 0) {
                                if (digit == -2) {
                                    // Padding after two digits: the 12 bits hold one byte plus 4
                                    // spare bits, taken by value >> 4; state 4 then requires a
                                    // second padding entry.
                                    output[outputLength] = (byte) (value >> 4);
                                    state = 4;
                                    outputLength++;
                                } else if (digit != -1) {
                                    break;
                                }
                            } else {
                                digit |= value << 6;
                                state++;
                                value = digit;
                            }
                        } else if (digit < 0) {
                            // After a single digit only skipped characters are allowed; padding
                            // here is an error.
                            if (digit != -1) {
                                break;
                            }
                        } else {
                            digit |= value << 6;
                            state++;
                            value = digit;
                        }
                    } else if (digit < 0) {
                        // At a group start a skipped character is allowed, but padding or an
                        // invalid entry is an error.
                        if (digit != -1) {
                            break;
                        }
                    } else {
                        state++;
                        value = digit;
                    }
                    position = next;
                    continue;
                }
            }
            // Input ended. State 1 (a lone digit) and state 4 (one padding entry) throw. Unpadded
            // states 2 and 3 flush one or two bytes the same way the padding cases do. States 0
            // and 5 add nothing.
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            break;
                        }
                    } else {
                        output[outputLength] = (byte) (value >> 10);
                        output[outputLength + 1] = (byte) (value >> 2);
                        outputLength += 2;
                    }
                } else {
                    output[outputLength] = (byte) (value >> 4);
                    outputLength++;
                }
                // Skipped characters, padding or a short final group leave fewer bytes than the
                // estimate; a four-character group with two padding entries has capacity 3 but
                // yields 1 byte, so the array is copied to its exact length.
                if (outputLength != capacity) {
                    byte[] trimmed = new byte[outputLength];
                    System.arraycopy(output, 0, trimmed, 0, outputLength);
                    output = trimmed;
                }
                return output;
            }
            break;
        }
        throw new IllegalArgumentException("bad base-64");
    }

    /**
     * Flag bit 1 clear adds padding, bit 2 clear adds a line feed after every 19 groups (76
     * characters) and at the end of non-empty output, and bit 8 selects the web-safe table.
     */
    public static byte[] encodeBase64(int flags, byte[] input) {
        int length = input.length;
        int position = 0;
        boolean padding = (flags & 1) == 0;
        boolean wrap = (flags & 2) == 0;
        byte[] alphabet = (flags & 8) == 0 ? codec.Base64Alphabet.encodeTable : codec.Base64Alphabet.encodeTableWebSafe;
        // Groups of three input bytes left before the next line break.
        int groupsLeft = wrap ? 19 : -1;
        // Full groups take 4 characters each; 5 input bytes give 4 plus 4 when padded, or 4 plus 3
        // unpadded.
        int outputLength = length / 3 * 4;
        if (padding) {
            if (length % 3 > 0) {
                outputLength += 4;
            }
        } else {
            int remainder = length % 3;
            if (remainder == 1) {
                outputLength += 2;
            } else if (remainder == 2) {
                outputLength += 3;
            }
        }
        // Room for one line feed per 57 input bytes begun (19 groups of 3): 57 bytes need 1, 58
        // need 2. Empty input reserves none.
        byte[] output = new byte[wrap && length > 0 ? outputLength + ((length - 1) / 57 + 1) : outputLength];
        int outputIndex = 0;
        while (position + 3 <= length) {
            // Three bytes pack into 24 bits, which split into four 6-bit table indexes.
            int value = (input[position] & 255) << 16 | (input[position + 1] & 255) << 8 | input[position + 2] & 255;
            output[outputIndex] = alphabet[(value >> 18) & 63];
            output[outputIndex + 1] = alphabet[(value >> 12) & 63];
            output[outputIndex + 2] = alphabet[(value >> 6) & 63];
            output[outputIndex + 3] = alphabet[value & 63];
            outputIndex += 4;
            position += 3;
            // Without wrapping, groupsLeft starts at -1 and only moves away from zero, so this
            // line feed is never written.
            if (--groupsLeft == 0) {
                output[outputIndex++] = 10;
                groupsLeft = 19;
            }
        }
        // One leftover byte is shifted left by 4 to fill 12 bits, which become two characters;
        // byte 0xFF gives indexes 63 and 48.
        if (position == length - 1) {
            int value = (input[position] & 255) << 4;
            output[outputIndex++] = alphabet[(value >> 6) & 63];
            output[outputIndex++] = alphabet[value & 63];
            if (padding) {
                // 61 is ASCII '='; a single leftover byte needs two of them to complete the
                // four-character group.
                output[outputIndex++] = 61;
                output[outputIndex++] = 61;
            }
            if (wrap) {
                // The final line feed fills the slot reserved by the size formula, so the index is
                // not advanced.
                output[outputIndex] = 10;
            }
        } else if (position == length - 2) {
            // Two leftover bytes are shifted left by 2 to fill 18 bits, which become three
            // characters plus one padding character.
            int value = (input[position] & 255) << 10 | (input[position + 1] & 255) << 2;
            output[outputIndex++] = alphabet[(value >> 12) & 63];
            output[outputIndex++] = alphabet[(value >> 6) & 63];
            output[outputIndex++] = alphabet[value & 63];
            if (padding) {
                output[outputIndex++] = 61;
            }
            if (wrap) {
                output[outputIndex] = 10;
            }
        } else if (wrap && outputIndex > 0 && groupsLeft != 19) {
            output[outputIndex] = 10;
        }
        return output;
    }

    public static String encodeBase64String(int flags, byte[] input) {
        try {
            // US-ASCII is a charset every Java platform must support, so the AssertionError marks
            // a case that cannot happen.
            return new String(encodeBase64(flags, input), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads one attribute from the platform Animation_Activity style and returns its resource id,
     * or -1 when it is not set; the TypedArray is recycled before returning.
     */
    public static int getActivityAnimationResource(int attr, final Context context) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Returns 0 unless a subclass overrides it; the vertical range below does the same.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    /**
     * These notifications do nothing by default, so subclasses override only the ones they need.
     */
    public void onEdgeDragStarted(int edgeFlags) {
    }

    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract void onViewReleased(View releasedChild, float xVelocity, float yVelocity);

    public abstract boolean tryCaptureView(int pointerId, View child);
}
