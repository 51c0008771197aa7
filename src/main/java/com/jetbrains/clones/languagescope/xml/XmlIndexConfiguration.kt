package com.jetbrains.clones.languagescope.xml

/**
 * Which parts of XML files the duplicate detection indexes.
 */
internal data class XmlIndexConfiguration(
  var indexNames: Boolean = true,
  var indexAttributes: Boolean = true,
  var indexText: Boolean = true,
) {
  companion object {
    /**
     * A single shared instance whose var fields any caller can change.
     */
    val instance = XmlIndexConfiguration()
  }
}
