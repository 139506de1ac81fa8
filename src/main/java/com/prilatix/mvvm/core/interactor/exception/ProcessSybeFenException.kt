/*
 * An exception whose optional message defaults to an empty string.
 */
package com.prilatix.mvvm.core.interactor.exception

class ProcessSybeFenException(message: String = "") : Exception(message)
