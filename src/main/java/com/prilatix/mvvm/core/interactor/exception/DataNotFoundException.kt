/*
 * An exception that takes no arguments and always has an empty message.
 */
package com.prilatix.mvvm.core.interactor.exception

class DataNotFoundException : Exception("")
