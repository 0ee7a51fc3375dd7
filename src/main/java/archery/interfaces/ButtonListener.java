/*
 * Callback for reacting to a pressed Button and to the back key.
 */
package archery.interfaces;

import archery.entities.Button;

public interface ButtonListener {
    void listenToButton(Button button);
    void backKeyPressed();
}
