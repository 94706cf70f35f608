/*
 * Contract for each redirect flow: the dispatcher checks conditionMatch before calling access.
 */
package com.calverex.social.amazon.triple;

public interface IFlow {
    void access();
    boolean conditionMatch();
}
