package android.support.v7.app;

/** Stand-in for appcompat-v7's ActionBar: holds the platform action bar it stands for. */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }
}
