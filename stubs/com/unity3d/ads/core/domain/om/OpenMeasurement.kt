// Stand-ins for the ad SDK's open-measurement use cases; each holds what its factory hands it.
package com.unity3d.ads.core.domain.om

import android.content.Context
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

interface OmFinishSession

interface OmImpressionOccurred

interface AndroidOmInteraction

interface GetOmData

interface IsOMActivated

interface InitializeOMSDK

class AndroidOmFinishSession(val repository: OpenMeasurementRepository, val sendDiagnosticEvent: SendDiagnosticEvent) :
    OmFinishSession

class AndroidOmImpressionOccurred(val repository: OpenMeasurementRepository,
    val sendDiagnosticEvent: SendDiagnosticEvent) : OmImpressionOccurred

class AndroidOmStartSession(val repository: OpenMeasurementRepository, val sendDiagnosticEvent: SendDiagnosticEvent) :
    AndroidOmInteraction

class CommonGetOmData(val repository: OpenMeasurementRepository) : GetOmData

class CommonIsOMActivated(val repository: OpenMeasurementRepository) : IsOMActivated

class AndroidInitializeOMSDK(val context: Context, val sendDiagnosticEvent: SendDiagnosticEvent,
    val sessionRepository: SessionRepository, val repository: OpenMeasurementRepository) : InitializeOMSDK
