package app.locker.base.ui;

public class AppState {
    /**
     * True from the moment the home screen starts the chat app until the home screen resumes, so
     * that return is told apart from leaving the app.
     */
    public static boolean isSnapchatLaunched;
}
