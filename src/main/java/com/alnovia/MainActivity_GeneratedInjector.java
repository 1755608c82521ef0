/*
 * Declares the single method a component implements to inject MainActivity.
 */
package com.alnovia;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
