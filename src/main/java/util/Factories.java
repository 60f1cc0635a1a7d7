package util;

public abstract class Factories
{
  /**
   * Shared instances with type 0, so construct on them falls to their default branches.
   */
  public static final DialogHelper mapFactory = new DialogHelper(0);
  public static final AppUtils collectionFactory = new AppUtils(0);
}
