/*
 * Formats an int as ASCII decimal digits straight into a byte array, without building a String.
 */
package com.dorbevel.util;

/**
 * Helpers working on byte arrays
 */
public class ArrayUtils
{
	/**
	 * Writes the decimal text of value as ASCII digits at pos, with a leading '-' when negative.
	 * The array must have room for 11 bytes from pos.
	 *
	 * @return the index just after the last byte written
	 */
	public static int writeInt(byte[] data, int pos, int value)
	{
		// A long holds the magnitude of Integer.MIN_VALUE
		long v	= value;
		if (v < 0)
		{
			data[pos++]	= '-';
			v	= -v;
		}

		int digits	= 1;
		for (long t = v / 10; t != 0; t /= 10)
			digits++;

		int end	= pos + digits;
		// Digits are filled from the end back toward pos; for 42, end is pos + 2, '2' goes at pos
		// + 1 and '4' at pos.
		for (int ii = end - 1; ii >= pos; ii--)
		{
			data[ii]	= (byte) ('0' + v % 10);
			v	/= 10;
		}

		return end;
	}
}
