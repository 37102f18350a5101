package com.velteno.easy.urdu.keyboard;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
