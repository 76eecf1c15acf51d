package com.ralvarel.apps2you.api_handler;

public final class R {

    public static final class string {
        public static final int app_name = 2131886126;

        private string() {}
    }

    private R() {}
}
