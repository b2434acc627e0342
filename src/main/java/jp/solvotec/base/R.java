package jp.solvotec.base;

public final class R {
    public static final class drawable {
        public static final int f_logo=0x7f020019;
        public static final int gorigon_factory=0x7f02001c;
        public static final int ic_launcher=0x7f02001e;
        public static final int twitter=0x7f020030;
    }
    public static final class id {
        public static final int helpImage=0x7f060000;
        public static final int imageView1=0x7f060006;
        public static final int webView1=0x7f060007;
    }
    public static final class layout {
        public static final int help_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int opening=0x7f030003;
        public static final int recommend=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f050004;
        public static final int doReview=0x7f050002;
        public static final int reviewAfter=0x7f050003;
        public static final int reviewMessage=0x7f050001;
        public static final int reviewTitle=0x7f050000;
    }
}
