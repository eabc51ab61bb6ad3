/*
 * Holds a Dimensions value in a final field and offers a fixed set of predefined sizes as
 * constants. Width, height, equality, hash code and text form all delegate to that Dimensions, so
 * two AdSize objects built from equal dimensions compare equal and hash alike.
 */
package unnamed;

@Deprecated
public final class AdSize {
  public static final AdSize SMART_BANNER = new AdSize(-1, -2, "mb");
  public static final AdSize BANNER = new AdSize(320, 50, "mb");
  public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
  public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");
  public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");
  public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");
  private final Dimensions size;
  
  // The code argument is not used
  private AdSize(int width, int height, String code)
  {
    this(new Dimensions(width, height));
  }
  
  public AdSize(Dimensions size)
  {
    this.size = size;
  }
  
  public int getHeight()
  {
    return size.getHeight();
  }
  
  public int getWidth()
  {
    return size.getWidth();
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Any other type, including null, gives false.
    if (!(other instanceof AdSize)) {
      return false;
    }
    AdSize otherSize = (AdSize)other;
    return size.equals(otherSize.size);
  }
  
  @Override
  public int hashCode()
  {
    return size.hashCode();
  }
  
  @Override
  public String toString()
  {
    return size.toString();
  }
}
