// Stand-in for Facebook Audience Network's AdSettings: the data processing options are not sent anywhere.
package com.facebook.ads;

public class AdSettings {

    public static void setDataProcessingOptions(String[] options) {
    }
}
