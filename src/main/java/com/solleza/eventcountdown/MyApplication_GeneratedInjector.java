/*
 * Declares the hook SingletonC implements to inject a MyApplication.
 */
package com.solleza.eventcountdown;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
