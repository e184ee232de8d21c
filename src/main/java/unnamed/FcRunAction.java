/*
 * Clears the menu panel supplied at construction each time the action runs.
 */
package unnamed;

final class FcRunAction
  implements Action
{
  FcRunAction(MenuPanel textField)
  {
    field = textField;
  }
  
  public final void execute()
  {
    field.clear();
  }
  
  private MenuPanel field;
}
