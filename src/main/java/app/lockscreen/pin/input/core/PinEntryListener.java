package app.lockscreen.pin.input.core;

/**
 * Hears the PIN keypad: each change of the entry, its clearing, and the whole PIN once it has the
 * set length.
 */
public interface PinEntryListener {
    void onPinEntered(String pin);

    void onPinCleared();

    void onPinChanged(int pinLength, String intermediatePin);
}
