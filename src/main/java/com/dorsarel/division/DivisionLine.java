/*
 * Result of one line search: the kept cells in order, the paths built from them, the dropped
 * cells, the chosen path and the final path set.
 */
package com.dorsarel.division;

import java.util.ArrayList;
import java.util.List;

public class DivisionLine {
    public List<DivisionPoint> points = new ArrayList<>();
    public List<DivisionPath> paths = new ArrayList<>();
    public List<DivisionPoint> excludedPoints = new ArrayList<>();
    public List<DivisionPath> pathGroups = new ArrayList<>();
    /**
     * True when points step by row, so path sides are left and right.
     */
    public boolean vertical;

    /** 最优的分割路径 */
    public DivisionPath bestPath;

    public DivisionLine(boolean vertical) {
        this.vertical = vertical;
    }
}
