package jp.solvotec.marksCarsF.activity;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int amburanse=0x7f020000;
        public static final int bg001=0x7f020001;
        public static final int bg002=0x7f020002;
        public static final int bg003=0x7f020003;
        public static final int bg004=0x7f020004;
        public static final int bg005=0x7f020005;
        public static final int bg006=0x7f020006;
        public static final int bg007=0x7f020007;
        public static final int bg008=0x7f020008;
        public static final int bg009=0x7f020009;
        public static final int bg010=0x7f02000a;
        public static final int bg011=0x7f02000b;
        public static final int bg012=0x7f02000c;
        public static final int bg013=0x7f02000d;
        public static final int bg014=0x7f02000e;
        public static final int bg015=0x7f02000f;
        public static final int black_car=0x7f020010;
        public static final int blue_car=0x7f020011;
        public static final int brown_car=0x7f020012;
        public static final int bus_blue=0x7f020013;
        public static final int bus_brown=0x7f020014;
        public static final int bus_green=0x7f020015;
        public static final int bus_purple=0x7f020016;
        public static final int bus_silver=0x7f020017;
        public static final int bus_yellow=0x7f020018;
        public static final int f_logo=0x7f020019;
        public static final int fire_engine=0x7f02001a;
        public static final int full_cart=0x7f02001b;
        public static final int gorigon_factory=0x7f02001c;
        public static final int green_car=0x7f02001d;
        public static final int ic_launcher=0x7f02001e;
        public static final int orenge_car=0x7f02001f;
        public static final int pato_car=0x7f020020;
        public static final int pink_car=0x7f020021;
        public static final int purple2_car=0x7f020022;
        public static final int purple_car=0x7f020023;
        public static final int red_car=0x7f020024;
        public static final int sky_car=0x7f020025;
        public static final int stars=0x7f020026;
        public static final int suv_blue=0x7f020027;
        public static final int suv_purple=0x7f020028;
        public static final int suv_red=0x7f020029;
        public static final int suv_yellow=0x7f02002a;
        public static final int truck_blue=0x7f02002b;
        public static final int truck_orange=0x7f02002c;
        public static final int truck_purple=0x7f02002d;
        public static final int truck_red=0x7f02002e;
        public static final int truck_yellow=0x7f02002f;
        public static final int twitter=0x7f020030;
        public static final int white_car=0x7f020031;
        public static final int yellow_car=0x7f020032;
    }
    public static final class id {
        public static final int advLayout=0x7f060002;
        public static final int carsView=0x7f060004;
        public static final int helpImage=0x7f060000;
        public static final int imageButton1=0x7f060003;
        public static final int imageView1=0x7f060006;
        public static final int imobileLayout=0x7f060005;
        public static final int mainLayout=0x7f060001;
        public static final int webView1=0x7f060007;
    }
    public static final class layout {
        public static final int help_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int main_for_admob=0x7f030002;
        public static final int opening=0x7f030003;
        public static final int recommend=0x7f030004;
    }
    public static final class raw {
        public static final int banana_peel=0x7f040000;
        public static final int boing3=0x7f040001;
        public static final int boing_cartoonish=0x7f040002;
        public static final int boon1=0x7f040003;
        public static final int boon2=0x7f040004;
        public static final int bulb_horn1=0x7f040005;
        public static final int car_splash2=0x7f040006;
        public static final int car_start1=0x7f040007;
        public static final int car_start2=0x7f040008;
        public static final int car_start3=0x7f040009;
        public static final int car_touch1=0x7f04000a;
        public static final int car_touch2=0x7f04000b;
        public static final int car_touch3=0x7f04000c;
        public static final int car_touch4=0x7f04000d;
        public static final int car_touch5=0x7f04000e;
        public static final int car_touch6=0x7f04000f;
        public static final int cartoon148=0x7f040010;
        public static final int flop=0x7f040011;
        public static final int nori_ge_kyukyu01=0x7f040012;
        public static final int nori_ge_pato03=0x7f040013;
        public static final int pato_car=0x7f040014;
        public static final int pato_car2=0x7f040015;
        public static final int pu_pu=0x7f040016;
        public static final int rotary1=0x7f040017;
        public static final int slip_on_banana=0x7f040018;
        public static final int sp1=0x7f040019;
        public static final int sp2=0x7f04001a;
        public static final int sp3=0x7f04001b;
        public static final int ta_ta_kira08=0x7f04001c;
    }
    public static final class string {
        public static final int app_name=0x7f050004;
        public static final int doReview=0x7f050002;
        public static final int payment_buy=0x7f050007;
        public static final int payment_cancel=0x7f050009;
        public static final int payment_message=0x7f050006;
        public static final int payment_restore=0x7f050008;
        public static final int payment_thanks=0x7f05000a;
        public static final int payment_title=0x7f050005;
        public static final int reviewAfter=0x7f050003;
        public static final int reviewMessage=0x7f050001;
        public static final int reviewTitle=0x7f050000;
    }
}
