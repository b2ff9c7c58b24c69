package com.dorbevel.util;

import com.dorbevel.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Class representing a String of bytes
 */
public class ByteString implements Serializable, Comparable, Cloneable
{
	private static final int DEFAULT_SIZE = 100;
	public static final String DEFAULT_ENCODING = "UTF-8";
	
	public byte[]	data;
	public int	offset;
	public int	length;

	public ByteString()
	{
		this(DEFAULT_SIZE);
	}
	

	public ByteString(int size)
	{
		data	= new byte[size];
	}


	public ByteString(char[] ch)
	{
		this(new String(ch));
	}

	public void reset()
	{
		data	= null;
		offset	= 0;
		length	= 0;
	}

	public ByteString(byte b)
	{
		data = new byte[1];
		data[0] = b;
		length = 1;
	}

	public byte[] getBytes()
	{
		if (offset == 0 && length == data.length)
			return data;

		return getBytes(false);
	}

	public byte[] getBytes(boolean clone)
	{
		if (offset == 0 && length == data.length && !clone)
			return data;

		byte[] b = new byte[length];
		System.arraycopy(data, offset, b, 0, length);
		return b;
	}

	public ByteString(byte[] data)
	{
		this.data = data;
		length	= data.length;
	}

	public ByteString(byte[] data, int offset, int length)
	{
		if (offset < 0 || length < 0 || offset + length > data.length)
		{
			if (offset < 0)
				throw new StringIndexOutOfBoundsException("offset was below zero: "+offset);
			if (length<0)
				throw new StringIndexOutOfBoundsException("length was below zero: "+length);
			if (offset + length > data.length)
				throw new StringIndexOutOfBoundsException(String.valueOf(offset+length));
		}
		
		this.data	= data;
		this.offset	= offset;
		this.length	= length;
	}


	public ByteString(String s)
	{
		data	= string2byte(s);
		length	= data.length;
	}


	private static final byte[] string2byte(String s)
	{
		try
		{
			return s.getBytes(DEFAULT_ENCODING);
		}
		catch (UnsupportedEncodingException e)
		{
			System.err.println("UTF-8 is not supported. " + e.getMessage());
			return s.getBytes();
		}
	}


	public int compareTo(ByteString s)
	{
		int l	= (s.length > length ? length : s.length);
		
		for (int ii = 0; ii < l; ii++)
		{
			if (data[offset + ii] != s.data[s.offset + ii])
				return data[offset + ii] - s.data[s.offset + ii];
		}

		if (length == s.length)
			return 0;

		return length - s.length;
	}

	public int compareTo(Object b)
	{
		if (b instanceof ByteString)
			return compareTo((ByteString) b);

		// HANDLE STRING
		return compareTo(new ByteString((String) b));
	}


	public ByteString substring(int begin)
	{
		if (begin == 0)
			return this;

		if (begin > length)
			throw new StringIndexOutOfBoundsException();
		
		return new ByteString(data, offset + begin, length - begin);
	}


	public ByteString substring(int begin, int end)
	{
		if (begin == 0 && end == length)
			return this;

		if (begin > length || end > length || begin > end)
			throw new StringIndexOutOfBoundsException();

		return new ByteString(data, offset + begin, end - begin);
	}


	public ByteString concat(ByteString b)
	{
		byte[] d = new byte[length + b.length];
		System.arraycopy(data, offset, d, 0, length);
		System.arraycopy(b.data, b.offset, d, length, b.length);
		return new ByteString(d);
	}

	public boolean equals(String s)
	{
		byte[] b	= string2byte(s);

		if (b.length == length)
		{
			for (int ii = 0; ii < length; ii++)
			{
				if (data[offset + ii] != b[ii])
					return false;
			}

			return true;
		}
		return false;
	}
	

	public boolean equals(Object b_)
	{
		if (!(b_ instanceof ByteString))
			return false;

		ByteString b = (ByteString) b_;
		int l = length;

		if (l != b.length)
			return false;

		byte[] td = data;
		byte[] od = b.data;
		int ti = offset;
		int tl = l + ti;
		int off = b.offset - ti;

		for (int a = ti; a < tl; a++)
		{
			if (td[a] != od[off + a])
				return false;
		}

		return true;
	}

