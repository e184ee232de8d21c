/*
 * Plain data holder for list entries. Each constructor fills a different subset of fields, and any
 * field a constructor skips keeps its default: null, zero, or an empty title.
 */
package unnamed;

public final class LevelInfo
{

    /**
     * Sets type, level and title, and stores j as decimal text in subtitle, so j=5 gives "5".
     */
    public LevelInfo(byte b, int i, String s, int j)
    {
        title = "";
        subtitle = null;
        level = i;
        title = s;
        type = b;
        subtitle = (new StringBuffer(String.valueOf(j))).toString();
    }

    /**
     * Same as above but leaves subtitle null.
     */
    public LevelInfo(byte b, int i, String s)
    {
        title = "";
        subtitle = null;
        level = i;
        title = s;
        type = b;
    }

    /**
     * Fills the same fields as the first constructor, with the arguments in a different order.
     */
    public LevelInfo(int i, String s, byte b, int j)
    {
        title = "";
        subtitle = null;
        level = i;
        title = s;
        type = b;
        subtitle = (new StringBuffer(String.valueOf(j))).toString();
    }

    /**
     * Fills only name, description and score; level and type stay zero.
     */
    public LevelInfo(String s, String s1, int i)
    {
        title = "";
        subtitle = null;
        name = s;
        description = s1;
        score = i;
    }

    /**
     * Keeps only the title; level is set to 0 whatever i is.
     */
    public LevelInfo(int i, String s)
    {
        title = "";
        subtitle = null;
        level = 0;
        title = s;
    }

    public String title;
    public String name;
    public String subtitle;
    public String description;
    public int level;
    public int score;
    public byte type;
}
