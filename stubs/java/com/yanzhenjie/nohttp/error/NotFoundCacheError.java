// Stand-in for NoHttp's NotFoundCacheError: a cache-only lookup found nothing (this stand-in keeps no cache).
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
