package com.quatator.robotlife.mapprocessor;

/**
 * A border between two rooms of a divisional map: the room ids, and how many cells of the one
 * face cells of the other.
 */
public final class FourColorHelper$solveFourColor$Edge {
    public final int from;
    public final int to;
    public int weight;

    public FourColorHelper$solveFourColor$Edge(int from, int to) {
        this.from = Math.min(from, to);
        this.to = Math.max(from, to);
    }
}
