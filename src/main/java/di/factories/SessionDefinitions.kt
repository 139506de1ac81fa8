package di.factories

import app.connection.ConnectUseCase
import app.session.GetSessionUseCase
import app.session.StartSessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The remote-desktop session steps of appModule, each with its dependencies from the scope. */
fun Scope.startSessionDefinition(params: ParametersHolder) = StartSessionUseCase(get(), get())

fun Scope.getSessionDefinition(params: ParametersHolder) = GetSessionUseCase(get(), get())

fun Scope.connectDefinition(params: ParametersHolder) = ConnectUseCase(get(), get())
