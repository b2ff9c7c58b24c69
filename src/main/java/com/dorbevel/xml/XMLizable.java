package com.dorbevel.xml;

import java.io.PrintWriter;

import oracle.oc4j.configuration.ConfigException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * An object that can write itself as XML, both into a DOM document and as text.
 */
public interface XMLizable
{
    /**
     * Create an XML element representing my contents.
     *
     * @param document The XML document to add our element to
     * @return An XML element to go into the document
     */
    Node createXML (Document document)
         throws ConfigException;

    /**
     * Write my contents as XML text on a writer.
     *
     * @param writer the writer to write to
     * @param indention the indentation so far
     */
    void writeXML (PrintWriter writer, String indention);
}
