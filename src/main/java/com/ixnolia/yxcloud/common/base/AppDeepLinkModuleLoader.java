/*
 * Resolves a URI string against a fixed, unmodifiable list holding one deep link entry that routes
 * to SplashActivity. parseUri checks the entries in list order and returns the first whose pattern
 * matches.
 */
package com.ixnolia.yxcloud.common.base;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.ixnolia.yxcloud.SplashActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Deep link routing
 */
public final class AppDeepLinkModuleLoader implements Parser {

  public static final List<DeepLinkEntry> REGISTRY =
      Collections.unmodifiableList(Arrays.asList(new  DeepLinkEntry("https://links.example/{id}", DeepLinkEntry.Type.CLASS, SplashActivity.class,null)
      ));

  @Override
  public DeepLinkEntry parseUri(String uri) {
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    // Null tells the caller that no registered pattern matched the URI.
    return null;
  }
}
