/*
 * Holds a message title, body text and integer code; the LoginScreen argument is not kept.
 */
package unnamed;

public final class Message2
{

    public Message2(LoginScreen owner, String s, String s1, int i)
    {
        this.title = "";
        this.text = "";
        this.title = s;
        this.text = s1;
        this.code = i;
    }

    public String title;
    public String text;
    public int code;
}
