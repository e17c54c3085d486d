/*
 * Mutable holder for a start and end timestamp in milliseconds. The setters accept any values
 * without checking that start precedes end.
 */
package com.hyphenate.util;

public final class TimeRange
{
  private long start;
  private long end;

  public final long getStart()
  {
    return this.start;
  }

  public final void setStart(long start)
  {
    this.start = start;
  }

  public final long getEnd()
  {
    return this.end;
  }

  public final void setEnd(long end)
  {
    this.end = end;
  }
}
