package com.evvinor.vpn;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void showsBundledServerAndIp() throws Exception {
        MainActivity main = startMain();
        assertEquals("Germany", ((TextView) main.findViewById(R.id.tvServerNm)).getText().toString());
        assertEquals("127.0.0.1", ((TextView) main.findViewById(R.id.tvYourIp)).getText().toString());
    }
}
