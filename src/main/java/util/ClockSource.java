/*
 * Reports the current time in milliseconds: type 0 reads SystemClock.elapsedRealtime, counted
 * since boot; any other type reads System.currentTimeMillis.
 */
package util;

import android.os.SystemClock;

public final class ClockSource implements TimeSource
{
  public final int type;

  public ClockSource(int type)
  {
    this.type = type;
  }

  public final long now()
  {
    switch (type)
    {
      case 0:
        return SystemClock.elapsedRealtime();
      default:
        return System.currentTimeMillis();
    }
  }
}
