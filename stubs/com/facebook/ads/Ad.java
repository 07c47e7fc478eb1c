// Stand-in for Facebook Audience Network (not served here / ad service): an ad object handed to AdListener; no ad is ever loaded here.
package com.facebook.ads;

public interface Ad {
}
