/*
 * Plain holder for an index, a count, an int array of sizes and LocationZone items.
 */
package com.dorsarel.data;

import com.dorsarel.model2.LocationZone;

import java.util.List;

public class SectionData {
    public int index;
    public int count;
    public int[] sizes;
    public List<LocationZone>items;
}
