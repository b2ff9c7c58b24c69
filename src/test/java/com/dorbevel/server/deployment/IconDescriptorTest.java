/*
 * Checks how IconDescriptor moves between forms. It reads from an icon element and builds a DOM
 * element. It writes indented, escaped XML text, formats toString, and converts to and from open
 * MBean CompositeData. parse turns a string into a DOM Document, and icon builds a descriptor with
 * both names set, so every test starts from known input.
 */
package com.dorbevel.server.deployment;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.management.openmbean.CompositeData;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IconDescriptorTest
{
    private static Document parse(String xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static IconDescriptor icon(String small, String large)
    {
        IconDescriptor icon = new IconDescriptor();
        icon.setSmallIconName(small);
        icon.setLargeIconName(large);
        return icon;
    }

    @Test
    public void readsDirectChildrenOfTheIconElement() throws Exception
    {
        // Only direct children count: the small-icon nested inside other is ignored. Of two
        // large-icon children the last wins, and its text is trimmed.
        IconDescriptor icon = new IconDescriptor(parse(
            "<icon><other><small-icon>nested.gif</small-icon></other>"
            + "<large-icon>first.gif</large-icon><large-icon>\n  last.gif </large-icon></icon>")
            .getDocumentElement());
        assertNull(icon.getSmallIconName());
        assertEquals("last.gif", icon.getLargeIconName());
    }

    @Test
    public void createXmlAddsAChildForEachNameSet() throws Exception
    {
        Document document = parse("<root/>");
        Element both = (Element) icon("a.gif", "b.gif").createXML(document);
        assertEquals("icon", both.getNodeName());
        assertEquals("a.gif", both.getElementsByTagName("small-icon").item(0).getTextContent());
        assertEquals("b.gif", both.getElementsByTagName("large-icon").item(0).getTextContent());

        // With no names set, createXML adds no child at all, not even empty small-icon or
        // large-icon elements.
        Element none = (Element) new IconDescriptor().createXML(document);
        assertEquals(0, none.getChildNodes().getLength());
    }

    @Test
    public void writeXmlEscapesNamesAndParsesBack() throws Exception
    {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        // The indentation given prefixes the icon line, and child lines carry a tab before the
        // element. The special characters are escaped, and parsing the output restores the names
        // exactly.
        icon("a&b<c>.gif", "say \"x\".gif").writeXML(writer, "  ");
        writer.flush();
        assertTrue(text.toString().startsWith("  <icon>"));
        assertTrue(text.toString().contains("\t<small-icon>a&amp;b&lt;c&gt;.gif</small-icon>"));

        IconDescriptor back = new IconDescriptor(parse(text.toString()).getDocumentElement());
        assertEquals("a&b<c>.gif", back.getSmallIconName());
        assertEquals("say \"x\".gif", back.getLargeIconName());
    }

    @Test
    public void toStringShowsEachNameSet()
    {
        assertEquals("smallIcon: a.gif largeIcon: b.gif", icon("a.gif", "b.gif").toString());
        // Each set name adds label and value, and only the small part ends with a space. So a lone
        // small name leaves a trailing space, and no names give an empty string.
        assertEquals("smallIcon: a.gif ", icon("a.gif", null).toString());
        assertEquals("largeIcon: b.gif", icon(null, "b.gif").toString());
        assertEquals("", new IconDescriptor().toString());
    }

    @Test
    public void compositeDataRoundTrip()
    {
        CompositeData data = icon("a.gif", null).toCompositeData(IconDescriptor.toCompositeType());
        assertEquals(IconDescriptor.toCompositeType(), data.getCompositeType());

        // from rebuilds a descriptor from CompositeData, keeps an unset large name null, and maps
        // null data to null.
        IconDescriptor back = IconDescriptor.from(data);
        assertEquals("a.gif", back.getSmallIconName());
        assertNull(back.getLargeIconName());
        assertNull(IconDescriptor.from(null));
    }
}
