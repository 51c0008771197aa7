/*
 * Runs once the application is initialized, but only outside headless environments. It unregisters
 * every UsageGroupingRuleProvider except the platform default. Outside unit tests, it also
 * switches on automatic quick documentation popups, once per application.
 */
package com.jetbrains.webstorm

import com.intellij.codeInsight.CodeInsightSettings
import com.intellij.ide.ApplicationInitializedListener
import com.intellij.ide.util.RunOnceUtil
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.extensions.ExtensionNotApplicableException
import com.intellij.openapi.extensions.impl.ExtensionComponentAdapter
import com.intellij.usages.rules.UsageGroupingRuleProvider

internal class WebStormInitialConfigurator : ApplicationInitializedListener {
  init {
    // not applicable in a headless environment
    if (ApplicationManager.getApplication().isHeadlessEnvironment) {
      // Throwing this from the constructor makes the platform skip this listener, so execute never
      // runs in headless mode.
      throw ExtensionNotApplicableException.create()
    }
  }

  override suspend fun execute() {
    // The predicate is true for every provider whose implementation name differs from the default,
    // so only the default provider remains.
    UsageGroupingRuleProvider.EP_NAME.point.unregisterExtensions(::isOtherUsageGroupingProvider, true)
    if (!ApplicationManager.getApplication().isUnitTestMode) {
      runOnceAutoPopupSetup()
    }
  }

  private fun runOnceAutoPopupSetup() {
    // RunOnceUtil stores this key after the first run, so the setting is forced only once and a
    // user's later change is kept.
    RunOnceUtil.runOnceForApp("webstorm.auto-popup.quick-doc.initialized") {
      CodeInsightSettings.getInstance().AUTO_POPUP_JAVADOC_INFO = true
    }
  }
}

/**
 * The predicate compares only the implementation class name in s. The adapter is not consulted.
 */
private fun isOtherUsageGroupingProvider(s: String, ep: ExtensionComponentAdapter): Boolean =
  s != "com.intellij.usages.impl.UsageGroupingRuleProviderImpl"
