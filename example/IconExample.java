/*
 * Parses the XML file named by the first argument and builds an IconDescriptor from the root
 * element. It then prints the descriptor three ways: as toString text, as indented XML, and as
 * each item of its open MBean CompositeData. A missing argument throws
 * ArrayIndexOutOfBoundsException.
 */
import com.dorbevel.server.deployment.IconDescriptor;
import com.dorbevel.server.deployment.IconDescriptorCompositeData;

import java.io.File;
import java.io.PrintWriter;

import javax.management.openmbean.CompositeData;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Reads an icon element from the XML file named on the command line and shows it three ways.
 */
public class IconExample
{
    public static void main(String[] args) throws Exception
    {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]));
        IconDescriptor icon = new IconDescriptor(document.getDocumentElement());

        System.out.println(icon);

        PrintWriter writer = new PrintWriter(System.out);
        icon.writeXML(writer, "");
        // This PrintWriter has no autoflush, so without this flush the buffered XML may never
        // reach System.out.
        writer.flush();

        CompositeData data = icon.toCompositeData(IconDescriptor.toCompositeType());
        for (String key : IconDescriptorCompositeData.COMPOSITE_TYPE_ITEMS)
            System.out.println(key + " = " + data.get(key));
    }
}
