// Stand-in for the IDE platform's extension that gives the background image of dialogs.
package com.intellij.openapi.wm.impl

import java.net.URL

abstract class DialogBackgroundImageProviderBase {
  abstract fun getImageUrl(isDark: Boolean): URL?
}
