/*
 * Starts Hilt's app-wide dependency container when the application is created.
 */
package com.alnovia

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Naming the base class lets this class extend Hilt_AlnoViaApplication directly.
 */
@HiltAndroidApp(Application::class)
class AlnoViaApplication : Hilt_AlnoViaApplication()
