package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

/**
 * Plain holder pairing a long with one nilay record; it has no behaviour of its own.
 */
public class mrigesh
{
    public long what;
    public nilay shelters;
}
