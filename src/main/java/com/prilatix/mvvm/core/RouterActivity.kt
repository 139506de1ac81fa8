/*
 * An AppCompatActivity that declares no members or overrides of its own.
 */
package com.prilatix.mvvm.core

import androidx.appcompat.app.AppCompatActivity

class RouterActivity : AppCompatActivity() {
}
