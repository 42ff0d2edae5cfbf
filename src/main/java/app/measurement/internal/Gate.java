/*
 * Two boolean checks an implementer answers: enabled and ready.
 */
package app.measurement.internal;

public abstract interface Gate
{
  public abstract boolean isEnabled();
  
  public abstract boolean isReady();
}
