// Stand-in for the IoT SDK's statistics listener that refreshes the debugging console.
package com.brirolin.core.trouble.shooting.entry

class ConsoleStatisticsListener(private val assistant: DebuggingAssistant) : () -> Unit {
    override fun invoke() { assistant.refreshConsole() }
}
