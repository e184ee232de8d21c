/*
 * Action that clears GameCanvas's popup when it runs.
 */
package main;

import unnamed.Action;

final class ScreenClearActionB implements Action {

    public final void execute() {
        GameCanvas.popup = null;
    }
}
