package com.evvinor.vpn.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.strongswan.android.security.TrustedCertificateEntry;

public class UtilJava {

    /**
     * Builds one entry per alias. The order follows Hashtable iteration, not insertion, and an
     * empty table gives an empty list.
     */
    public static List<TrustedCertificateEntry> getCertificateEntries(Hashtable<String,X509Certificate> certificates) {

        List<TrustedCertificateEntry> entries = new ArrayList<>();
        for (Map.Entry<String, X509Certificate> entry : certificates.entrySet()) {
            entries.add(new TrustedCertificateEntry(entry.getKey(), entry.getValue()));
        }
        return entries;
    }

    /**
     * The gradient runs from the top-left corner to (width, text size). CLAMP repeats the end
     * colours beyond that, and the shader overrides the paint's colour.
     */
    public static void setTextGradient(TextView textView, float width){
        Shader textShader = new LinearGradient(0, 0,width, textView.getTextSize(),
                new int[]{
                        Color.parseColor("#F8B844"),
                        Color.parseColor("#FC60C2")},
                null, Shader.TileMode.CLAMP);

        textView.getPaint().setShader(textShader);
    }
}
