package com.dorbevel.util;

/**
 * An object with a technical name, a display name and a description.
 */
public interface Describable 
{
  /**
   * Get the technical name of an object
   */
  String getName();

  /**
   * Get the a localizable display name of an object
   */
  String getDisplayName();

  /**
   * Get the a localizable description of an object
   */
  String getDescription();
}
