/*
 * Plain holder for the app's settings, filled by Gson from stored JSON or by Firebase from the
 * remote node. The long fields act as numeric gates, and the kaiser fields take comma-separated ad
 * lines such as the ones AppTestBase.adLine builds.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

/**
 * Gson fills this from the JSON in the "twisted" preference; fields absent from that JSON stay
 * null or 0, so callers default the strings they read.
 */
public class AppConfig
{
    public String elumalai;
    public long enclosures;
    public long munich;
    public long rochak;
    public long undertake;
    public long workspace;

    public String kaiser11;
    public String kaiser12;
    public String kaiser21;
    public String kaiser22;

    public String kaiser31;
    public String kaiser32;
    public String kaiser41;
    public String kaiser42;
    public String stronger;
    public String tennis;
    public String hands;
}
