/*
 * Maps an IconDescriptor to and from JMX open data. getCompositeType builds a two-item
 * CompositeType whose items are both strings. createCompositeData fills that type from the
 * descriptor's small and large icon names. The three arrays are parallel, so index 0 of each
 * describes the small icon and index 1 the large one.
 */
package com.dorbevel.server.deployment;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

public class IconDescriptorCompositeData
{
    public static final String SMALL_ICON_NAME_COLUMN = "small icon name";
    public static final String LARGE_ICON_NAME_COLUMN = "large icon name";
    
    public static final String[] COMPOSITE_TYPE_ITEMS =
    {
        SMALL_ICON_NAME_COLUMN, LARGE_ICON_NAME_COLUMN
    };
    
     public static final String[] COMPOSITE_TYPE_ITEM_DESCRIPTIONS = 
     {
         "The small icon name.",
         "The large icon name."
     };
      
    /**
     * Must match COMPOSITE_TYPE_ITEMS in length and order, or the CompositeType constructor
     * throws.
     */
    public static final OpenType[] COMPOSITE_TYPE_TYPES =
    {
        SimpleType.STRING, SimpleType.STRING
    };
    
    public static CompositeType getCompositeType ()
    {
        try
        {
            // A new type is built on every call, and an OpenDataException yields null rather than
            // propagating.
            return new CompositeType("Icon Descriptor",
                "An icon descriptor.",
                COMPOSITE_TYPE_ITEMS,
                COMPOSITE_TYPE_ITEM_DESCRIPTIONS,
                COMPOSITE_TYPE_TYPES);
        }
        catch (OpenDataException ode)
        {
            return null;
        }
    }
    
    public static CompositeData createCompositeData (IconDescriptor icd)
    {
        // A null descriptor gives null, which matches IconDescriptor.from returning null for null
        // data.
        if (icd == null) { return null; }
        
        try
        {
            // Values follow the order of COMPOSITE_TYPE_ITEMS, and either icon name may be null.
            return new CompositeDataSupport(
                getCompositeType(),
                COMPOSITE_TYPE_ITEMS,
                new Object[]
                {
                    icd.getSmallIconName(),
                    icd.getLargeIconName()
                });
        }
        catch (OpenDataException ode)
        {
            return null;
        }
    }
    
}
