package com.download.lucky.happy.fancy.activity;

/**
 * A news article: the web page at the extra "url", titled by the page itself.
 */
public class MsgWebActivity extends WebActivity {
    public static final String URL = "url";

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(URL);
    }
}
