package com.dorbevel.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Abstract class representing the basic contents
 * of a describable object, implementing <code>Describable</code>
 * and property change support.
 */

public abstract class AbstractDescribable 
    implements Describable, Serializable 
{
  /**
   * Changing this value stops previously serialized instances from being read back.
   */
  public static final long serialVersionUID = -3523880675037507024L;
  
  private String name;
  private String displayName;
  private String description;
  /**
   * Transient and created only when the first listener is added. After deserialization it is null,
   * so no listeners survive and events are dropped until one is added again.
   */
  private transient PropertyChangeSupport propertyChangeSupport;
 
  /**
   * Default, empty constructor (required for subclassing)
   */
  protected AbstractDescribable() {
  }

  
  /**
   * Convenience constructor for the abstract class
   */
  protected AbstractDescribable(String name) {
    this.name = name;
  }
  
  /**
   * Constructor for the abstract class
   */
  protected AbstractDescribable(String name, String displayName, String description) {
    this.name = name;
    this.displayName = displayName;
    this.description = description;
  }
 
  /**
   * Get the technical name of an object
   */
  public String getName() {
    return name;
  }
 
  /**
   * Get the a localizable display name of an object
   */
  public String getDisplayName() {
    // Falls back to the technical name; getDisplayNameOnly returns the unset value as null.
    if (displayName != null) {
      return displayName;
    } else {
      return name;
    }
  }
  
  /**
   * Only return the display name of an object, or null.
   */
  public String getDisplayNameOnly() {
    return displayName;
  }
  
  /**
   * Get the a localizable description of an object
   */
  public String getDescription() {
    return description;
  }

  /**
   * Set the name for this instance 
   */
  public void setName(String name) {
    String oldName = this.name;
    this.name = name;
    
    // The event fires after the field changes, so listeners reading the object see the new value.
    // PropertyChangeSupport sends nothing when old and new values are equal and non-null.
    firePropertyChangeEvent("name", oldName, name);
  }

  /**
   * Set the internationalized displayName for this instance 
   */
  public void setDisplayName(String displayName) {
    String oldName = this.displayName;
    this.displayName = displayName;
    
    firePropertyChangeEvent("displayName", oldName, displayName);
  }

  /**
   * Set the internationalized description for this instance 
   */
  public void setDescription(String description) {
    String oldDescription = this.description;
    this.description = description;
    
    firePropertyChangeEvent("description", oldDescription, description);
  }

  
  //
  // PROPERTY CHANGE SUPPORT
  //

  /**
   * Fire an event to all interested listeners
   */
  public void firePropertyChangeEvent(String property, Object oldValue, Object newValue) {
    // Without any registered listener there is nothing to notify.
    if (propertyChangeSupport == null)
      return;
    
    propertyChangeSupport.firePropertyChange(property, oldValue, newValue);
  }

    
  /**
   * Add a PropertyChangeListener to the listener list.
   * The listener is registered for all properties.
   *
   * @param listener The PropertyChangeListener to be added
   *
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    if (propertyChangeSupport == null) {
        // Events created by this support name this instance as their source.
        propertyChangeSupport = new PropertyChangeSupport(this);
    }
    
    propertyChangeSupport.addPropertyChangeListener(listener);
  }
    

  /**
   * Remove a PropertyChangeListener from the listener list.
   *
   * @param listener The PropertyChangeListener to be removed
   *
   */    
  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (propertyChangeSupport == null)
      return;
    
    propertyChangeSupport.removePropertyChangeListener(listener);
  }
}
