/*
 * Two mutable global integers, scale and margin, defaulting to 1 and 4.
 */
package unnamed;

public class Config
{
    public static int scale = 1;
    public static int margin = 4;
}
