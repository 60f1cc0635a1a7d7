package util;

/** A source of the current time in milliseconds (ClockSource picks which clock). */
public interface TimeSource
{
  /**
   * The implementation decides the clock, so compare only values from the same source.
   */
  long now();
}
