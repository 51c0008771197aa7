/*
 * Looks up localized messages by key in the messages.DuplicatesBundle resource bundle.
 */
package com.jetbrains.clones.configuration

import java.util.ResourceBundle

internal object DuplicatesBundle {
  private val bundle = ResourceBundle.getBundle("messages.DuplicatesBundle")

  fun message(key: String): String = bundle.getString(key)
}
