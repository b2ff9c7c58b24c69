/*
 * Exercises ByteString as a mutable, byte-backed string: text queries and edits, constructor
 * bounds checks, appending numbers as decimal text, and a length-prefixed stream format. Most
 * checks run twice, once on a plain string and once on one from sub, whose text starts past index
 * zero. This catches code that ignores the offset.
 */
package com.dorbevel.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class ByteStringTest
{
	private static ByteString sub(String s)
	{
		// The text between two guard bytes of a larger array, so offset is not zero
		ByteString whole = new ByteString("#" + s + "#");
		return whole.substring(1, whole.length() - 1);
	}

	@Test
	public void textOperationsOnWholeAndOffsetStrings()
	{
		for (ByteString s : new ByteString[] { new ByteString("  Hello, World  "), sub("  Hello, World  ") })
		{
			ByteString t = s.trim();
			assertEquals("Hello, World", t.toString());
			assertEquals(0, t.compareTo("Hello, World"));
			assertTrue(t.compareTo("Hello") > 0);
			assertTrue(t.equals(new ByteString("Hello, World")));
			assertTrue(t.equalsIgnoreCase(new ByteString("hello, world")));
			assertEquals(new ByteString("Hello, World").hashCode(), t.hashCode());
			assertEquals(4, t.indexOf('o'));
			assertEquals(8, t.lastIndexOf('o'));
			assertEquals(7, t.indexOf(new ByteString("World")));
			// With start index 5 the search skips the first 'o' region and finds orl at 8 in
			// Hello, World.
			assertEquals(8, t.indexOf(sub("orl"), 5));
			assertEquals(7, t.lastIndexOf(new ByteString("W")));
			assertTrue(t.startsWith(new ByteString("Hell")));
			assertTrue(t.endsWith(sub("rld")));
			assertEquals("World", t.substring(7).toString());
			assertEquals("HELLO, WORLD", t.toUpperCase().toString());
			assertEquals("hello, world", t.toLowerCase().toString());
			assertEquals("Hello, World", t.toString());
			assertEquals("He11o, Wor1d", t.replace('l', '1').toString());
			assertEquals("Hello, World!", t.concat('!').toString());

			ByteString edited = (ByteString) t.clone();
			// replace swaps the five bytes of Hello for Bye, shrinking the clone, and insert and
			// append then grow it; t itself stays unchanged, as the appended copy shows.
			edited.replace(0, 5, new ByteString("Bye"));
			edited.insert(3, sub("!!"));
			edited.append(" and ");
			edited.append(t);
			assertEquals("Bye!!, World and Hello, World", edited.toString());
		}
		// Index 4 is past the 3-byte text even though sub's array is longer, so bounds follow the
		// length.
		assertThrows(StringIndexOutOfBoundsException.class, () -> sub("abc").substring(4));
	}

	@Test
	public void constructorRejectsRangesOutsideTheArray()
	{
		byte[] data = new byte[4];
		assertEquals("offset was below zero: -1",
			assertThrows(StringIndexOutOfBoundsException.class, () -> new ByteString(data, -1, 2)).getMessage());
		assertEquals("length was below zero: -2",
			assertThrows(StringIndexOutOfBoundsException.class, () -> new ByteString(data, 1, -2)).getMessage());
		// When offset plus length passes the array end, the message is just their sum: 2 + 5 = 7.
		assertEquals("7",
			assertThrows(StringIndexOutOfBoundsException.class, () -> new ByteString(data, 2, 5)).getMessage());
	}

	@Test
	public void appendsNumbersAsDecimalText()
	{
		// Starting from capacity 8, the appends must grow the buffer to the 28 bytes of the
		// result. MIN_VALUE covers the sign case whose magnitude has no positive int.
		ByteString s = new ByteString(8);
		s.append(-42);
		s.append(',');
		s.append(0);
		s.append(',');
		s.append(Integer.MIN_VALUE);
		s.append(',');
		s.append(Integer.MAX_VALUE);
		assertEquals("-42,0,-2147483648,2147483647", s.toString());

		// An empty substring taken past the last byte still accepts appended digits, and getInt
		// parses them back.
		ByteString n = sub("x").substring(1);
		n.append(90210);
		assertEquals(90210, n.getInt());
	}

	@Test
	public void writesAndReadsLengthPrefixedStrings() throws IOException
	{
		byte[] big = new byte[20000];
		Arrays.fill(big, (byte) 'b');
		ByteString[] values = {
			new ByteString(Arrays.copyOf(big, 200)), new ByteString(big), sub("middle"), new ByteString("") };

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (ByteString v : values)
			v.write(out);

		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		for (ByteString v : values)
			assertEquals(v, ByteString.read(in));
		assertEquals(-1, in.read());
	}

	@Test
	public void readRefusesTooLongAndTruncatedStreams() throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ByteString("too long").write(out);
		byte[] bytes = out.toByteArray();

		// With a maximum of 4, read refuses the declared length of 8 and reports both numbers.
		IOException e = assertThrows(IOException.class,
			() -> ByteString.read(new ByteArrayInputStream(bytes), 4));
		assertEquals("Buffer size too large, Length = 8, Max Size = 4", e.getMessage());

		assertThrows(EOFException.class,
			() -> ByteString.read(new ByteArrayInputStream(bytes, 0, 5), 100));
		// Five bytes hold only part of the 8-byte body, and a lone byte with its high bit set ends
		// inside the length prefix.
		assertThrows(EOFException.class,
			() -> ByteString.read(new ByteArrayInputStream(new byte[] { (byte) 0x80 })));
	}
}
