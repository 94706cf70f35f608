// Stands in for the Matter controller library: a writer with no device behind it, so writes do nothing.
package com.calverex.sdk.matterlib;

public class pdpbbqb {
  public void bdpdqbp(qpbpqpq tag) {}

  public void bdpdqbp(qpbpqpq tag, String value) {}

  public void pdqppqb(qpbpqpq tag, int value) {}

  public void pdqppqb(qpbpqpq tag, long value) {}

  public void qddqppb(bdqqqpq element) {}
}
