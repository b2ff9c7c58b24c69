package com.dorbevel.server;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * In order to be used as a context roots for the deployer, an object must
 * implement this interface.
 */
public interface BaseContextContainer
{
  /**
   * Roots the deployer uses; both context getters may throw NamingException.
   */
  Context getEnvironmentContext()
    throws NamingException;
  
  ClassLoader getClassLoader();

  Context getAssemblyContext()
    throws NamingException;
}
