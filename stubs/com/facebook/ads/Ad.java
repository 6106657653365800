/* Stand-in for the Facebook Audience Network Ad type: a marker interface. */
package com.facebook.ads;

public interface Ad {
}
