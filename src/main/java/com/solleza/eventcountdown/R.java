package com.solleza.eventcountdown;

public final class R {

    private R() {
    }

    public static final class color {

        public static int black = 0x7f050021;
        public static int purple_200 = 0x7f05004c;
        public static int purple_500 = 0x7f05004d;
        public static int purple_700 = 0x7f05004e;
        public static int teal_200 = 0x7f05005b;
        public static int teal_700 = 0x7f05005c;
        public static int white = 0x7f050061;

        private color() {
        }

    }

    public static final class drawable {

        public static int ic_launcher_background = 0x7f070061;
        public static int ic_launcher_foreground = 0x7f070062;
        public static int logo = 0x7f070067;
        public static int baseline_access_time_24 = 0x7f070050;
        public static int time = 0x7f070075;
        public static int image1 = 0x7f070064;
        public static int image2 = 0x7f070065;
        public static int image3 = 0x7f070066;

        private drawable() {
        }

    }

    public static final class mipmap {

        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_foreground = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;

        private mipmap() {
        }

    }

    public static final class string {
        public static int app_name = 0x7f0e001c;
        public static int gcm_defaultSenderId = 0x7f0e0051;
        public static int google_api_key = 0x7f0e0052;
        public static int google_app_id = 0x7f0e0053;
        public static int google_crash_reporting_api_key = 0x7f0e0054;
        public static int google_storage_bucket = 0x7f0e0055;
        public static int project_id = 0x7f0e0063;
        public static int onBoardingText1 = 0x7f0e005d;
        public static int onBoardingText2 = 0x7f0e005e;
        public static int onBoardingText3 = 0x7f0e005f;
        public static int onBoardingTitle1 = 0x7f0e0060;
        public static int onBoardingTitle2 = 0x7f0e0061;
        public static int onBoardingTitle3 = 0x7f0e0062;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0e002b;

        private string() {
        }

    }

    public static final class style {

        public static int Theme_EventCountdown = 0x7f0f0115;
        public static int Theme_CustomSplashTheme = 0x7f0f0114;

        private style() {
        }

    }

    public static final class xml {

        public static int backup_rules = 0x7f110000;
        public static int data_extraction_rules = 0x7f110001;

        private xml() {
        }

    }

}
