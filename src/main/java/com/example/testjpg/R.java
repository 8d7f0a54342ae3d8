package com.example.testjpg;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f08016a;

        private drawable() {
        }
    }


    public static final class style {
        public static final int AppBaseTheme = 0x7f110009;

        public static final int AppTheme = 0x7f11000a;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100040;
        private string() {
        }
    }
}
