/*
 * Declares the app's custom push-message permission name as a string constant.
 */
package com.jaltetix.caidai;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jaltetix.caidai152.permission.JPUSH_MESSAGE";
  }
}
