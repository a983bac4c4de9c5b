// Stand-in for Firebase Performance's app state monitor: the one instance a trace is given.
package appstate;

public class AppStateTracker {
    private static final AppStateTracker INSTANCE = new AppStateTracker();

    public static AppStateTracker getInstance() {
        return INSTANCE;
    }
}
