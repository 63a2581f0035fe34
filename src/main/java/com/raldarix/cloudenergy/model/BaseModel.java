/*
 * Empty Serializable supertype that several model beans extend to become serializable.
 */
package com.raldarix.cloudenergy.model;

import java.io.Serializable;

public class BaseModel implements Serializable{
}
