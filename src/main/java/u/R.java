package u;

public final class R {

    public static final class string {
        public static final int common_google_play_services_unknown_issue;

        static {
            common_google_play_services_unknown_issue = 2131558445;
        }
    }
}
