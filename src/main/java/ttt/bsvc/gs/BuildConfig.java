package ttt.bsvc.gs;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
