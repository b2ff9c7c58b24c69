package com.dorbevel.server.deployment;

import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.BasicXMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeType;

import oracle.oc4j.configuration.ConfigException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 *  This class describes an icon for an application assembly.
 */

public class IconDescriptor
    extends AbstractDescribable
    implements XMLizable 
{
    /**
     * Element names shared by the DOM constructor, createXML and writeXML, so renaming one changes
     * both reading and writing.
     */
    public static final String ROOT_NODE_NAME = "icon";
    public static final String SMALL_ICON_NODE_NAME = "small-icon";
    public static final String LARGE_ICON_NODE_NAME = "large-icon";
    
    protected String smallIconName;
    protected String largeIconName;
    
    /**
     * Constructor that creates the object from a DOM node. 
     *
     * @param node A DOM node that must contain the information pertainting
     * to the icon.
     */
    public IconDescriptor(Node node)  {  
        // Only direct children are scanned and unknown ones are ignored. A missing child leaves
        // its field null, and a repeated one keeps the last value.
        NodeList nodes = node.getChildNodes();
        for(int i=0;i<nodes.getLength();i++) {

            String name = nodes.item(i).getNodeName();
            if (name.equals(SMALL_ICON_NODE_NAME)) 
                this.smallIconName = BasicXMLUtils.getStringValue (nodes.item (i));
            else if (name.equals(LARGE_ICON_NODE_NAME)) 
                this.largeIconName = BasicXMLUtils.getStringValue (nodes.item (i));
        }
    }
    
    /**
     * Constructor.
     */
    public IconDescriptor() {
    }
  
    /** Create an XML element representing my contents.
     *
     * @param document The XML document to add our element to
     * @return An XML element to go into the document
     */
    public synchronized Node createXML (Document document)
         throws ConfigException 
    {
        Element element = document.createElement (ROOT_NODE_NAME);
        // A null name adds no child, so an icon with neither name gives an empty icon element.
        if (smallIconName != null) {
            Element element2 = document.createElement(SMALL_ICON_NODE_NAME);
            element2.appendChild(document.createTextNode(smallIconName));
            element.appendChild (element2);
        }

        if (largeIconName != null) {
            Element element2 = document.createElement(LARGE_ICON_NODE_NAME);
            element2.appendChild(document.createTextNode(largeIconName));
            element.appendChild (element2);
        }
        
        return element;
    }
  
    /** Write a description of this deployment descriptor on a writer
     *
     * @param writer the writer to write to
     * @param indention the indentation so far
     */
    public void writeXML (PrintWriter writer, String indention) {
        // Same layout as createXML with null names skipped; values are escaped with
        // BasicXMLUtils.encode because they are written as raw text, one tab deeper than the root.
        writer.println (indention + "<" + ROOT_NODE_NAME + ">");
        if (smallIconName != null) 
            writer.println (indention + "\t<" + SMALL_ICON_NODE_NAME + ">" + BasicXMLUtils.encode(smallIconName) + 
                            "</" + SMALL_ICON_NODE_NAME + ">");
        if (largeIconName != null) 
            writer.println (indention + "\t<" + LARGE_ICON_NODE_NAME + ">" + BasicXMLUtils.encode(largeIconName) + 
                            "</" + LARGE_ICON_NODE_NAME + ">");
        writer.println (indention + "</" + ROOT_NODE_NAME + ">");
    }

    // ---------------------------------------------------------------------------------------
    // METHODS THAT DEAL IN GETTING AND RETURNING VALUES
    // ---------------------------------------------------------------------------------------

    /**
     * Returns a textual representation of the object that can be used
     * for display purposes.
     *
     * @return A String object that represents the object.
     */ 
    public String toString() {
        // Gives the empty string when neither name is set.
        String iconStr = "";
        if (smallIconName != null) 
            iconStr = "smallIcon: " + smallIconName + " ";
            
        if (largeIconName != null) 
            iconStr += "largeIcon: " + largeIconName;
            
        return iconStr;
    }

    public String getSmallIconName() {
        return smallIconName;
    }
  
    public void setSmallIconName(String name) {
        this.smallIconName = name;
    }
    
    public String getLargeIconName() {
        return largeIconName;
    }
  
    public void setLargeIconName(String name) {
        this.largeIconName = name;
    }

    public static CompositeType toCompositeType () {
        return IconDescriptorCompositeData.getCompositeType();
    }

    /**
     * The type argument is not consulted; the structure always comes from
     * IconDescriptorCompositeData.getCompositeType().
     */
    public CompositeData toCompositeData (CompositeType type) {
        return IconDescriptorCompositeData.createCompositeData(this);
    }
    
    /**
     * Null data gives null. Fields are read by the column names of IconDescriptorCompositeData,
     * which must match what createCompositeData writes.
     */
    public static IconDescriptor from (CompositeData data) {
        if (data == null) { return null; }
        IconDescriptor icd = new IconDescriptor();
        icd.setSmallIconName((String)data.get(IconDescriptorCompositeData.SMALL_ICON_NAME_COLUMN));
        icd.setLargeIconName((String)data.get(IconDescriptorCompositeData.LARGE_ICON_NAME_COLUMN));
        return icd;
    }
}
