/*
 * Channel names that Unity passes as the "channel" value; AdChannelMgr matches only CSJ, so any
 * other name creates no ad.
 */
package com.sdk.ad;

public class ADChannelDef {
    public static String GDT = "gdt";
    public static String CSJ = "csj";
    public static String QM = "qm";
    public static String LETO = "leto";    
    public static String KS = "ks";
    public static String TOPON = "topon";
    public static String DEEPLINK = "deeplink";
    public static String SIGMOB = "sigmob";
    public static String HYAD = "hyad";
}
