/*
 * Provides the dialog background image as a bundled SVG, choosing the dark or light gradient from
 * the flag. Class.getResource returns null if the resource is missing.
 */
package com.jetbrains.webstorm

import com.intellij.openapi.wm.impl.DialogBackgroundImageProviderBase
import java.net.URL
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
class WebStormDialogBackgroundImageProvider : DialogBackgroundImageProviderBase() {

  override fun getImageUrl(isDark: Boolean): URL? {
    return javaClass.getResource(if (isDark) "/gradientBackground-dark.svg" else "/gradientBackground-light.svg")
  }
}
