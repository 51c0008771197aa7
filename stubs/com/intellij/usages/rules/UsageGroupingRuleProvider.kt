// Stand-in for the IDE platform's extension that provides usage grouping rules.
package com.intellij.usages.rules

import com.intellij.openapi.extensions.ExtensionPointName

interface UsageGroupingRuleProvider {
  companion object {
    val EP_NAME = ExtensionPointName<UsageGroupingRuleProvider>("usageGroupingRuleProvider")
  }
}
