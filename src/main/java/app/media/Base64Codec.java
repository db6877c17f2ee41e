/*
 * Converts between text and Base64 using the 64-character alphabet in encodeTable and its inverse,
 * decodeTable; the static initializer fills both tables. encode turns the string into bytes with
 * the platform default charset. It emits four-character groups, with a newline after every 19
 * groups and one at the end. decode drops spaces, tabs and line breaks, checks every group and its
 * padding, and returns the decoded bytes as a string in the default charset. It returns null for
 * malformed input.
 */
package app.media;

public final class Base64Codec
{
    /**
     * Maps each 6-bit value from 0 to 63 to its output character; encode only indexes it with
     * values it has reduced to that range.
     */
    public static final char[] encodeTable = new char[64];
    /**
     * Indexed by character code below 255, where -1 marks characters outside the alphabet. That
     * includes '=', so decode checks padding in its own cases.
     */
    public static final byte[] decodeTable = new byte[255];
   
    public static String encode(String str)
    {
		return encode(str.getBytes());
    }
    public static String decode(String source)
	{
		// toCharArray returns a new array, so the whitespace removal below can overwrite it in
		// place without touching source.
		char[] srcChars = source.toCharArray();
		byte[] dest = null;
		// Delete whitespace.
		int cnt = 0;
		if (srcChars != null)
		{
			for (char ch : srcChars)
			{
				if (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t')
					continue;
				// Moves the kept characters to the front and counts them in cnt; later reads stay
				// below cnt, so the leftover tail is never used.
				srcChars[cnt] = ch;
				++cnt;
			}
		}
		// Four characters carry three bytes, so a length such as 6 after removing whitespace
		// cannot be decoded and gives null.
		if (cnt % 4 != 0)
			return null;
		int numberOfUnits = cnt / 4;
		// Empty or all-whitespace input decodes to an empty string.
		if (numberOfUnits == 0)
			return new String(new byte[0]);
		// Sized as if the last unit were full; the padded cases below replace it with a shorter
		// copy.
		dest = new byte[3 * numberOfUnits];
		int idx = 0;
		int bytesWritten = 0;
		// Every unit except the last must be four alphabet characters, so an '=' before the last
		// unit makes decode return null.
		for (int octetIdx = 0; octetIdx < numberOfUnits - 1; ++octetIdx)
		{
			char ch0 = srcChars[idx++];
			char ch1 = srcChars[idx++];
			char ch2 = srcChars[idx++];
			char ch3 = srcChars[idx++];
			if (!isBase64Char(ch0) || !isBase64Char(ch1) || !isBase64Char(ch2) || !isBase64Char(ch3))
			{
				return null;
			}
			byte d0 = decodeTable[ch0];
			byte d1 = decodeTable[ch1];
			byte d2 = decodeTable[ch2];
			byte d3 = decodeTable[ch3];
			// Four 6-bit values become three bytes: d0 with the top two bits of d1, then the low
			// four bits of d1 with the top four of d2, then the low two bits of d2 with d3. For d
			// values 19, 22, 5 and 46 this gives bytes 77, 97 and 110.
			dest[bytesWritten++] = (byte)((d0 << 2) | (d1 >> 4));
			dest[bytesWritten++] = (byte)(((d1 & 0x0f) << 4) | ((d2 >> 2) & 0xf));
			// d2 << 6 also sets bits above the eighth, which the byte cast drops: 5 << 6 is 320,
			// plus 46 is 366, stored as 110.
			dest[bytesWritten++] = (byte)((d3) | (d2 << 6));
		}

		// Deal with final unit (with padding).
		boolean processed = false;
		// The last unit is accepted in three forms: four alphabet characters, two followed by
		// "==", or three followed by '='. Any other form leaves processed false, so decode returns
		// null.
		char ch0 = srcChars[idx++];
		if (isBase64Char(ch0))
		{
			char ch1 = srcChars[idx++];
			if (isBase64Char(ch1))
			{
				byte d0 = decodeTable[ch0];
				byte d1 = decodeTable[ch1];

				char ch2 = srcChars[idx++];
				char ch3 = srcChars[idx++];
				if (isBase64Char(ch2) && isBase64Char(ch3))
				{
					byte d2 = decodeTable[ch2];
					byte d3 = decodeTable[ch3];

					dest[bytesWritten++] = (byte)((d0 << 2) | (d1 >> 4));
					dest[bytesWritten++] = (byte)(((d1 & 0x0f) << 4) | ((d2 >> 2) & 0xf));
					dest[bytesWritten++] = (byte)((d2 << 6) | (d3));
					processed = true;
				} else if (ch2 == '=' && ch3 == '=')
				{
					// With "==" only one byte is encoded, so the low four bits of d1 must be zero.
					// The result is trimmed to 3 * (units - 1) + 1 bytes, e.g. 4 bytes for two
					// units.
					if ((d1 & 0x0f) == 0)
					{
						byte[] arr = new byte[(numberOfUnits - 1) * 3 + 1];
						System.arraycopy(dest, 0, arr, 0, (numberOfUnits - 1) * 3);
						dest = arr;
						dest[bytesWritten++] = (byte)((d0 << 2) | (d1 >> 4));
						processed = true;
					}
				} else if (isBase64Char(ch2) && ch3 == '=')
				{
					byte d2 = decodeTable[ch2];
					// With a single '=' two bytes are encoded, so the low two bits of d2 must be
					// zero. The result is trimmed to 3 * (units - 1) + 2 bytes.
					if ((d2 & 0x03) == 0)
					{
						byte[] arr = new byte[(numberOfUnits - 1) * 3 + 2];
						System.arraycopy(dest, 0, arr, 0, (numberOfUnits - 1) * 3);
						dest = arr;
						dest[bytesWritten++] = (byte)((d0 << 2) | (d1 >> 4));
						dest[bytesWritten++] = (byte)(((d1 & 0x0f) << 4) | ((d2 >> 2) & 0xf));
						processed = true;
					}
				}
			}
		}
		// Bytes become text through the platform default charset, matching the getBytes call in
		// encode(String).
		return (processed) ? new String(dest) : null;
    }

	public static boolean isBase64Char(char ic)
	{
		// Codes of 255 and above would fall outside decodeTable, so they are rejected before
		// indexing.
		if (ic >= decodeTable.length)
			return false;
		byte ib = decodeTable[ic];
		return ib == -1 ? false : true;
	}

	/**
	 * Returns null for null input, and an empty string with no newline for empty input.
	 */
	private static String encode(byte[] bytes)
    {
		if (bytes == null)
		{
			return null;
		} else if (bytes.length == 0)
		{
			return "";
		}

		final int modulus = 24;  // bit modulus
		int bitLength = bytes.length * 8;

		// setup encoded data
		int read = bitLength % modulus;
		int length = bitLength / modulus;
		// One group per started block of three bytes: 4 bytes give bitLength 32, read 8, length 1
		// and two groups, the second one padded.
		int numberOfCharQuadruplets = (read != 0) ? (length + 1) : length;
		final int charQuadRuplets = 19;
		// Each line holds up to 19 groups and ends with a newline, so this is the number of lines:
		// 19 groups give 1 and 20 give 2. 57 bytes therefore yield 76 characters plus one newline.
		int numberOfNewlines = ((numberOfCharQuadruplets - 1) / charQuadRuplets) + 1;
		// A new line char follows every 19 quadruplets (76 chars),
		// and one more terminates the output.
		int totalCharsUsedForNewlinesAndQuadruplets = 4 * numberOfCharQuadruplets + numberOfNewlines;
		char[] encodedData = new char[totalCharsUsedForNewlinesAndQuadruplets];
		int charQuadNumber = 0;
		int bytesIndex = 0;
		int outCharIndex = 0;

		int octet1, octet2, octet3;
		int index1, index2, index3, index4;
		int remainder;
		int sixBitChunk1, sixBitChunk2, sixBitChunk3, sixBitChunk4;

		int charQuadIndex;
		// read bytes in multiple of 3 byte length and write char quadruplets to out
		for (charQuadIndex = 0; charQuadIndex < numberOfNewlines - 1; ++charQuadIndex)
		{
			for (int innerCharQuadNumber = 0; innerCharQuadNumber < charQuadRuplets; ++innerCharQuadNumber, ++charQuadNumber)
			{
				// Java bytes are signed, so bytes at or above 0x80 become negative ints here.
				byte theByte = bytes[bytesIndex++];
				octet1 = (int)theByte;
				octet2 = (int)bytes[bytesIndex++];
				octet3 = (int)bytes[bytesIndex++];

				// now that have all bytes, convert to char quads
				sixBitChunk1 = octet1 >> 2;
				remainder = octet1 & 0x03;
				// For a negative octet the arithmetic shift fills the high bits with ones. XOR
				// with 0xc0 clears bits 6 and 7 and the byte cast drops the rest, leaving the top
				// six bits: 0x80 gives 32 and 0xff gives 63.
				if ((octet1 & 0x80) != 0) // for byte -1 == 0xff, i.e. top bit is set
				{
					sixBitChunk1 = (byte)(sixBitChunk1 ^ 0xc0);
				}
				index1 = sixBitChunk1;

				// Takes the top four bits of the second byte; for 0xff the shift yields -1, which
				// the XOR and cast below reduce to 15.
				sixBitChunk2 = octet2 >> 4;
				if ((octet2 & 0x80) != 0) // for -1 == 0xff, i.e. top bit is set
				{
					sixBitChunk2 = (byte)(sixBitChunk2 ^ 0xf0);
				}
				// The low two bits of the first byte become the high two bits of the second index,
				// keeping it within 0 to 63.
				sixBitChunk2 |= remainder << 4;
				remainder = octet2 & 0x0f;
				index2 = sixBitChunk2;

				// Takes the top two bits of the third byte, 3 for 0xff after the XOR and cast;
				// they are joined below with the second byte's low four bits.
				sixBitChunk3 = octet3 >> 6;
				if ((octet3 & 0x80) != 0) // for -1 == 0xff, i.e. top bit is set
				{
					sixBitChunk3 = (byte)(sixBitChunk3 ^ 0xfc);
				}
				sixBitChunk3 |= remainder << 2;
				// The low six bits of the third byte form the fourth index directly.
				remainder = octet3 & 0x3f;
				index3 = sixBitChunk3;
				index4 = remainder;

				encodedData[outCharIndex++] = encodeTable[index1];
				encodedData[outCharIndex++] = encodeTable[index2];
				encodedData[outCharIndex++] = encodeTable[index3];
				encodedData[outCharIndex++] = encodeTable[index4];
			}
			encodedData[outCharIndex++] = '\n';
		}
		// Handle the remaining full charQuadruplets after the last new line.
		for (; charQuadNumber < length; ++charQuadNumber)
		{
			// Continues charQuadNumber from the loop above and writes the complete groups of the
			// last line, up to length, the count of full three-byte blocks; the body repeats the
			// conversion above.
			byte theByte = bytes[bytesIndex++];
			octet1 = (int)theByte;
			octet2 = (int)bytes[bytesIndex++];
			octet3 = (int)bytes[bytesIndex++];

			sixBitChunk1 = octet1 >> 2;
			remainder = octet1 & 0x03;
			if ((octet1 & 0x80) != 0) // for byte -1 == 0xff, i.e. top bit is set
			{
				sixBitChunk1 = (byte)(sixBitChunk1 ^ 0xc0);
			}
			index1 = sixBitChunk1;

			sixBitChunk2 = octet2 >> 4;
			if ((octet2 & 0x80) != 0) // for -1 == 0xff, i.e. top bit is set
			{
				sixBitChunk2 = (byte)(sixBitChunk2 ^ 0xf0);
			}
			sixBitChunk2 |= remainder << 4;
			remainder = octet2 & 0x0f;
			index2 = sixBitChunk2;

			sixBitChunk3 = octet3 >> 6;
			if ((octet3 & 0x80) != 0) // for -1 == 0xff, i.e. top bit is set
			{
				sixBitChunk3 = (byte)(sixBitChunk3 ^ 0xfc);
			}
			sixBitChunk3 |= remainder << 2;
			remainder = octet3 & 0x3f;
			index3 = sixBitChunk3;
			index4 = remainder;

			encodedData[outCharIndex++] = encodeTable[index1];
			encodedData[outCharIndex++] = encodeTable[index2];
			encodedData[outCharIndex++] = encodeTable[index3];
			encodedData[outCharIndex++] = encodeTable[index4];
		}

		// Now deal with partial charQuadruplet at tail of source data:
		if (read != 0)
		{
			// One byte left: two characters carry its eight bits, the second holding the byte's
			// low two bits shifted up over four zero bits, followed by "==".
			if (read == 8) // 8 remainder bits, i.e. only one (8-bit) byte left to process
			{
				octet1 = (int)bytes[bytesIndex];
				remainder = (octet1 & 0x03);
				if ((octet1 & 0x80) != 0) // for -1 == 0xff, i.e. top bit is set
				{
					index1 = (byte)((octet1 >> 2) ^ 0xc0);
				}
				else {
					index1 = (octet1 >> 2);
				}
				index2 = remainder << 4;

				encodedData[outCharIndex++] = encodeTable[index1];
				encodedData[outCharIndex++] = encodeTable[index2];

				encodedData[outCharIndex++] = '=';
				encodedData[outCharIndex++] = '=';
			} else if (read == 16) // 16 remainder bits, i.e. 2 bytes
			{
				// Two bytes left: three characters carry their 16 bits, the third holding octet2's
				// low four bits shifted up two places over zeros, and a single '=' ends the group.
				octet1 = (int)bytes[bytesIndex++];
				octet2 = (int)bytes[bytesIndex];

				index3 = (octet2 & 0x0f);
				remainder = (octet1 & 0x03);
				if ((octet2 & 0x80) != 0)
				{
					//  if the top bit is truthy, octet2 will be negative
					index2 = (byte)((octet2 >> 4) ^ 0xf0);
				}
				else {
					index2 = (octet2 >> 4);
				}
				if ((octet1 & 0x80) != 0)
				{
					index1 = (byte)((octet1 >> 2) ^ 0xc0);
				}
				else {
					index1 = (octet1 >> 2);
				}

				index2 |= (remainder << 4);
				index3 = (index3 << 2);

				encodedData[outCharIndex++] = encodeTable[index1];
				encodedData[outCharIndex++] = encodeTable[index2];
				encodedData[outCharIndex++] = encodeTable[index3];

				encodedData[outCharIndex++] = '=';
			}
		}
		// throw in a terminating new line
		encodedData[outCharIndex++] = '\n';
		return new String(encodedData);
	}

    /**
     * Runs once when the class is initialized, before either method can read the tables.
     */
    static
    {
        // Marks every entry as outside the alphabet first. The loops below then fill in the
        // inverse of encodeTable, e.g. encodeTable[26] is 'a' and decodeTable['a'] is 26.
        for (int i = 0; i < 255; ++i)
        {
            decodeTable[i] = -1;
        }

        for (int i = 0x5a; i >= 0x41; i--)
        {
            decodeTable[i] = (byte)(i - 0x41);
        }

        for (int i = 0x7a; i >= 0x61; i--)
        {
            decodeTable[i] = (byte)(i - 0x47);
        }

        for (int i = 0x39; i >= 0x30; i--)
        {
            decodeTable[i] = (byte)(i + 4);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
       
        for (int i = 0; i <= 25; i++)
        {
            encodeTable[i] = (char)('A' + i);
        }
        for (int i = 26, k = 0; i <= 51; ++k, ++i)
        {
            encodeTable[i] = (char)('a' + k);
        }

        for (int i = 52, k = 0; i <= 61; ++k, ++i)
        {
            encodeTable[i] = (char)('0' + k);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
}
