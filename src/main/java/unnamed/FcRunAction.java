package unnamed;

final class FcRunAction
  implements Action
{
  FcRunAction(TextField textField)
  {
    field = textField;
  }
  
  public final void execute()
  {
    field.clear();
  }
  
  private TextField field;
}
