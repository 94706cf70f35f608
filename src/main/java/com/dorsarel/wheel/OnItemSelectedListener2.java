/*
 * Callback interface that receives a single int when an item is selected.
 */
package com.dorsarel.wheel;

public abstract interface OnItemSelectedListener2
{
  public abstract void onItemSelected(int paramInt);
}
