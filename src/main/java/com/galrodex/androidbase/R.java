package com.galrodex.androidbase;

public final class R {
    private R() {}

    public static final class color {
        public static final int dodlibTranslucent = 2130968618;

        private color() {}
    }

    public static final class drawable {
        public static final int dodlib_loopin_loading_1 = 2131099733;
        public static final int dodlib_loopin_loading_11 = 2131099734;
        public static final int dodlib_loopin_loading_3 = 2131099735;
        public static final int dodlib_loopin_loading_5 = 2131099736;
        public static final int dodlib_loopin_loading_7 = 2131099737;
        public static final int dodlib_loopin_loading_9 = 2131099738;
        public static final int dodlib_refresh_loading = 2131099739;

        private drawable() {}
    }

    public static final class id {
        public static final int pb_loading = 2131165280;

        private id() {}
    }

    public static final class layout {
        public static final int dodlib_waiting_progress = 2131296285;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131492908;

        private string() {}
    }

    public static final class style {
        public static final int DodLibCustomDialog = 2131558565;
        public static final int dodlibSmallLoadingProgressStyle = 2131558768;

        private style() {}
    }
}
