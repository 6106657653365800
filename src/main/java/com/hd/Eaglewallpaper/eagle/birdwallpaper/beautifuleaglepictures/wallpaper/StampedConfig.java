/*
 * Firebase maps this field by field, so the fields stay public and the implicit no-argument
 * constructor must remain.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

/**
 * The remote settings node: the config's stamp and the config itself. The field names are the
 * node's keys, so they stay as stored.
 */
public class StampedConfig
{
    public long what;
    public AppConfig shelters;
}
