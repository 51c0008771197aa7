/*
 * Checks that the XML settings page binds three check boxes to an XmlIndexConfiguration. The boxes
 * start from the configuration inside a titled Index group, and a click only marks the page
 * modified. Apply writes the boxes into the configuration, and reset reads it back into them.
 * Apply, reset and isModified are also called before the component exists.
 */
package com.jetbrains.clones

import com.jetbrains.clones.languagescope.xml.XMLDuplicateConfigurable
import com.jetbrains.clones.languagescope.xml.XmlIndexConfiguration
import java.awt.Container
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.border.TitledBorder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class XMLDuplicateConfigurableTest {
  /**
   * Walks the tree depth first, each parent before its children, so the boxes come back in the
   * order they were added.
   */
  private fun components(component: Container): List<Container> =
    listOf(component) + component.components.flatMap { components(it as Container) }

  @Test
  fun `the boxes change the configuration only on apply and go back on reset`() {
    val configuration = XmlIndexConfiguration(indexNames = true, indexAttributes = false, indexText = true)
    val page = XMLDuplicateConfigurable("XML", configuration)
    assertFalse(page.isModified())
    page.apply()
    page.reset()

    val component = page.createComponent()
    val boxes = components(component).filterIsInstance<JCheckBox>()
    val group = components(component).single { (it as JComponent).border is TitledBorder } as JComponent
    assertEquals("Index", (group.border as TitledBorder).title)
    assertEquals(listOf("Tag names" to true, "Attributes" to false, "Text" to true), boxes.map { it.text to it.isSelected })
    assertFalse(page.isModified())

    // Attributes turns true in the box only, so the configuration keeps its old values until
    // apply.
    boxes[1].doClick()
    assertTrue(page.isModified())
    assertEquals(XmlIndexConfiguration(true, false, true), configuration)
    page.apply()
    assertEquals(XmlIndexConfiguration(true, true, true), configuration)
    assertFalse(page.isModified())

    boxes[0].doClick()
    page.reset()
    assertTrue(boxes[0].isSelected)
    assertFalse(page.isModified())
    // isModified compares the boxes with the live configuration, so a direct change to it also
    // counts.
    configuration.indexText = false
    assertTrue(page.isModified())
  }
}
