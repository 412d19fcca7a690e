// Stand-ins for the ad SDK's background work types; each holds what its factory hands it.
package com.unity3d.ads.core.domain.work

import android.content.Context
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository

class BackgroundWorker(val context: Context)

class DiagnosticEventRequestWorkModifier(val sessionRepository: SessionRepository,
    val lifecycleDataSource: LifecycleDataSource)
