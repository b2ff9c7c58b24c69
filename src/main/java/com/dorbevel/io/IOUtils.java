/*
 * Encodes ints as variable-length byte groups and decodes them again, and fills a buffer from a
 * stream; an early end of stream becomes EOFException.
 */
package com.dorbevel.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for reading and writing streams
 */
public class IOUtils
{
	/**
	 * Writes value 7 bits a byte, lowest bits first; the high bit of a byte is set when more follow.
	 */
	public static void writeCompressedInt(OutputStream out, int value) throws IOException
	{
		// Example: 300 is written as 0xAC, the low seven bits plus the more-flag, then 0x02.
		while ((value & ~0x7f) != 0)
		{
			out.write((value & 0x7f) | 0x80);
			// The unsigned shift ends the loop for negatives too, so -1 takes five bytes.
			value	>>>= 7;
		}
		out.write(value);
	}

	/**
	 * Reads a value written by writeCompressedInt.
	 *
	 * @throws EOFException if the stream ends before the value is complete
	 */
	public static int readCompressedInt(InputStream in) throws IOException
	{
		int value	= 0;
		for (int shift = 0; ; shift += 7)
		{
			int b	= in.read();
			if (b < 0)
				throw new EOFException();

			// Reading 0xAC then 0x02 gives 0x2C | (2 << 7) = 300.
			value	|= (b & 0x7f) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	/**
	 * Reads exactly length bytes into buffer at offset.
	 *
	 * @throws EOFException if the stream ends first
	 */
	public static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException
	{
		while (length > 0)
		{
			// read may return fewer bytes than asked, so offset and length move by n until every
			// byte has arrived.
			int n	= in.read(buffer, offset, length);
			if (n < 0)
				throw new EOFException();

			offset	+= n;
			length	-= n;
		}
	}
}
