package com.alnovia.data.network

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Carries AuthEvents from the network layer to the app shell. Events are emitted from OkHttp's
 * threads and handed over on the main thread, where the shell shows its toast.
 */
@Singleton
class AuthEventBus @Inject constructor() {
    private val _events = MutableSharedFlow<AuthEvent>(extraBufferCapacity = 8)
    val events: Flow<AuthEvent> = _events.asSharedFlow()
    private val mainScope = CoroutineScope(Dispatchers.Main)

    fun emit(event: AuthEvent) {
        mainScope.launch { _events.emit(event) }
    }
}
