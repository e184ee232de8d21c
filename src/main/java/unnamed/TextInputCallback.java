/*
 * Callback with one method, onInput, which is handed a text string.
 */
package unnamed;

public interface TextInputCallback {
    void onInput(String text);
}
