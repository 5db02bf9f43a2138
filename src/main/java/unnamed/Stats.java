/*
 * A plain holder for a character's experience and attribute scores.
 */
package unnamed;

public class Stats
{
    public int experience;
    public int health;
    public int strength;
    public int intellect;
    public int charm;
    public int luck;
}
