/*
 * Reads trimmed text from DOM nodes and escapes text for XML output. A value written with encode
 * parses back to the same string through getStringValue, unless it has leading or trailing white
 * space.
 */
package com.dorbevel.xml;

import org.w3c.dom.Node;

/**
 * Helpers for reading values from DOM nodes and writing them as XML text.
 */
public class BasicXMLUtils
{
    /**
     * Returns the text inside an element, trimmed of surrounding white space.
     */
    public static String getStringValue (Node node)
    {
        return node.getTextContent().trim();
    }

    /**
     * Returns the value escaped for raw XML text.
     */
    public static String encode (String value)
    {
        StringBuilder buffer = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            // All five predefined entities are escaped, so the result fits both element text and
            // quoted attributes; for example, a<b becomes a&lt;b.
            switch (c)
            {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&apos;"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
