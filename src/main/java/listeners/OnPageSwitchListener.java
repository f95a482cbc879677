package listeners;

/** Asks the host of a tabbed store to move to another page (e.g. from an empty tab to the library). */
public interface OnPageSwitchListener {
    void switchPage();
}
