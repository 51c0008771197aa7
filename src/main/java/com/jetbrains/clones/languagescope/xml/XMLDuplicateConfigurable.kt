/*
 * Provides a settings page with three check boxes under one titled group, each bound to one
 * indexing flag of an XmlIndexConfiguration. createComponent builds the DialogPanel and keeps it
 * in a field, and the platform's isModified, apply and reset calls pass straight to that panel.
 * Values therefore move between the check boxes and the configuration only through the DSL
 * bindings. Before createComponent runs, these calls do nothing and isModified reports false.
 */
package com.jetbrains.clones.languagescope.xml

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.Panel
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.bindSelected
import com.intellij.ui.dsl.builder.panel
import com.jetbrains.clones.configuration.DuplicatesBundle
import javax.swing.JComponent

/**
 * Settings page choosing which parts of XML files are indexed for duplicate detection.
 */
internal class XMLDuplicateConfigurable(private val name: String, private val configuration: XmlIndexConfiguration) : Configurable {
  /**
   * Used when the platform creates the page with no arguments: the title is "XML" and the shared
   * XmlIndexConfiguration instance is edited.
   */
  constructor() : this("XML", XmlIndexConfiguration.instance)

  /**
   * Stays null until createComponent runs, and each later call to createComponent replaces it.
   */
  private var panel: DialogPanel? = null

  override fun getDisplayName() = name

  override fun createComponent(): JComponent {
    // The call resolves to the UI DSL panel builder, because the nullable property of the same
    // name cannot be invoked.
    panel = panel {
      buildSettingsPanel(this@XMLDuplicateConfigurable, this)
    }

    return panel!!
  }

  /**
   * Reports false until a panel exists. After that, the panel compares each check box with the
   * bound configuration property.
   */
  override fun isModified() = panel?.isModified() ?: false

  override fun apply() {
    // Writes each check box state into its bound configuration property.
    panel?.apply()
  }

  override fun reset() {
    // Reloads each check box from the configuration, which discards unsaved edits.
    panel?.reset()
  }

  private fun buildSettingsPanel(configurable: XMLDuplicateConfigurable, panel: Panel) {
    // A buttons group puts the three rows under one titled heading from DuplicatesBundle.
    panel.buttonsGroup(DuplicatesBundle.message("duplicate.settings.index.title")) {
      addIndexOptions(configurable, this)
    }
  }

  private fun addIndexOptions(configurable: XMLDuplicateConfigurable, panel: Panel) {
    // The rows appear in this order: names, attributes, then text.
    panel.row { addNamesCheckBox(configurable, this) }
    panel.row { addAttributesCheckBox(configurable, this) }
    panel.row { addTextCheckBox(configurable, this) }
  }

  private fun addNamesCheckBox(configurable: XMLDuplicateConfigurable, row: Row) {
    row.checkBox(XmlDuplicatesDetectionBundle.message("duplicate.settings.xml.index.names"))
      .bindSelected(configurable.configuration::indexNames)
  }

  private fun addAttributesCheckBox(configurable: XMLDuplicateConfigurable, row: Row) {
    row.checkBox(XmlDuplicatesDetectionBundle.message("duplicate.settings.xml.index.attributes"))
      .bindSelected(configurable.configuration::indexAttributes)
  }

  private fun addTextCheckBox(configurable: XMLDuplicateConfigurable, row: Row) {
    row.checkBox(XmlDuplicatesDetectionBundle.message("duplicate.settings.xml.index.text"))
      .bindSelected(configurable.configuration::indexText)
  }
}
