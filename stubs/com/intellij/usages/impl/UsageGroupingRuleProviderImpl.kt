// Stand-in for the IDE platform's default usage grouping rule provider.
package com.intellij.usages.impl

import com.intellij.usages.rules.UsageGroupingRuleProvider

class UsageGroupingRuleProviderImpl : UsageGroupingRuleProvider
