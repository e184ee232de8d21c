/*
 * Action whose execute does nothing; the constructor ignores its panel argument.
 */
package unnamed;

final class NoOpAction implements Action {
    NoOpAction(CharacterPanel panel) {
    }

    public final void execute() {
    }
}
