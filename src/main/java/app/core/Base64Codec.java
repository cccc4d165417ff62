/*
 * Converts strings to and from Base64 with the A–Z, a–z, 0–9, + and / alphabet. A static block
 * fills decodeTable, which maps a character code to its 6-bit value or -1, and encodeTable, which
 * maps a 6-bit value back to its character. Encoding groups three bytes of the string into four
 * characters, pads with '=', breaks lines after every 19 groups and ends with a newline. Decoding
 * strips whitespace, turns each group of four characters back into three bytes and honours
 * trailing padding.
 */
package app.core;

public final class Base64Codec {
    /**
     * Indexed by character code; -1 marks codes outside the alphabet, including '=', so padding
     * fails isBase64Char.
     */
    public static final byte[] decodeTable = new byte[255];
    public static final char[] encodeTable = new char[64];
    
    
    static {
        int i;
        for (i = 0; i < 255; ++i) {
            decodeTable[i] = -1;
        }
        
        // Uppercase letters get 0 to 25, lowercase 26 to 51, digits 52 to 61, then '+' 62 and '/'
        // 63.
        for (i = 90; i >= 65; --i) {
            decodeTable[i] = (byte) (i - 65);
        }
        
        for (i = 122; i >= 97; --i) {
            decodeTable[i] = (byte) (i - 97 + 26);
        }
        
        for (i = 57; i >= 48; --i) {
            decodeTable[i] = (byte) (i - 48 + 52);
        }
        
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        
        int offset;
        // Reverse of decodeTable, e.g. encodeTable[26] is 'a' and encodeTable[52] is '0'.
        for (i = 0; i <= 25; ++i) {
            encodeTable[i] = (char) (i + 65);
        }
        
        i = 0;
        for (offset = 26; offset <= 51; ++offset) {
            encodeTable[offset] = (char) (i + 97);
            ++i;
        }
        
        i = 0;
        for (offset = 52; offset <= 61; ++offset) {
            encodeTable[offset] = (char) (i + 48);
            ++i;
        }
        
        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }
    
    
    public static String base64Decode(String text) {
        char[] base64Data = text.toCharArray();
        int len = base64Data == null ? 0 : base64Data.length;
        int ne = 0;
        
        for (int sp = 0; sp < len; ++sp) {
            char c = base64Data[sp];
            // Space, CR, LF and tab are dropped by shifting each later character left by the
            // number skipped so far, which compacts the array in place.
            if (c == 32 || c == 13 || c == 10 || c == 9) {
                ++ne;
            } else {
                base64Data[sp - ne] = c;
            }
        }
        
        len -= ne;
        // stays null when the input is not valid Base64
        byte[] result = null;
        // After stripping, the length must be a multiple of four; empty input gives zero bytes.
        if (len % 4 == 0) {
            int numberQuadruple = len / 4;
            if (numberQuadruple == 0) {
                result = new byte[0];
            } else {
                byte[] decodedData = new byte[numberQuadruple * 3];
                int k = 0;
                int d = 0;
                boolean valid = true;
                
                int i;
                // Decodes all quadruples but the last, three bytes each, e.g. "TWFh" has values
                // 19, 22, 5 and 33 and gives bytes 77, 97, 97, which is "Maa".
                for (i = 0; i < numberQuadruple - 1; ++i) {
                    if (!isBase64Char(base64Data[k]) || !isBase64Char(base64Data[k + 1])
                            || !isBase64Char(base64Data[k + 2]) || !isBase64Char(base64Data[k + 3])) {
                        valid = false;
                        break;
                    }
                    byte b1 = decodeTable[base64Data[k++]];
                    byte b2 = decodeTable[base64Data[k++]];
                    byte b3 = decodeTable[base64Data[k++]];
                    byte b4 = decodeTable[base64Data[k++]];
                    decodedData[d++] = (byte) (b1 << 2 | b2 >> 4);
                    decodedData[d++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                    // The byte cast keeps only the low eight bits, e.g. 5 << 6 | 33 is 353 and
                    // becomes 97.
                    decodedData[d++] = (byte) (b3 << 6 | b4);
                }
                
                // the last quadruple may carry '=' padding
                if (valid && isBase64Char(base64Data[k]) && isBase64Char(base64Data[k + 1])) {
                    // Here i counts the quadruples already decoded, so i * 3 bytes are filled and
                    // the last group starts at k.
                    byte b1 = decodeTable[base64Data[k]];
                    byte b2 = decodeTable[base64Data[k + 1]];
                    char c3 = base64Data[k + 2];
                    char c4 = base64Data[k + 3];
                    if (isBase64Char(c3) && isBase64Char(c4)) {
                        byte b3 = decodeTable[c3];
                        byte b4 = decodeTable[c4];
                        decodedData[d++] = (byte) (b1 << 2 | b2 >> 4);
                        decodedData[d++] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decodedData[d] = (byte) (b3 << 6 | b4);
                        result = decodedData;
                    } else if (c3 == ((char) 61) && c4 == ((char) 61)) {
                        // Two '=' mean one output byte, accepted only if the unused low four bits
                        // are zero, e.g. "TQ==" gives 19 and 16, and 16 & 15 is 0, so the byte is
                        // 77, 'M'.
                        if ((b2 & 15) == 0) {
                            byte[] tmp = new byte[i * 3 + 1];
                            System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                            tmp[d] = (byte) (b1 << 2 | b2 >> 4);
                            result = tmp;
                        }
                    } else if (c3 != ((char) 61) && c4 == ((char) 61)) {
                        byte b3 = decodeTable[c3];
                        // One '=' means two output bytes and needs the low two bits of the third
                        // value to be zero, e.g. "TWE=" gives 77 and 97, "Ma".
                        if ((b3 & 3) == 0) {
                            byte[] tmp = new byte[i * 3 + 2];
                            System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                            tmp[d++] = (byte) (b1 << 2 | b2 >> 4);
                            tmp[d] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                            result = tmp;
                        }
                    }
                }
            }
        }
        
        // Bytes become text in the platform default charset, the same charset getBytes uses when
        // encoding.
        return new String(result);
    }
    
    
    public static boolean isBase64Char(char ch) {
        byte decoded = decodeTable[ch];
        return decoded != -1;
    }
    
    
    /**
     * Output is four characters per started group of three bytes plus one newline per line, e.g.
     * "Ma" is 16 bits: lenP3 is 16, with one quartet and one line, giving "TWE=" and a newline.
     */
    public static String base64Encode(String text) {
        byte[] data = text.getBytes();
        if (data == null) {
            return null;
        } else {
            int len = data.length * 8;
            if (len == 0) {
                return "";
            } else {
                int lenP3 = len % 24;
                int numberTriples = len / 24;
                int numberQuartet = lenP3 != 0 ? numberTriples + 1 : numberTriples;
                int numberLines = (numberQuartet - 1) / 19 + 1;
                char[] encodedData = new char[numberQuartet * 4 + numberLines];
                int byteSeq = 0;
                int encodedIndex = 0;
                int triple = 0;
                
                int shifted;
                // full lines of 19 quartets, each followed by a line break
                for (int line = 0; line < numberLines - 1; ++line) {
                    for (int quartet = 0; quartet < 19; ++quartet) {
                        byte b1 = data[byteSeq++];
                        byte b2 = data[byteSeq++];
                        byte b3 = data[byteSeq++];
                        byte l1 = (byte) (b2 & 15);
                        byte l2 = (byte) (b1 & 3);
                        // b1 >> 2 sign-extends a negative byte, and XOR with 192 clears the two
                        // copied sign bits in the low byte, so the cast gives 0 to 63, e.g. -1
                        // gives 63; 240 and 252 do the same for the shifts by 4 and 6.
                        shifted = (b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192;
                        byte val1 = (byte) shifted;
                        shifted = (b2 & -128) == 0 ? b2 >> 4 : b2 >> 4 ^ 240;
                        byte val2 = (byte) shifted;
                        shifted = (b3 & -128) == 0 ? b3 >> 6 : b3 >> 6 ^ 252;
                        byte val3 = (byte) shifted;
                        encodedData[encodedIndex + 0] = encodeTable[val1];
                        // The middle characters join leftover low bits with the next byte's high
                        // bits: two from b1 with four from b2, then four from b2 with two from b3.
                        encodedData[encodedIndex + 1] = encodeTable[l2 << 4 | val2];
                        encodedData[encodedIndex + 2] = encodeTable[l1 << 2 | val3];
                        encodedData[encodedIndex + 3] = encodeTable[b3 & 63];
                        encodedIndex += 4;
                        ++triple;
                    }
                    
                    // Each full line holds 19 quartets, 76 characters, followed by a newline.
                    encodedData[encodedIndex + 0] = 10;
                    ++encodedIndex;
                }
                
                // Encodes the whole triples left for the last line; triple continues from the
                // count already written.
                for (; triple < numberTriples; ++triple) {
                    byte b1 = data[byteSeq++];
                    byte b2 = data[byteSeq++];
                    byte b3 = data[byteSeq++];
                    byte l1 = (byte) (b2 & 15);
                    byte l2 = (byte) (b1 & 3);
                    shifted = (b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192;
                    byte val1 = (byte) shifted;
                    shifted = (b2 & -128) == 0 ? b2 >> 4 : b2 >> 4 ^ 240;
                    byte val2 = (byte) shifted;
                    shifted = (b3 & -128) == 0 ? b3 >> 6 : b3 >> 6 ^ 252;
                    byte val3 = (byte) shifted;
                    encodedData[encodedIndex + 0] = encodeTable[val1];
                    encodedData[encodedIndex + 1] = encodeTable[l2 << 4 | val2];
                    encodedData[encodedIndex + 2] = encodeTable[l1 << 2 | val3];
                    encodedData[encodedIndex + 3] = encodeTable[b3 & 63];
                    encodedIndex += 4;
                }
                
                // One leftover byte gives two characters and two '='; two leftover bytes give
                // three characters and one '='.
                if (lenP3 == 8) {
                    byte b1 = data[byteSeq++];
                    byte l2 = (byte) (b1 & 3);
                    shifted = (b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192;
                    byte val1 = (byte) shifted;
                    encodedData[encodedIndex + 0] = encodeTable[val1];
                    encodedData[encodedIndex + 1] = encodeTable[l2 << 4];
                    encodedData[encodedIndex + 2] = 61;
                    encodedData[encodedIndex + 3] = 61;
                    encodedIndex += 4;
                } else if (lenP3 == 16) {
                    byte b1 = data[byteSeq++];
                    byte b2 = data[byteSeq++];
                    byte l1 = (byte) (b2 & 15);
                    byte l2 = (byte) (b1 & 3);
                    shifted = (b1 & -128) == 0 ? b1 >> 2 : b1 >> 2 ^ 192;
                    byte val1 = (byte) shifted;
                    shifted = (b2 & -128) == 0 ? b2 >> 4 : b2 >> 4 ^ 240;
                    byte val2 = (byte) shifted;
                    encodedData[encodedIndex + 0] = encodeTable[val1];
                    encodedData[encodedIndex + 1] = encodeTable[l2 << 4 | val2];
                    encodedData[encodedIndex + 2] = encodeTable[l1 << 2];
                    encodedData[encodedIndex + 3] = 61;
                    encodedIndex += 4;
                }
                
                // Fills the newline slot that numberLines counted for the last line.
                encodedData[encodedIndex + 0] = 10;
                return new String(encodedData);
            }
        }
    }
}
