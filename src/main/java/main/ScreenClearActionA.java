/*
 * Action that closes whatever popup GameCanvas is showing.
 */
package main;

import unnamed.Action;

final class ScreenClearActionA implements Action {

    public final void execute() {
        GameCanvas.popup = null;
    }
}
