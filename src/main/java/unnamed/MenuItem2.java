/*
 * Soft-key or menu command that pairs an Action with either a text label or a byte code; code
 * stays -1 when a label is given.
 */
package unnamed;

public final class MenuItem2
{

    public MenuItem2(String label, Action a)
    {
        this.code = -1;
        this.label = label;
        this.action = a;
    }

    /**
     * In this form the label stays null.
     */
    public MenuItem2(byte b, Action a)
    {
        this.code = -1;
        this.code = b;
        this.action = a;
    }

    public String label;
    public Action action;
    public byte code;
}
