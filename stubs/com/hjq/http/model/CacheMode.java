// Stand-in for EasyHttp's CacheMode (com.hjq.http.model); the stand-in never caches.
package com.hjq.http.model;

public enum CacheMode { DEFAULT }
