package kotlin.jvm.internal

/**
 * The members of the obfuscated g_2 that the game calls: the test-mode flags and two precondition
 * checks. The rest waits in pending as g_2Waiting.
 */
class g_2 {
	companion object {
		@JvmField
		var x = false
		@JvmField
		var y = false
		@JvmStatic
		fun e(value: Int, template: String, expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException(l_2.h(template, value))
			}
		}

		@JvmStatic
		fun q(value: Int, template: String, expression: Boolean) {
			if (!expression) {
				throw IllegalStateException(l_2.h(template, value))
			}
		}
	}
}
