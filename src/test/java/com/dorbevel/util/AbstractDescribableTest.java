/*
 * Tests name handling, display-name fallback, property-change events and serialization, using
 * IconDescriptor as the concrete describable object.
 */
package com.dorbevel.util;

import static org.junit.jupiter.api.Assertions.*;

import com.dorbevel.server.deployment.IconDescriptor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class AbstractDescribableTest
{
    @Test
    public void displayNameFallsBackToName()
    {
        IconDescriptor icon = new IconDescriptor();
        icon.setName("icon");
        // Until a display name is set, getDisplayName returns the name.
        assertEquals("icon", icon.getDisplayName());
        icon.setDisplayName("Icon");
        assertEquals("Icon", icon.getDisplayName());
    }

    @Test
    public void firesEventsForChangedValuesToRegisteredListeners()
    {
        IconDescriptor icon = new IconDescriptor();
        List<PropertyChangeEvent> events = new ArrayList<>();
        PropertyChangeListener listener = events::add;
        icon.addPropertyChangeListener(listener);

        icon.setName("a");
        // Setting the same value again fires nothing, so three setter calls give only two events.
        icon.setName("a");
        icon.setDescription("d");
        assertEquals(2, events.size());
        assertEquals("name", events.get(0).getPropertyName());
        assertNull(events.get(0).getOldValue());
        assertEquals("a", events.get(0).getNewValue());
        // Each event carries the descriptor as source, the property name, and the old and new
        // values; the first old name is null.
        assertSame(icon, events.get(0).getSource());
        assertEquals("description", events.get(1).getPropertyName());

        icon.removePropertyChangeListener(listener);
        icon.setName("b");
        assertEquals(2, events.size());
    }

    @Test
    public void serializedCopyKeepsNamesAndDropsListeners() throws Exception
    {
        IconDescriptor icon = new IconDescriptor();
        icon.setName("icon");
        icon.setSmallIconName("a.gif");
        List<PropertyChangeEvent> events = new ArrayList<>();
        icon.addPropertyChangeListener(events::add);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            // This succeeds even though a lambda listener, which is not serializable, is
            // registered, so listeners are not written. The copy keeps its names, and changing it
            // adds no events.
            out.writeObject(icon);
        }
        IconDescriptor copy = (IconDescriptor) new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("icon", copy.getName());
        assertEquals("a.gif", copy.getSmallIconName());
        copy.setName("other");
        assertTrue(events.isEmpty());
    }
}
