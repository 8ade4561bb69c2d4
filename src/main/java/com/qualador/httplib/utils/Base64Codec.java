/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back to bytes. A
 * static block fills two lookup tables once: the 64-entry alphabet used by encode, and a 128-entry
 * reverse table shared by decode and isBase64Char, where -1 marks characters outside the alphabet.
 * encode returns null for null and an empty string for an empty array. decode first drops spaces,
 * tabs, CR and LF, and returns null for malformed input.
 */
package com.qualador.httplib.utils;

public final class Base64Codec {
    private static final char[] CHAR_ENCODE_TABLE;
    private static final byte[] BYTE_DECODE_TABLE;

    static {
        // Every ASCII code starts as invalid; the loops below give uppercase letters 0-25,
        // lowercase 26-51, digits 52-61, and '+' and '/' 62 and 63.
        BYTE_DECODE_TABLE = new byte[128];
        CHAR_ENCODE_TABLE = new char[64];

        int i;
        for (i = 0; i < 128; ++i) {
            BYTE_DECODE_TABLE[i] = (byte) -1;
        }

        for (i = 90; i >= 65; --i) {
            BYTE_DECODE_TABLE[i] = (byte) (i - 65);
        }

        for (i = 122; i >= 97; --i) {
            BYTE_DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }

        for (i = 57; i >= 48; --i) {
            BYTE_DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }

        BYTE_DECODE_TABLE[43] = 62;
        BYTE_DECODE_TABLE[47] = 63;

        // The encode table is the inverse of the decode table, so
        // CHAR_ENCODE_TABLE[BYTE_DECODE_TABLE[c]] == c for each alphabet character.
        for (i = 0; i <= 25; ++i) {
            CHAR_ENCODE_TABLE[i] = (char) (65 + i);
        }

        int j = 0;
        for (i = 26; i <= 51; ++i) {
            CHAR_ENCODE_TABLE[i] = (char) (97 + j);
            ++j;
        }

        for (j = 52, i = 0; j <= 61; ++j) {
            CHAR_ENCODE_TABLE[j] = (char) (48 + i);
            ++i;
        }

        CHAR_ENCODE_TABLE[62] = 43;
        CHAR_ENCODE_TABLE[63] = 47;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test comes first so characters outside ASCII never index past the table.
        return c < 128 && BYTE_DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        } else {
            int _6BitsRemaining = data.length * 8;
            if (_6BitsRemaining == 0) {
                return "";
            } else {
                // durations holds the bits left after whole 24-bit groups and remainder holds the
                // group count. For example, 5 bytes give 40 bits, one group and 16 leftover bits,
                // so the output has 8 chars.
                int durations = _6BitsRemaining % 24;
                int remainder = _6BitsRemaining / 24;
                char[] chars = new char[(durations != 0 ? remainder + 1 : remainder) * 4];
                int i = 0;
                int dataIndex = 0;
                int charIndex = 0;

                while (i < remainder) {
                    byte b = data[dataIndex++];
                    byte nextB = data[dataIndex++];
                    byte nextNextB = data[dataIndex++];
                    byte l = (byte) (nextB & 15);
                    byte m0 = (byte) (b & 3);
                    // Java sign-extends on >>, so for a negative byte the XOR clears the copied
                    // sign bits; for example, (byte)0xFF >> 2 is -1, and -1 ^ 192 cast to byte is
                    // 63.
                    byte n = (byte) ((b & -128) == 0 ? b >> 2 : b >> 2 ^ 192);
                    byte o = (byte) ((nextB & -128) == 0 ? nextB >> 4 : nextB >> 4 ^ 240);
                    byte p = (byte) ((nextNextB & -128) == 0 ? nextNextB >> 6 : nextNextB >> 6 ^ 252);
                    // Each 3-byte group becomes four 6-bit indexes: the first byte's top 6 bits;
                    // its low 2 joined to the second byte's top 4; the second byte's low 4 joined
                    // to the third's top 2; and the third's low 6.
                    chars[charIndex++] = CHAR_ENCODE_TABLE[n];
                    chars[charIndex++] = CHAR_ENCODE_TABLE[o | m0 << 4];
                    chars[charIndex++] = CHAR_ENCODE_TABLE[l << 2 | p];
                    chars[charIndex++] = CHAR_ENCODE_TABLE[nextNextB & 63];
                    ++i;
                }

                byte q;
                byte a0;
                byte b1;
                byte m1;
                byte n1;
                // One leftover byte yields two characters and '=='; two leftover bytes yield three
                // characters and one '='; with no leftover bits nothing is added.
                if (durations == 8) {
                    q = data[dataIndex];
                    m1 = (byte) (q & 3);
                    n1 = (byte) ((q & -128) == 0 ? q >> 2 : q >> 2 ^ 192);
                    chars[charIndex++] = CHAR_ENCODE_TABLE[n1];
                    chars[charIndex++] = CHAR_ENCODE_TABLE[m1 << 4];
                    chars[charIndex++] = '=';
                    chars[charIndex++] = '=';
                } else if (durations == 16) {
                    q = data[dataIndex++];
                    byte nextB = data[dataIndex];
                    a0 = (byte) (nextB & 15);
                    b1 = (byte) (q & 3);
                    m1 = (byte) ((q & -128) == 0 ? q >> 2 : q >> 2 ^ 192);
                    n1 = (byte) ((nextB & -128) == 0 ? nextB >> 4 : nextB >> 4 ^ 240);
                    chars[charIndex++] = CHAR_ENCODE_TABLE[m1];
                    chars[charIndex++] = CHAR_ENCODE_TABLE[n1 | b1 << 4];
                    chars[charIndex++] = CHAR_ENCODE_TABLE[a0 << 2];
                    chars[charIndex++] = '=';
                }

                return new String(chars);
            }
        }
    }

    public static byte[] decode(String cs) {
        if (cs == null) {
            return null;
        } else {
            char[] chars = cs.toCharArray();
            // Whitespace is compacted out of a copy of the string's characters; the returned
            // count, not the array length, marks the usable part.
            int len = stripWhitespace(chars);
            // Only complete 4-character groups are accepted, so a missing pad character makes the
            // result null.
            if (len % 4 != 0) {
                return null;
            } else {
                int quadrupletTokens = len / 4;
                if (quadrupletTokens == 0) {
                    return new byte[0];
                } else {
                    byte[] result = new byte[quadrupletTokens * 3];
                    int i = 0;
                    int index = 0;
                    int tokenIndex = 0;

                    char stream;
                    char c1;
                    char c2;
                    char c3;
                    // All groups but the last are decoded here and may hold only alphabet
                    // characters, so '=' before the final group yields null.
                    while (i < quadrupletTokens - 1) {
                        stream = chars[tokenIndex++];
                        c1 = chars[tokenIndex++];
                        c2 = chars[tokenIndex++];
                        c3 = chars[tokenIndex++];
                        if (!isBase64Char(stream) || !isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3)) {
                            return null;
                        }

                        byte b1 = BYTE_DECODE_TABLE[stream];
                        byte b2 = BYTE_DECODE_TABLE[c1];
                        byte b3 = BYTE_DECODE_TABLE[c2];
                        byte b4 = BYTE_DECODE_TABLE[c3];
                        // Reverses encode: 6+2, 4+4 and 2+6 bits rebuild three bytes, and the byte
                        // casts drop bits shifted past 8.
                        result[index++] = (byte) (b1 << 2 | b2 >> 4);
                        result[index++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        result[index++] = (byte) (b3 << 6 | b4);
                        ++i;
                    }

                    stream = chars[tokenIndex++];
                    c1 = chars[tokenIndex++];
                    if (!isBase64Char(stream) || !isBase64Char(c1)) {
                        return null;
                    } else {
                        c2 = chars[tokenIndex++];
                        c3 = chars[tokenIndex++];
                        byte r0;
                        byte r1;
                        byte r2;

                        // The last group sets the output size: four alphabet characters add 3
                        // bytes, xx== adds 1 and xxx= adds 2; any other pattern, such as xx=x,
                        // returns null.
                        if (isBase64Char(c2) && isBase64Char(c3)) {
                            r0 = BYTE_DECODE_TABLE[stream];
                            r1 = BYTE_DECODE_TABLE[c1];
                            r2 = BYTE_DECODE_TABLE[c2];
                            byte r3 = BYTE_DECODE_TABLE[c3];
                            result[index++] = (byte) (r0 << 2 | r1 >> 4);
                            result[index++] = (byte) ((r1 & 15) << 4 | r2 >> 2 & 15);
                            result[index++] = (byte) (r3 | r2 << 6);
                            return result;
                        } else if (isPadding(c2) && isPadding(c3)) {
                            r0 = BYTE_DECODE_TABLE[stream];
                            r1 = BYTE_DECODE_TABLE[c1];
                            // Bits the padding leaves unused must be zero: a second character
                            // worth 16 has low bits 0 and is accepted, while 17 is rejected.
                            if ((r1 & 15) != 0) {
                                return null;
                            } else {
                                // index is a multiple of 3 here, so the size is index + 1 and the
                                // unused tail of result is not returned.
                                byte[] tmp = new byte[index / 3 * 3 + 1];
                                System.arraycopy(result, 0, tmp, 0, index);
                                tmp[index] = (byte) (r0 << 2 | r1 >> 4);
                                return tmp;
                            }
                        } else if (isBase64Char(c2) && isPadding(c3)) {
                            r0 = BYTE_DECODE_TABLE[stream];
                            r1 = BYTE_DECODE_TABLE[c1];
                            r2 = BYTE_DECODE_TABLE[c2];
                            // With one pad, the third character's low 2 bits fall outside the
                            // output and must be zero.
                            if ((r2 & 3) != 0) {
                                return null;
                            } else {
                                byte[] tmp = new byte[index / 3 * 3 + 2];
                                System.arraycopy(result, 0, tmp, 0, index);
                                tmp[index] = (byte) (r0 << 2 | r1 >> 4);
                                tmp[index + 1] = (byte) ((r1 & 15) << 4 | r2 >> 2 & 15);
                                return tmp;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves kept characters toward the front in order and returns how many remain; the array
     * beyond that count is left unchanged.
     */
    private static int stripWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        } else {
            int len = chars.length;
            int wi = 0;

            for (int ri = 0; ri < len; ++ri) {
                if (!isWhitespace(chars[ri])) {
                    chars[wi++] = chars[ri];
                }
            }

            return wi;
        }
    }

    private static boolean isWhitespace(char c) {
        return c == 32 || c == 13 || c == 10 || c == 9;
    }

    private static boolean isPadding(char c) {
        return c == 61;
    }
}
