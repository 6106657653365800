/*
 * Parses one comma-separated settings line into six numbers, a type and a url, removing every
 * space and lowercasing the type. A line with too few fields, or a non-numeric value in the first
 * six, leaves every field at its default.
 */
package com.hd.Eaglewallpaper.eagle.birdwallpaper.beautifuleaglepictures.wallpaper;

public class RemoteConfig {
    long id = 0;
    long count = 0;
    long weight = 0;
    long threshold = 0;
    long interval = 0;
    long offset = 0;
    String type = "";
    String url = "";

    public RemoteConfig(String dataString){

        String[] split = dataString.split(",");
        // At least eight fields are needed, and any beyond the eighth are ignored.
        if (split.length > 7) {
            // All six numbers are checked before any is assigned, so a bad line never leaves the
            // fields half set.
            if (!isNumeric(split[0].replace(" ", "")) ||
                    !isNumeric(split[1].replace(" ", "")) ||
                    !isNumeric(split[2].replace(" ", "")) ||
                    !isNumeric(split[3].replace(" ", "")) ||
                    !isNumeric(split[4].replace(" ", "")) ||
                    !isNumeric(split[5].replace(" ", "")) ) {
                return;
            }
            id = Long.parseLong(split[0].replace(" ", ""));
            count = Long.parseLong(split[1].replace(" ", ""));
            weight = Long.parseLong(split[2].replace(" ", ""));
            threshold = Long.parseLong(split[3].replace(" ", ""));
            interval = Long.parseLong(split[4].replace(" ", ""));
            // A zero or negative interval becomes 1; for example "1,2,3,4,0,5,Ad,x" gives interval
            // 1 and type "ad".
            if (interval < 1) {
                interval = 1;
            }
            offset = Long.parseLong(split[5].replace(" ", ""));
            type = split[6].replace(" ", "").toLowerCase();
            url = split[7].replace(" ", "");

        }

    }

    /**
     * Accepts exactly what Long.parseLong accepts: an optional sign and digits within the long
     * range, so "" and "1.5" are false.
     */
    public boolean isNumeric(String s) {
        try {
            Long.parseLong(s);
            return true;
        }
        catch (NumberFormatException e) {
            return false;
        }
    }
}
