// Stand-in for the AdMob ad request, whose SDK can't be had: it holds nothing.
package com.google.ads;

public class AdRequest {
}
