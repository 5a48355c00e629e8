/*
 * Four environments with ids 0 to 3. isNonProduction is true only for INT and TEST, so STAGING
 * counts as production.
 */
package com.netflix.mediaclient.service.configuration;

public enum Environment {
  PROD(0),
  STAGING(1),
  INT(2),
  TEST(3);

  private static final Environment[] ALL_ENVIRONMENTS = {PROD, STAGING, INT, TEST};
  private final int id;

  private Environment(int rawId) {
    this.id = rawId;
  }

  public final boolean isNonProduction() {
    return this.id == INT.id || this.id == TEST.id;
  }
}
