/*
 * Looks up XML duplicate detection messages by key in the messages.XmlDuplicatesDetectionBundle
 * resource bundle; an unknown key throws.
 */
package com.jetbrains.clones.languagescope.xml

import java.util.ResourceBundle

internal object XmlDuplicatesDetectionBundle {
  private val bundle = ResourceBundle.getBundle("messages.XmlDuplicatesDetectionBundle")

  fun message(key: String): String = bundle.getString(key)
}
