/*
 * Plain holder for an index, a count and a list of integer values.
 */
package com.dorsarel.data;

import java.util.List;

public class IndexData {
    public int index;
    public int count;
    public List<Integer>values;
}
