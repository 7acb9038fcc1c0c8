package com.telsavio.telsavio.ad.list;

import java.util.ArrayList;

/**
 * The list the ad caches keep their loaded ads in; the managers sort it and cap its size.
 */
public class CustomAdCacheList<E> extends ArrayList<E> {
}
