/*
 * Shows a two-entry menu through the canvas menu with argument 0. The entries are labelled
 * currencyNames[0] and currencyNames[1] and run ExitAction4 and SendCancelAction.
 */
package unnamed;

import java.util.Vector;

final class ShowChoiceMenuAction implements Action {

    ShowChoiceMenuAction(MainMenuAction2 t) {
    }

    @Override
    public final void execute() {
        Vector choiceMenu = new Vector<>();
        choiceMenu.addElement(new MenuItem2(GameText.currencyNames[0], new ExitAction4(this)));
        choiceMenu.addElement(new MenuItem2(GameText.currencyNames[1], new SendCancelAction(this)));
        main.GameCanvas.menu.show(choiceMenu, 0);
    }

}
