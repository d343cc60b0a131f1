/*
 * Declares the hook that ActivityC implements to inject a MainActivity.
 */
package com.solleza.eventcountdown;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
