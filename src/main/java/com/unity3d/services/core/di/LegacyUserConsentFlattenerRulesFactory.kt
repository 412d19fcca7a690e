/*
 * Registered under the "legacy_user_consent" qualifier. Because ServiceKey compares both name and
 * class, this factory and the developer-consent factory sit under separate keys of one type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase

/**
 * The second FlattenerRulesUseCase factory, returning LegacyUserConsentFlattenerRulesUseCase; it
 * needs no registry access.
 */
internal object LegacyUserConsentFlattenerRulesFactory : Function0<FlattenerRulesUseCase>
    {
  public override operator fun invoke(): FlattenerRulesUseCase =
      LegacyUserConsentFlattenerRulesUseCase()
}
