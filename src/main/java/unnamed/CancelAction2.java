/*
 * Empty action; ChangeAmountAction passes it to the input dialog as that dialog's command.
 */
package unnamed;

final class CancelAction2
    implements Action
{

    CancelAction2(ChangeAmountAction action)
    {
    }

    public final void execute()
    {
    }
}