	public boolean equalsIgnoreCase(Object b_)
	{
		if (!(b_ instanceof ByteString))
			return false;

		ByteString b = (ByteString) b_;

		if (length != b.length)
			return false;

		for (int ii = 0; ii < length; ii++)
		{
			if (data[offset + ii] != b.data[b.offset + ii])
			{
				byte a = data[offset + ii];
				byte c = b.data[b.offset + ii];

				if (a >= 'A' && a <= 'Z')
					a += 32;

				if (c >= 'A' && c <= 'Z')
					c += 32;

				if (a != c)
					return false;
			}
		}

		return true;
	}


	public Object clone()
	{
		byte[] clone	= new byte[length];
		System.arraycopy(data, offset, clone, 0, length);
		return new ByteString(clone);
	}


	public ByteString trueClone()
	{
		ByteString clone	= new ByteString(data.length);
		clone.length	= length;
		System.arraycopy(data, 0, clone.data, 0, data.length);
		clone.offset	= offset;
		return clone;
	}
	

	public int hashCode()
	{
		int a	= 17;
		int ofs	= offset;
		byte[] d = data;
		
		int l	= length + offset;
		
		for (int ii=ofs;ii<l;ii++)
		a	= 37 * a + d[ii];
		
		return a;
	}
	

	public int indexOf(char ch)
	{
		for (int ii = 0; ii < length; ii++)
		{
			if ((char) data[offset + ii] == ch)
				return ii;
		}

		return -1;
	}
	

	public int indexOf(char ch, int startIndex)
	{
		for (int ii = startIndex; ii < length; ii++)
		{
			if ((char) data[offset + ii] == ch)
				return ii;
		}

		return -1;
	}
	

	public int lastIndexOf(char ch)
	{
		for (int ii = length - 1; ii >= 0; ii--)
		{
			if ((char) data[offset + ii] == ch)
				return ii;
		}

		return -1;
	}
	

	public int lastIndexOf(char ch, int startIndex)
	{
		for (int ii = startIndex; ii >= 0; ii--)
		{
			if ((char) data[offset + ii] == ch)
				return ii;
		}

		return -1;
	}

	public int indexOf(ByteString b)
	{
		int l0	= length - b.length;
		
		if (l0 < 0)
			return -1;

		if (b.length == 0)
			return 0;

		byte a0 = b.data[b.offset];

		for (int ii = 0; ii <= l0; ii++)
		{
			if (a0 == data[offset + ii])
			{
				int x=1;
				
				while (x != b.length)
				{
					if (data[offset + ii + x] != b.data[b.offset + x])
						break;
					x++;
				}
				
				if (x==b.length)
					return ii;
			}
		}

		return -1;
	}


	public int indexOf(ByteString b, int beginIndex)
	{
		int l0	= length - b.length;
		
		if (l0 < 0)
			return -1;

		if (b.length == 0)
			return 0;

		for (int ii = beginIndex; ii <= l0; ii++)
		{
			int x = 0;
			while (x < b.length && data[offset + ii + x] == b.data[b.offset + x])
				x++;

			if (x == b.length)
				return ii;
		}

		return -1;
	}
	

	public int lastIndexOf(ByteString b)
	{
		int l0	= length - b.length;
		
		if (l0 < 0)
			return -1;

		if (b.length == 0)
			return length - 1;

		for (int ii = l0; ii >= 0; ii--)
		{
			int x = 0;
			while (x < b.length && data[offset + ii + x] == b.data[b.offset + x])
				x++;

			if (x == b.length)
				return ii;
		}

		return -1;
	}


	public int lastIndexOf(ByteString b, int fromIndex)
	{
		int l0	= length - b.length;
		
		if (l0 < 0)
			return -1;

		if (b.length == 0)
			return fromIndex;

		for (int ii = Math.min(fromIndex, l0); ii >= 0; ii--)
		{
			int x = 0;
			while (x < b.length && data[offset + ii + x] == b.data[b.offset + x])
				x++;

			if (x == b.length)
				return ii;
		}

		return -1;
	}


