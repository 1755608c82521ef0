package com.alnovia;

/**
 * SingletonC implements this, so the root component can inject AlnoViaApplication.
 */
public interface AlnoViaApplication_GeneratedInjector {
  void injectAlnoViaApplication(AlnoViaApplication alnoViaApplication);
}
