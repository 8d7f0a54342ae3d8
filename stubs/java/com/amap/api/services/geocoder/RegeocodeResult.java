// Stand-in for AMap search's RegeocodeResult: only named by the listener; no reverse search is asked for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
