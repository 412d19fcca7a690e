/*
 * Supplies the registry with a CommonUniversalRequestTtlValidator typed as
 * UniversalRequestTtlValidator.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.CommonUniversalRequestTtlValidator
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator

/**
 * Has no dependencies, so a singleton object serves as the factory.
 */
internal object UniversalRequestTtlValidatorFactory : Function0<UniversalRequestTtlValidator> {
  /**
   * Returns a new validator on every invocation.
   */
  public override operator fun invoke(): UniversalRequestTtlValidator =
      CommonUniversalRequestTtlValidator()
}
