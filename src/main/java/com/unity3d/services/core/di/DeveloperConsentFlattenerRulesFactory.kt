/*
 * Registered under the "developer_consent" qualifier, so it is reached only with that exact name;
 * the legacy factory binds the same type under another name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

/**
 * One of two FlattenerRulesUseCase factories; this one yields
 * DeveloperConsentFlattenerRulesUseCase.
 */
internal object DeveloperConsentFlattenerRulesFactory : Function0<FlattenerRulesUseCase>
    {
  public override operator fun invoke(): FlattenerRulesUseCase =
      DeveloperConsentFlattenerRulesUseCase()
}
