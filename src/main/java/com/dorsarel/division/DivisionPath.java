/*
 * One run of line points, given by inclusive indexes into DivisionLine.points, with its stored
 * classification, tolerance score and kept mark.
 */
package com.dorsarel.division;

public class DivisionPath {
    public int startIndex;
    public int endIndex;
    public byte type;
    /** 总分数 */
    public int score;

    /** 已经检查过，不用重复检查 */
    public boolean fixed;

    @Override
    public String toString() {
        return "DivisionPath{" +
                "startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", type=" + type +
                '}';
    }
}
