package com.ralneno.immofacile_tablet.request.api;

/**
 * Backend calls, created by RetrofitAPI; none is made yet.
 */
public interface CustomerAPI {
}
