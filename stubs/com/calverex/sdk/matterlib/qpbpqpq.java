// Stands in for the Matter controller library: a tag with a context number.
package com.calverex.sdk.matterlib;

public class qpbpqpq extends pbpdbqp {
  public final int number;

  public qpbpqpq(int number) {
    this.number = number;
  }
}