	public ByteString replace(char oldChar, char newChar)
	{
		if (oldChar == newChar)
			return this;

		int l	= length;
		byte[] d	= data;

		byte[] a = new byte[l];

		int ti = offset;

		for (int ii = 0; ii < l; ii++)
		{
			if ((char) d[ti] == oldChar)
				a[ii]	= (byte) newChar;
			else
				a[ii]	= d[ti];
			ti++;
		}

		return new ByteString(a);
	}


	public ByteString replaceInInstance(char oldChar, char newChar)
	{
		if (oldChar == newChar)
			return this;

		int l	= length;
		byte[] d	= data;

		int ti = offset;

		for (int ii = 0; ii < l; ii++)
		{
			if ((char) d[ti] == oldChar)
				d[ti]	= (byte) newChar;

			ti++;
		}

		return this;
	}


	public int length()
	{
		return length;
	}


	public ByteString toLowerCase()
	{
		return ((ByteString)clone()).makeLowerCase();
	}

	public ByteString makeLowerCase()
	{
	
		byte[] d	= data;
		int l	= offset + length;

		for (int ii = offset; ii < l; ii++)
		{
			if (d[ii] >= 'A' && d[ii] <= 'Z')
				d[ii]	+= 32;
		}

		return this;
	}


	public ByteString toUpperCase()
	{
		return ((ByteString)clone()).makeUpperCase();
	}

	public ByteString makeUpperCase()
	{
		byte[] d	= data;
		int l	= offset + length;

		for (int ii = offset; ii < l; ii++)
		{
			if (d[ii] >= 'a' && d[ii] <= 'z')
				d[ii]	-= 32;
		}
		
		return this;
	}


	public char charAt(int index)
	{
		if (index < 0 || index >= length)
			throw new StringIndexOutOfBoundsException(index);

		return (char) (data[offset + index] & 0xff);
	}


	public boolean startsWith(ByteString b)
	{
		if (b.length > length)
			return false;

		for (int ii = 0; ii < b.length; ii++)
		{
			if (data[offset + ii] != b.data[b.offset + ii])
				return false;
		}

		return true;
	}


	public boolean endsWith(ByteString b)
	{
		if (b.length > length)
			return false;

		int diff	= length - b.length + offset;
		
		for (int ii = 0; ii < b.length; ii++)
		{
			if (data[diff + ii] != b.data[b.offset + ii])
				return false;
		}

		return true;
	}


	public ByteString concat(char ch)
	{
		return concat(new ByteString(Character.toString(ch)));
	}


	public ByteString trim()
	{
		int offset	= this.offset;
		int length	= this.length;
		byte[] data	= this.data;
		
		for (;length>0;length--) 
		{
			byte c	= data[offset];
			
			if (c == ' ' || 
				c == '\r' || 
				c == '\n' || 
				c == '\t')
			{
				offset++;
			}
			else
				break;
		}
		
		for (;length>0;length--) 
		{
			byte c	= data[offset + length - 1];
			
			if (c != ' ' && c != '\r' && c != '\n' && c != '\t')
				break;
		}
		
		if (offset == this.offset && length == this.length)
			return this;
		
		return new ByteString(data, offset, length);
	}


	public String toString()
	{
		try
		{
			return new String(data, offset, length, DEFAULT_ENCODING);
		}
		catch (UnsupportedEncodingException e)
		{
			System.err.println("UTF-8 is not supported "+e.getMessage());
			return new String(data, offset,length);
		}
	}

	public String toString(String encoding)
		throws UnsupportedEncodingException
	{
		if (encoding == null)
			return toString();
		
		return new String(data, offset, length, encoding); 
	}

	public int getOffset()
	{
		return offset;
	}

	public int getEnd()
	{
		return offset + length;
	}


	public void append(ByteString data)
	{
		assureSize(offset + length + data.length);

		System.arraycopy(data.data, data.offset, this.data, offset + length, data.length);

		length += data.length;
	}


	public void append(String s)
	{
		byte[] data = string2byte(s);

		assureSize(offset + length + data.length);

		System.arraycopy(data, 0, this.data, offset + length, data.length);

		length += data.length;
	}


