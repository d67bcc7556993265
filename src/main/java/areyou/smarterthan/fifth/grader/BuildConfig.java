package areyou.smarterthan.fifth.grader;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
