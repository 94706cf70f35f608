/*
 * Holds just a name, with no behavior of its own.
 */
package com.dorsarel.model2;

public class NamedItem {
    public String name;
}