	public void append(String s, String characterEncoding)
	{
		if (characterEncoding == null)
			append(s);
		else
		{
			byte[] data = null;
			try
			{
				data = s.getBytes(characterEncoding);
			}
			catch (UnsupportedEncodingException e)
			{
				data = string2byte(s);
			}
			append(new ByteString(data));
		}
	}

	public void append(String s, boolean escapeUnicode)
	{
		if (escapeUnicode)
			s = escapeNonAsciiCharacters(s);
		append(s);
	}

	public String escapeNonAsciiCharacters(String name)
	{
		StringBuffer dst = new StringBuffer(name.length() * 4);
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c < 0x7f)
				dst.append(c);
			else
			{
				String esc = Long.toHexString(c);
				switch (esc.length())
				{
					case 1:
						dst.append("\\u000" + esc);
						break;
					case 2:
						dst.append("\\u00" + esc);
						break;
					case 3:
						dst.append("\\u0" + esc);
						break;
					default:
						dst.append("\\u" + esc);
						break;
				}
			}
		}
		return dst.toString();
	}


	public void append(char[] data, int offset, int length)
	{
		append(new String(data, offset, length));
	}
	

	public void append(byte[] data, int offset, int length)
	{
		assureSize(this.offset + this.length + length);

		int pos	= this.offset + this.length;
		System.arraycopy(data, offset, this.data, pos, length);
		this.length += length;
	}

	public void append(char[] data, int offset, int length, String characterEncoding)
		throws UnsupportedEncodingException
	{
		if (characterEncoding == null)
			append(data, offset, length);
		else
		{
			byte[] a = new String(data, offset, length).getBytes(characterEncoding);
			append(new ByteString(a));
		}
	}


	public void append(char data)
	{
		append(Character.toString(data));
	}
	

	public void append(int data)
	{
		assureSize(offset + length + 20);

		length = ArrayUtils.writeInt(this.data, offset + length, data) - offset;
	}


	public void assureSize(int size)
	{
		while (data.length < size)
		{
			// ENLARGE SIZE
			byte[] a =	new byte[(int) ((size + 1) * 1.1)];
			System.arraycopy(data, offset, a, 0, length);
			data	= a;
			offset	= 0;
		}
	}


	public void replace(int begin, int end, ByteString data)
	{
		int diff	= data.length - (end - begin);
		
		if (diff > 0)
			assureSize(offset + length + diff);
		
		System.arraycopy(this.data, offset + end, this.data, offset + begin + data.length, length - end);

		System.arraycopy(data.data, data.offset, this.data, offset + begin, data.length);

		length += diff;
	}
	

	public void insert(int ofs, ByteString value)
	{
		assureSize(offset + length + value.length);

		System.arraycopy(data, offset + ofs, data, offset + ofs + value.length, length - ofs);

		System.arraycopy(value.data, value.offset, data, offset + ofs, value.length);
		
		length += value.length;
	}
	

	public boolean startsWith(char ch)
	{
		return length > 0 && data[offset] == (byte) ch;
	}


	public int getInt()
	{
		int p	= offset;
		int e	= offset + length;

		for (;p<e;p++)
		{
			byte c	= data[p];
			if (c != ' ' && c != '\t' && c != '\n' && c != '\r')
				break;
		}
		
		int s = 0;

		while (p < e)
		{
			byte c	= data[p];
			if (c < '0' || c > '9')
				break;

			s *= 10;
			s += c - '0';
			p++;
		}
		return s;
	}


	public void write(OutputStream o) throws IOException
	{
		IOUtils.writeCompressedInt(o, length);
		o.write(data, offset, length);
	}


	public static ByteString read(InputStream i) throws IOException
	{
		int l = IOUtils.readCompressedInt(i);
		ByteString b = new ByteString(l);
		b.length = l;
		IOUtils.readFully(i, b.data, b.offset, b.length);
		return b;
	}


	public static ByteString read(InputStream i, int maxl) throws IOException
	{
		int l = IOUtils.readCompressedInt(i);

		if (l > maxl)
			throw new IOException("Buffer size too large, Length = " + l + ", Max Size = " + maxl);

		ByteString b = new ByteString(l);
		b.length = l;
		IOUtils.readFully(i, b.data, b.offset, b.length);
		return b;
	}
}
